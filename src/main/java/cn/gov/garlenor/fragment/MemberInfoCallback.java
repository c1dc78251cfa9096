/*
 * Handles the certified-member info reply for FirstFragment. It parses the JSON and fills the
 * header, the labels, the summary texts, the edit fields, the birthday, the sex radios and the
 * contact rows. The radio for the sex that is not set is hidden. A failed request or any exception
 * shows a failure message.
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
 * 认证会员信息回调处理
 */
final class MemberInfoCallback extends RequestCallBack<Object> {
	final FirstFragment fragment;

	MemberInfoCallback(FirstFragment fragment) {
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
		if (responseInfo.reasonPhrase.equals("OK")) {
			String json = responseInfo.result.toString();
			try {
				JSONObject jsonObject = new JSONObject(json);
				// All twelve keys are read before any view is set. A missing key throws, and the
				// screen is left unchanged.
				String birthday = jsonObject.getString("BIRTHDAY");
				String cardType = jsonObject.getString("CARD_TYPE");
				String forwardTel = jsonObject.getString("MOBILE1");
				String mobile = jsonObject.getString("MOBILE");
				String identity = jsonObject.getString("CREDENTIALS_NO");
				String sex = jsonObject.getString("SEX");
				String name = jsonObject.getString("MEMBER_NAME");
				String address = jsonObject.getString("ADDRESS");
				String linkerName = jsonObject.getString("MEMBER_NAME1");
				String domicile = jsonObject.getString("DOMICILE");
				String email = jsonObject.getString("EMAIL");
				String memberNo = jsonObject.getString("MEMBER_NO");
				fragment.headerText.setText(memberNo);
				fragment.subHeaderText.setText(name);
				fragment.labelText1.setText(cardType);
				fragment.labelText2.setText(identity);
				// Domicile and address are written to both the summary texts and the edit fields
				// as read. They are not checked for the text "null", unlike PersonInfoCallback.
				fragment.summaryText1.setText(domicile);
				fragment.summaryText2.setText(address);
				fragment.labelText3.setText(mobile);
				fragment.labelText4.setText(email);
				fragment.birthdayButton.setText(birthday);
				fragment.domicileEdit.setText(domicile);
				fragment.addressEdit.setText(address);
				// SEX is parsed only after most views are filled, so a non-numeric value shows the
				// failure over a partly updated screen. A value of 0 keeps only male visible, and
				// any other number keeps only female visible.
				int sexInt = Integer.parseInt(sex);
				if (sexInt == 0) {
					fragment.maleRadio.setChecked(true);
					fragment.femaleRadio.setVisibility(View.GONE);
				} else {
					fragment.femaleRadio.setChecked(true);
					fragment.maleRadio.setVisibility(View.GONE);
				}
				// MEMBER_NAME1 and MOBILE1 go to labelText5 and labelText6. AgentInfoCallback uses
				// these same rows for the agent's name and phone.
				fragment.labelText5.setText(linkerName);
				fragment.labelText6.setText(forwardTel);
			} catch (Exception e) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			}
		}
	}
}
