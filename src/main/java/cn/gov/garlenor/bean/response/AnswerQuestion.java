/*
 * Holds one survey question with its options and saved answer. It has no setters, so its fields
 * stay as they were after parsing or construction.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

/**
 * 问卷题目。type "1"/"2" one choice, "3" several, "4" free text; ANSWER_OPTION holds the chosen
 * ITEM_ID(s) and ANSWER_CONTENT the written answer, both null when unanswered.
 */
public class AnswerQuestion {

	private String ID;
	private String name;
	private String type;
	private List<AnswerBean> optionMap;
	private String ANSWER_OPTION;
	private String ANSWER_CONTENT;
	private String QUESTION_SUPPLEMENT;

	/**
	 * The client builds only its closing free-text question with this; its 8th argument, the saved
	 * supplement, is the box's written answer. The 2nd, 3rd and 10th arguments carry nothing a
	 * screen reads, so they are not kept.
	 */
	public AnswerQuestion(String iD, String code, String remark, String name, String type,
			String aNSWER_OPTION, String qUESTION_SUPPLEMENT, String aNSWER_CONTENT,
			List<AnswerBean> optionMap, Object extra) {
		// The seventh argument fills QUESTION_SUPPLEMENT and the eighth fills ANSWER_CONTENT. The
		// argument order at each call site therefore decides which getter returns which text.
		ID = iD;
		this.name = name;
		this.type = type;
		ANSWER_OPTION = aNSWER_OPTION;
		ANSWER_CONTENT = aNSWER_CONTENT;
		QUESTION_SUPPLEMENT = qUESTION_SUPPLEMENT;
		// The list reference is stored as passed, so later changes to the caller's list show
		// through getOptionMap.
		this.optionMap = optionMap;
	}

	public String getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public List<AnswerBean> getOptionMap() {
		return optionMap;
	}

	public String getANSWER_OPTION() {
		return ANSWER_OPTION;
	}

	public String getANSWER_CONTENT() {
		return ANSWER_CONTENT;
	}

	public String getQUESTION_SUPPLEMENT() {
		return QUESTION_SUPPLEMENT;
	}
}
