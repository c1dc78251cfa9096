/*
 * Drives the applicant basic-information step. On the first view creation it inflates the layout
 * and wires the listeners. It then uses the fragment arguments to decide which record to fetch and
 * whether the step can be edited. With a "flag" argument it loads an existing application by
 * app_id. Without one it loads either an agent's details, when "is_oneself" is present, or the
 * logged-in member's own details. The next button checks birthday, current address and domicile in
 * that order, then posts them with sex and appId.
 */
package cn.gov.garlenor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.http.RequestParams;

/**
 * @ClassName: FirstFragment
 * @Description: 申请第一步：填写申请人基本信息
 */
public class FirstFragment extends BaseFragment implements OnClickListener {

	/**
	 * Built once and cached, so later onCreateView calls return the same view without repeating
	 * the lookups or the network request.
	 */
	private View rootView;
	TextView headerText, subHeaderText, labelText1, labelText2, summaryText1,
			summaryText2, labelText3, labelText4, labelText5, labelText6;
	RadioButton maleRadio, femaleRadio;
	/**
	 * Posted as its decimal string on submit. It is package-private and not assigned in this
	 * class, so it is 0 unless other code sets it.
	 */
	int sex;
	EditText domicileEdit, addressEdit;
	Button birthdayButton;
	LinearLayout agentLayout;
	AppContext appContext;
	private Button nextButton;
	private RadioGroup sexGroup;
	private LinearLayout containerLayout;
	/**
	 * Taken from appContext.getLoginType(). A value of 0 makes the next button do nothing after
	 * validation.
	 */
	private int memberId;
	/**
	 * A non-null flag means an existing application is being viewed. appId then comes from the
	 * arguments; otherwise it is the context token.
	 */
	private String flag, appId;
	String state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A recreated view reuses the cached rootView, so no listener is added twice and nothing
		// is fetched again.
		if (rootView == null) {
			appContext = (AppContext) getActivity().getApplication();
			rootView = inflater.inflate(R.layout.fragment_first, null);
			containerLayout = (LinearLayout) rootView
					.findViewById(R.id.transparent_layout);
			headerText = (TextView) rootView.findViewById(R.id.tv_1);
			subHeaderText = (TextView) rootView.findViewById(R.id.tv_2);
			labelText1 = (TextView) rootView.findViewById(R.id.label_tv_1);
			labelText2 = (TextView) rootView.findViewById(R.id.label_tv_2);
			birthdayButton = (Button) rootView.findViewById(R.id.bir_tv);
			maleRadio = (RadioButton) rootView.findViewById(R.id.male_radio);
			femaleRadio = (RadioButton) rootView.findViewById(R.id.female_radio);
			summaryText1 = (TextView) rootView.findViewById(R.id.summary_tv_1);
			summaryText2 = (TextView) rootView.findViewById(R.id.summary_tv_2);
			domicileEdit = (EditText) rootView.findViewById(R.id.domicile_edit);
			addressEdit = (EditText) rootView.findViewById(R.id.address_edit);
			agentLayout = (LinearLayout) rootView
					.findViewById(R.id.entrustLayout);
			// The agent section starts hidden and is shown only on the "is_oneself" branch below.
			agentLayout.setVisibility(View.GONE);
			labelText4 = (TextView) rootView.findViewById(R.id.label_tv_4);
			labelText3 = (TextView) rootView.findViewById(R.id.email_label_tv);
			sexGroup = (RadioGroup) rootView.findViewById(R.id.sex_group);
			nextButton = (Button) rootView.findViewById(R.id.next_bt);
			labelText5 = (TextView) rootView.findViewById(R.id.label_tv_5);
			labelText6 = (TextView) rootView.findViewById(R.id.label_tv_6);
			Button stepButton = (Button) rootView
					.findViewById(R.id.previous_bt);

			sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
			nextButton.setText("下一步");
			stepButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			birthdayButton.setOnClickListener(this);
			containerLayout.setOnClickListener(this);
			memberId = appContext.getLoginType();
			try {
				Bundle bundle = this.getArguments();
				if (bundle != null) {
					flag = bundle.getString("flag");
					if (flag != null) {
						appId = bundle.getString("app_id");
						state = bundle.getString("state");
						// Only flag "now" with state "0" or "5" keeps the step editable; state
						// "3", for example, hides next and disables the birthday picker. Any other
						// flag hides next but leaves the birthday button clickable.
						if (flag.equals("now")) {
							if (!state.equals("0") && !state.equals("5")) {
								nextButton.setVisibility(View.GONE);
								birthdayButton.setClickable(false);
							}
						} else {
							nextButton.setVisibility(View.GONE);
						}
						// The request is sent only when app_id was supplied, and AgentInfoCallback
						// handles the response.
						if (appId != null) {
							String str = appId;
							MyProcessDialog.showDialog(getActivity(),
									"请稍后...", true, false);
							RequestParams requestParams = new RequestParams();
							requestParams.addBodyParameter("app_id", str);
							HttpUtil.post(
									appContext,
									"https://www.service.example/fyi/nota/apply/viewModifyByUser.htm",
									true, requestParams,
									new AgentInfoCallback(this));
						}
					} else {
						// Without a flag the token becomes appId, and that value is what a later
						// submit sends as app_id.
						String id_str = bundle.getString("member_id");
						String flag_str = bundle.getString("is_oneself");
						appId = appContext.getToken();
						// The mere presence of "is_oneself", whatever its value, selects the agent
						// lookup. That lookup sends the agent's member_id plus the login type as
						// member_id1.
						if (flag_str != null) {
							MyProcessDialog.showDialog(getActivity(),
									"请稍后...", false, false);
							RequestParams requestParams = new RequestParams();
							requestParams.addBodyParameter("member_id", id_str);
							requestParams.addBodyParameter("member_id1",
									new StringBuilder().append(
											appContext.getLoginType())
											.toString());
							HttpUtil.post(appContext,
									"https://www.service.example/fyi/nota/apply/view_agent.htm", true,
									requestParams, new MemberInfoCallback(this));
							// The agent section is shown right away, before the response arrives.
							agentLayout.setVisibility(View.VISIBLE);
						} else {
							// Otherwise the applicant is the logged-in member, looked up by
							// memberId.
							MyProcessDialog.showDialog(getActivity(),
									"请稍后...", false, false);
							RequestParams requestParams = new RequestParams();
							requestParams.addBodyParameter("member_id",
									new StringBuilder().append(memberId)
											.toString());
							HttpUtil.post(appContext,
									"https://www.service.example/fyi/nota/apply/get_msg.htm",
									true, requestParams,
									new PersonInfoCallback(this));
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return rootView;
	}

	/**
	 * Swaps the domicile and address edit boxes for two read-only texts showing the given date and
	 * sex strings.
	 */
	public final void showSummary(String date, String sexSrt) {
		domicileEdit.setVisibility(View.GONE);
		addressEdit.setVisibility(View.GONE);
		summaryText1.setVisibility(View.VISIBLE);
		summaryText2.setVisibility(View.VISIBLE);
		summaryText1.setText(date);
		summaryText2.setText(sexSrt);
		if (flag != null) {
			if (!"history".equals(flag)) {
				if (!state.equals("0") && !state.equals("5")) {
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bir_tv:
			WidgetUtils.showDatePicker(birthdayButton, getActivity());
			break;

		// Without a flag the whole ActivityStack is finished; with a flag only the host activity
		// closes.
		case R.id.previous_bt:
			if (flag == null) {
				ActivityStack.getInstance().finishAll();
			}
			getActivity().finish();
			break;
		case R.id.next_bt:
			// The checks run birthday, then address, then domicile; the first empty one shows a
			// toast and stops the submit.
			String date = birthdayButton.getText().toString().trim();
			if (TextUtils.isEmpty(date)) {
				MessageUtils.showToast(appContext, "出生日期不能为空");
				return;
			}
			String add = addressEdit.getText().toString().trim();
			if (TextUtils.isEmpty(add)) {
				MessageUtils.showToast(appContext, "现住址不能为空");
				return;
			}
			String domicile = domicileEdit.getText().toString().trim();
			if (TextUtils.isEmpty(domicile)) {
				MessageUtils.showToast(appContext, "户籍地址不能为空");
				return;
			}
			// When memberId is 0 nothing is posted and no message is shown.
			if (memberId != 0) {
				MyProcessDialog.showDialog(getActivity(), "请稍候···", true, false);
				RequestParams requestParams = new RequestParams();
				requestParams.addBodyParameter("member_id",
						new StringBuilder().append(memberId).toString());
				requestParams.addBodyParameter("domicile", domicile);
				requestParams.addBodyParameter("address", add);
				requestParams.addBodyParameter("birthday", date);
				requestParams.addBodyParameter("sex",
						new StringBuilder().append(sex).toString());
				// app_id carries either the argument value or the token, depending on which branch
				// onCreateView took.
				requestParams.addBodyParameter("app_id", appId);
				HttpUtil.post(appContext, "https://www.service.example/fyi/nota/apply/edit_msg.htm",
						true, requestParams, new SubmitResultCallback(this));
			}
			break;
		// Tapping the background layout dismisses the soft keyboard.
		case R.id.transparent_layout:
			KeyboardUtil.hideKeyboard(v, appContext);
			break;
		default:
			break;
		}
	}
}
