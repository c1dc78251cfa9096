/*
 * Shows the survey step and collects its answers. On creation it loads the questions for an
 * application id, taken from the arguments or, when there are none, from the context token. On
 * submit it reads each question's view back from questionAdapter by child position and validates
 * the answer for the question's type. It then appends one "@"-prefixed record per question to
 * answerBuilder. For type "4", the text of the last question is kept apart as supplement.
 * questions and questionAdapter are read but never assigned in this class. The collected answers
 * are posted only when every question passed and either no flag was given or flag is "now" with an
 * appId.
 */
package cn.gov.garlenor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.QuestionAdapter;
import cn.gov.garlenor.bean.response.AnswerQuestion;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * @ClassName: ForthFragment
 * @Description: 申请第四步：回答调查问卷
 */
public class ForthFragment extends BaseFragment implements OnClickListener {

	private View rootView;
	ListView questionList;
	QuestionAdapter questionAdapter;
	List<AnswerQuestion> questions;
	AppContext appContext;
	private Button submitButton;
	private StringBuilder answerBuilder = new StringBuilder();
	// 其他问题，用文本框补充
	private String supplement = null;
	/**
	 * Set false by the first failed check; it blocks saving even though break only leaves the
	 * question loop.
	 */
	private boolean allValid;
	private String appId;
	String state, flag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_forth, null);
			appContext = (AppContext) getActivity().getApplication();
			questionList = (ListView) rootView.findViewById(R.id.myList);
			submitButton = (Button) rootView.findViewById(R.id.next_bt);
			Button exitButton = (Button) rootView.findViewById(R.id.previous_bt);

			exitButton.setText("退出");
			submitButton.setText("提交");
			submitButton.setOnClickListener(this);
			exitButton.setOnClickListener(this);
			// With arguments, the submit button stays visible only for flag "now" with state "0"
			// or "5".
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				flag = bundle.getString("flag");
				if (flag != null) {
					appId = bundle.getString("app_id");
					state = bundle.getString("state");
					if (appId != null) {
						String url = "https://www.service.example/fyi/nota/apply/getquestion.htm";
						loadQuestions(appId, url);
					}
					if (flag.equals("now")) {
						if (!state.equals("0") && !state.equals("5")) {
							submitButton.setVisibility(View.GONE);
						}
					} else {
						submitButton.setVisibility(View.GONE);
					}
				}
			} else {
				// Without arguments the token serves as appId; if it is null, no questions are
				// loaded.
				if (appContext.getToken() != null) {
					appId = appContext.getToken();
					String url = "https://www.service.example/fyi/nota/apply/getquestion.htm";
					loadQuestions(appId, url);
				}
			}
		}
		return rootView;
	}

	/**
	 * 将选择的答案提交到服务器保存
	 * 
	 * @param appId
	 */
	private void saveAnswers(String appId) {
		// supplement is null unless the last question is of type "4".
		MyProcessDialog.showDialog(getActivity(), "请稍后...", true, false);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("submit_str", answerBuilder.toString());
		requestParams.addBodyParameter("app_id", appId);
		requestParams.addBodyParameter("question_supplement", supplement);
		HttpUtil.post(appContext, "https://www.service.example/fyi/nota/apply/save_question.htm", true,
				requestParams, new SubmitSuccessCallback(this));
	}

	/**
	 * 加载问卷
	 */
	private void loadQuestions(String appId, String url) {
		// QuestionListCallback handles the response.
		MyProcessDialog.showDialog(getActivity(), "请稍后...", true, false);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("app_id", appId);
		HttpUtil.post(appContext, url, true, requestParams,
				new QuestionListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previous_bt:
			if (flag == null) {
				ActivityStack.getInstance().finishAll();
			}
			getActivity().finish();
			break;
		// 提交问卷按钮
		case R.id.next_bt:
			if (questions != null && !questions.isEmpty()) {
				try {
					allValid = true;
					// Resetting here keeps records and the supplement from a failed earlier
					// attempt out of this submit.
					answerBuilder.setLength(0);
					supplement = null;
					if (questions != null && !questions.isEmpty()) {
						// 遍历List中的问题，逐一获得选择的答案
						for (int i = 0; i < questions.size(); i++) {
							// 获取Adapter中的问题视图
							LinearLayout questionLayout = (LinearLayout) questionAdapter
									.getView(i, null, null);
							// 获取第i个问题的视图节点
							LinearLayout queLayout = (LinearLayout) questionLayout
									.getChildAt(1);
							// 第i个问题
							AnswerQuestion oneQuestion = questions.get(i);
							// 判断是什么样的问题类型
							if (oneQuestion.getType()
									.equals("1")) {
								// 获取第i个问题的单选框组
								RadioGroup radioGroup = (RadioGroup) queLayout
										.getChildAt(0);
								// 第i个问题被选中的Radiobutton的id
								int selectedId = radioGroup
										.getCheckedRadioButtonId();
								// getCheckedRadioButtonId returns -1 when nothing is checked, so a
								// negative id means unanswered. break leaves the for loop, not the
								// switch.
								if (selectedId < 0) {
									MessageUtils
											.showToast(appContext, "请选择问题"
													+ (i + 1) + "的答案");
									allValid = false;
									break;
								}
								// 最后一个Radiobutton选项为“其他”选项，需要进行特殊处理
								if (selectedId == oneQuestion.getOptionMap()
										.size() - 1) {
									// 文本输入框
									EditText editText = (EditText) radioGroup
											.findViewById(oneQuestion
													.getOptionMap().size());

									// Radio ids double as option indices, so the last index marks
									// the "other" choice, and its edit box has id equal to the
									// option count. For example, with 4 options the "other" radio
									// is 3 and the edit box is 4.
									String editString = editText.getText()
											.toString().trim();
									if (TextUtils.isEmpty(editString)) {
										MessageUtils.showToast(appContext,
												"请在问题" + (i + 1)
														+ "的输入框输入值");
										allValid = false;
										break;
									}
									// 问题id;问题名;问题类型;qita;输入框内容
									answerBuilder
											.append("@")
											.append(oneQuestion.getID() + ";")
											.append(oneQuestion.getName() + ";")
											.append(oneQuestion.getType()
													+ ";qita;").append(editString);
								} else {
									// 被选中的radiobutton
									RadioButton selectedRadio = (RadioButton) radioGroup
											.findViewById(selectedId);
									// In the normal branch the same radio id also indexes
									// getOptionMap() to find the option's ITEM_ID.
									if (selectedRadio == null) {
										MessageUtils.showToast(appContext,
												"无法获取选中按钮的值");
										allValid = false;
										break;
									}
									// 问题id;问题名;问题类型;答案id;答案名
									answerBuilder
											.append("@")
											.append(oneQuestion.getID() + ";")
											.append(oneQuestion.getName() + ";")
											.append(oneQuestion.getType() + ";")
											.append(oneQuestion.getOptionMap()
													.get(selectedId)
													.getITEM_ID() + ";")
											.append(selectedRadio.getText());
								}
							} else if (oneQuestion.getType().equals(
									"2")) {
								// 第i个问题的单选框组
								RadioGroup ynRadioGroup = (RadioGroup) queLayout
										.getChildAt(1);
								// The question types use different child slots: single choice is
								// child 0, this type child 1, checkboxes child 2 and text child 3.
								int ynSelectedId = ynRadioGroup
										.getCheckedRadioButtonId();
								if (ynSelectedId < 0) {
									MessageUtils
											.showToast(appContext, "请选择问题"
													+ (i + 1) + "的答案");
									allValid = false;
									break;
								}
								// 选中最后一个选项时无法办理
								if (ynSelectedId == oneQuestion.getOptionMap()
										.size() - 1) {
									// Choosing the last option blocks the whole submit with a
									// refusal message instead of recording an answer.
									MessageUtils.showToast(
											appContext,
											"问题" + (i + 1) + "您选择的选项违反我国《公证法》,我处无法办理!");
									allValid = false;
									break;
								}

								// 被选中的radiobutton
								RadioButton ynSelectedRadio = (RadioButton) ynRadioGroup
										.findViewById(ynSelectedId);
								if (ynSelectedRadio == null) {
									MessageUtils.showToast(appContext,
											"无法获取选中按钮的值");
									allValid = false;
									break;
								}
								// 问题id;问题名;问题类型;答案id;答案名
								answerBuilder
										.append("@")
										.append(oneQuestion.getID() + ";")
										.append(oneQuestion.getName() + ";")
										.append(oneQuestion.getType() + ";")
										.append(oneQuestion.getOptionMap()
												.get(ynSelectedId).getITEM_ID()
												+ ";")
										.append(ynSelectedRadio.getText());
							} else if (oneQuestion.getType().equals(
									"3")) {// 多选题时
								// 第i个问题的多选框组
								LinearLayout checkboxGroup = (LinearLayout) queLayout
										.getChildAt(2);
								// 答案id拼接
								StringBuilder idBuilder = new StringBuilder();
								// 答案文本拼接
								StringBuilder textBuilder = new StringBuilder();
								// 遍历多选框组，获取选中的多选框内容和id
								for (int j = 0; j < oneQuestion.getOptionMap()
										.size(); j++) {
									// Checkbox j lines up with option j in getOptionMap().
									CheckBox ck = (CheckBox) checkboxGroup
											.getChildAt(j);
									if (ck.isChecked()) {
										idBuilder
												.append(oneQuestion
														.getOptionMap().get(j)
														.getITEM_ID())
												.append(",");
										textBuilder.append(
												ck.getText().toString()).append(
												",");
									}
								}
								// At least one box must be checked. Both id and text lists end
								// with a comma that is cut off: ids "3,5," become "3,5".
								if (idBuilder.length() == 0) {
									MessageUtils
											.showToast(appContext, "请选择问题"
													+ (i + 1) + "的答案");
									allValid = false;
									break;
								}
								// 用;将答案id和文本分开
								answerBuilder
										.append("@")
										.append(oneQuestion.getID() + ";")
										.append(oneQuestion.getName() + ";")
										.append(oneQuestion.getType() + ";")
										.append(idBuilder.substring(0,
												idBuilder.length() - 1))
										.append(";")
										.append(textBuilder
												.subSequence(
														0,
														textBuilder.length() - 1));
							} else if (oneQuestion.getType().equals(
									"4")) {// 文字题
								// 获取第i个问题的文本框
								EditText supEditText = (EditText) queLayout
										.getChildAt(3);
								// The text is trimmed, so whitespace-only input counts as empty.
								String supBackString = supEditText.getText()
										.toString().trim();
								// 最后一个问题的文本作为补充说明单独提交
								if (i != questions.size() - 1) {
									// Every text question except the last needs a non-empty
									// answer.
									if (TextUtils.isEmpty(supBackString)) {
										allValid = false;
										MessageUtils.showToast(appContext,
												"请在问题" + (i + 1) + "的输入框输入值");
										break;
									}
									// 问题id;问题名;问题类型;qita;答案内容
									answerBuilder
											.append("@")
											.append(oneQuestion.getID() + ";")
											.append(oneQuestion.getName() + ";")
											.append(oneQuestion.getType()
													+ ";qita;")
											.append(supBackString);
								} else {
									// The last question's text is sent as question_supplement,
									// even when empty, and is not added to answerBuilder.
									supplement = supBackString;
								}
							}
						}
					}
					// With a flag, saving also needs flag "now" and a non-null appId.
					if(flag == null){
						if(allValid){
							saveAnswers(appId);
						}
					}else if(allValid && flag.equals("now") && appId != null){
						saveAnswers(appId);
					}
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}
}
