/*
 * Handles the personal basic-info reply for FirstFragment. It parses the JSON and fills the
 * header, the labels, the birthday, the sex radio and the editable address and domicile fields.
 * Both radios stay visible; only the check is set. A failed request or any exception shows a
 * failure message.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 个人基本信息回调处理
 */
final class PersonInfoCallback extends RequestCallBack<Object> {
	final FirstFragment fragment;

	PersonInfoCallback(FirstFragment fragment) {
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
				// Every key is read before any view is set. A missing key throws, and the catch
				// below shows a failure and leaves the screen unchanged.
				String birthday = jsonObject.getString("BIRTHDAY");
				String name = jsonObject.getString("NAME");
				String identity = jsonObject.getString("CREDENTIALS_NO");
				String address = jsonObject.getString("ADDRESS");
				String sex = jsonObject.getString("SEX");
				String credentialsType = jsonObject
						.getString("CREDENTIALS_TYPE");
				String domicile = jsonObject.getString("DOMICILE");
				String memberNo = jsonObject.getString("MEMBER_NO");
				String mobile = jsonObject.getString("MOBILE");
				String emil = jsonObject.getString("EMAIL");
				fragment.headerText.setText(memberNo);
				fragment.subHeaderText.setText(name);
				// The credentials type comes from CREDENTIALS_TYPE here. AgentInfoCallback reads
				// card_type for the same label.
				fragment.labelText1.setText(credentialsType);
				fragment.labelText2.setText(identity);
				fragment.labelText3.setText(mobile);
				fragment.labelText4.setText(emil);
				fragment.birthdayButton.setText(birthday);
				// Unlike a missing key, a non-numeric SEX throws only after the labels and
				// birthday are set, so those stay filled when the failure shows. A value of 0
				// checks male, and any other number checks female.
				int sexInt = Integer.parseInt(sex);
				if (sexInt == 0) {
					fragment.maleRadio.setChecked(true);
				} else {
					fragment.femaleRadio.setChecked(true);
				}
				// An address or domicile that is the text "null" is skipped, so the edit field
				// keeps whatever it held before.
				if (!address.equals("null")) {
					fragment.addressEdit.setText(address);
				}
				if (!domicile.equals("null")) {
					fragment.domicileEdit.setText(domicile);
				}
			} catch (Exception e) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			}
		}
	}
}
