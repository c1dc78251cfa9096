/*
 * Option bean filled from parsed data; state is the only field with a setter, so only the tick
 * changes after parsing.
 */
package cn.gov.garlenor.bean.response;

/**
 * 问卷题目的一个选项。state is the option's tick on screen (1 ticked), 0 as parsed.
 */
public class AnswerBean {

	private String ITEM_ID;
	private String NAME;
	private int state;

	public String getITEM_ID() {
		return ITEM_ID;
	}

	public String getNAME() {
		return NAME;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
