/*
 * Changes the logged-in user's password. The header commit image runs onClick, which checks the
 * old, new and confirmation fields in a fixed order. If all pass, it shows a progress dialog and
 * posts the old and new passwords with the member id to the change-password endpoint, and
 * SettingPasswordCallback handles the reply. appContext is only assigned in onCreate, which must
 * run before onClick reads it.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ConvertUtils;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

public class SettingPasswordActivity extends BaseActivity {
	AppContext appContext;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_right_iv:
			boolean isOk = true;
			// Checks stop at the first failure, so each tap shows one toast, in this order: old
			// password empty, new password empty or invalid (both reuse tips_new_password),
			// confirmation empty, then mismatch.
			if(InputValidator.isEmpty(ConvertUtils.toText(oldPasswordInput.getText()))) {
				isOk = false;
				MessageUtils.showToast(this, "请输入原密码");
			}else {
				String newPassword = ConvertUtils.toText(newPasswordInput.getText());
				
				if(InputValidator.isEmpty(newPassword)) {
					isOk = false;
					MessageUtils.showToast(this,getResources().getString(R.string.tips_new_password));
				}else {
					if(!InputValidator.isValidPassword(newPassword)) {
						isOk = false;
						MessageUtils.showToast(this,getResources().getString(R.string.tips_new_password));
					}else {
						String confirmPassword = ConvertUtils.toText(confirmPasswordInput.getText());
						if(InputValidator.isEmpty(confirmPassword)) {
							isOk = false;
							MessageUtils.showToast(this,getResources().getString(R.string.tips_confirm_password));
						}else {
							if(!confirmPassword.equals(newPassword)) {
								isOk = false;
								MessageUtils.showToast(this, "两次密码不一致");
							}
						}
					}
				}
				
			}
			if(isOk) {
				// The dialog is opened before the request is sent, and nothing in this class
				// closes it.
				MyProcessDialog.showDialog(this, "请稍后···", false, false);
				RequestParams params = new RequestParams("UTF-8");
				params.addBodyParameter("password", ConvertUtils.toText(oldPasswordInput.getText()));
				params.addBodyParameter("newpassword", ConvertUtils.toText(newPasswordInput.getText()));
				// The member id comes from appContext.getLoginType(), made a string by
				// concatenation. The passwords are read again from the inputs, which gives the
				// same text that was just checked.
				params.addBodyParameter("member_id", this.appContext.getLoginType()+"");
				HttpUtil.post(this, "https://notary.example/fyi/nota/register/getnewpassword.htm", true, params,
						new SettingPasswordCallback(this));
			}
			break;
		case R.id.common_header_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_password);
		initViews();
		titleView.setText(this.getResources().getString(R.string.setting_password));
		backButton.setOnClickListener(this);
		rightImage.setImageResource(R.drawable.btn_commit_style);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(this);
		oldPasswordInput = (EditText)findViewById(R.id.et_oldpwd);
		newPasswordInput = (EditText)findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditText)findViewById(R.id.et_surepwd);
		appContext = (AppContext) getApplicationContext();
	}
	
}
