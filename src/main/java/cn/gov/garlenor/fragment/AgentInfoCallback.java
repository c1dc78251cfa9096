/*
 * Handles the agent-info reply for FirstFragment. It closes the progress dialog, parses the JSON
 * object and fills the header labels, the agent rows, the birthday and the sex radios. It then
 * either fills the address and domicile fields or hands those values to showSummary. If is_oneself
 * is 1, the agent layout is shown with the agent's name and phone; any other value hides it. A
 * failed request or any exception while parsing shows a failure message through HttpUtil.
 */
package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 代理人基本信息回调处理
 */
final class AgentInfoCallback extends RequestCallBack<Object> {
	final FirstFragment fragment;

	AgentInfoCallback(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		// Only a reason phrase of exactly "OK" is processed. Any other reply closes the dialog and
		// leaves the screen as it was.
		if (responseInfo.reasonPhrase.equals("OK")) {
			try {
				String json = responseInfo.result.toString();
				JSONObject jsonObject = new JSONObject(json);
				// getInt throws if the key is missing or not numeric. Because nothing has been set
				// yet, the catch shows a failure with the screen unchanged.
				int hasAgent = jsonObject.getInt("is_oneself");
				if (hasAgent == 1) {
					fragment.agentLayout.setVisibility(View.VISIBLE);
					String agentName = jsonObject.getString("AGENCT_NAME");
					String agentPhone = jsonObject.getString("AGENCT_MOBILE");
					fragment.labelText5.setText(agentName);
					fragment.labelText6.setText(agentPhone);
				} else {
					fragment.agentLayout.setVisibility(View.GONE);
				}
				// These keys are read after the agent rows are updated. A missing key here leaves
				// the agent rows changed but the header untouched.
				String name = jsonObject.getString("NAME");
				String credentialsType = jsonObject.getString("card_type");
				String identity = jsonObject.getString("CREDENTIALS_NO");
				String sex = jsonObject.getString("SEX");
				String domicile = jsonObject.getString("DOMICILE");
				String address = jsonObject.getString("ADDRESS");
				String email = jsonObject.getString("EMAIL");
				String mobile = jsonObject.getString("MOBILE");
				String birthday = jsonObject.getString("BIRTHDAY");
				String memberNo = jsonObject.getString("MEMBER_NO");
				fragment.headerText.setText(memberNo);
				fragment.labelText4.setText(email);
				fragment.labelText3.setText(mobile);
				fragment.subHeaderText.setText(name);
				fragment.labelText1.setText(credentialsType);
				fragment.labelText2.setText(identity);
				// State "0" or "5" leaves the fields editable: both radios stay visible, and a
				// "null" address or domicile is skipped. A null state throws here after the header
				// labels are set, and the catch shows a failure.
				if (fragment.state.equals("0") || fragment.state.equals("5")) {
					fragment.birthdayButton.setText(birthday);
					// A non-numeric SEX throws NumberFormatException after the header and birthday
					// are already set. A value of 0 checks male, and any other number, e.g. 2,
					// checks female.
					int sexInt = Integer.parseInt(sex);
					if (sexInt == 0) {
						fragment.maleRadio.setChecked(true);
					} else {
						fragment.femaleRadio.setChecked(true);
					}
					if (!address.equals("null")) {
						fragment.addressEdit.setText(address);
					}
					if (!domicile.equals("null")) {
						fragment.domicileEdit.setText(domicile);
					}
				} else {
					// In the read-only branch the birthday button is made unfocusable. The radio
					// that is not checked is hidden, so only the stored sex is visible.
					fragment.birthdayButton.setText(birthday);
					fragment.birthdayButton.setFocusable(false);
					int sexInt = Integer.parseInt(sex);
					if (sexInt == 0) {
						fragment.maleRadio.setChecked(true);
						fragment.femaleRadio.setVisibility(View.GONE);
					} else {
						fragment.femaleRadio.setChecked(true);
						fragment.maleRadio.setVisibility(View.GONE);
					}
					// Domicile and address go to showSummary as read, including the text "null",
					// instead of to the edit fields.
					fragment.showSummary(domicile, address);
				}
			} catch (Exception e) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			}
		}
	}
}
