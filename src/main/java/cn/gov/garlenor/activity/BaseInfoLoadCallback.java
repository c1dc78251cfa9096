/*
 * Fills the activity's personal-information form from a JSON reply. All ten fields are read from
 * the body first. Only then are they written to the labels, the birthday button, the address and
 * domicile inputs, the two hint views and the sex buttons. Failures go to HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class BaseInfoLoadCallback extends RequestCallBack<Object> {

	BaseInfoLoadCallback(BaseInfoMustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(activity.appContext, s);

	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String s = responseInfo.result.toString();
			try {
				// Each getString throws when its key is missing. Because every read comes before
				// any write, one missing key leaves the whole form unchanged, and the empty catch
				// shows no message.
				JSONObject jsonObject = new JSONObject(s);
				String birthday = jsonObject.getString("BIRTHDAY");
				String name = jsonObject.getString("NAME");
				String credentialsNo = jsonObject.getString("CREDENTIALS_NO");
				String address = jsonObject.getString("ADDRESS");
				String sex = jsonObject.getString("SEX");
				String credentialsType = jsonObject.getString("CREDENTIALS_TYPE");
				String domicile = jsonObject.getString("DOMICILE");
				String memberNo = jsonObject.getString("MEMBER_NO");
				String email = jsonObject.getString("EMAIL");
				String mobile = jsonObject.getString("MOBILE");
				activity.fieldLabel1.setText(memberNo);
				activity.birthdayButton.setText(birthday);
				activity.fieldLabel2.setText(name);
				activity.fieldLabel4.setText(credentialsNo);
				activity.fieldLabel3.setText(credentialsType);
				if (address != null) {
					activity.addressInput.setText(address);
				}
				if (domicile != null) {
					activity.domicileInput.setText(domicile);
				}
				activity.hintView2.setText(email);
				activity.hintView1.setText(mobile);
				// SEX "0" checks maleButton, matching the 0 that BaseInfoGenderListener stores for
				// radio_man. Any other value, such as "1", checks femaleButton.
				if (sex.equals("0"))
					activity.maleButton.setChecked(true);
				else
					activity.femaleButton.setChecked(true);
			} catch (Exception e) {
			}
		}
	}

	final BaseInfoMustActivity activity;

}
