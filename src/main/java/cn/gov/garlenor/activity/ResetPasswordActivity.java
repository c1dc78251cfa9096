/*
 * Lets a user set a new password for the account whose id arrives in the launching intent, and
 * shows the phone number passed with it. onCreate wires the header back button and the commit
 * image to onClick. The commit branch checks the two inputs and, only when both pass, posts the
 * password and id to the set-password endpoint. ResetPasswordCallback handles the reply.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

public class ResetPasswordActivity extends BaseActivity {
	private EditText passwordInput = null;
	private EditText confirmInput = null;
	private TextView mobileText;
	
	private String userId;
	private String confirmPassword;
	private String mobile;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_right_iv:
			boolean isOk = true;
			String password = passwordInput.getText().toString().trim();
			if(!InputValidator.isValidPassword(password)) {
				MessageUtils.showToast(this, "密码应为字母开头的8-12位字母及数字");
				isOk = false;
			}else {
				confirmPassword  = confirmInput.getText().toString().trim();
				// Runs only after the first entry passed isValidPassword. An empty or differing
				// confirmation wipes both fields, so the user must type the pair again.
				if(InputValidator.isEmpty(confirmPassword) || !confirmPassword.equals(password)) {
					passwordInput.setText("");
					confirmInput.setText("");
					MessageUtils.showToast(this, "您两次输入的密码不一致");
					isOk = false;
				}
			}
			if(isOk) {
				RequestParams params = new RequestParams("UTF-8");
				// confirmPassword equals password at this point, so either could be sent. userId
				// is whatever the intent carried and is null if the extra was absent.
				params.addBodyParameter("password", confirmPassword);
				params.addBodyParameter("id", userId);
				HttpUtil.post(this, "https://notary.example/fyi/nota/register/setpassword.htm", true, params,
						new ResetPasswordCallback(this));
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
			setContentView(R.layout.reset_password);
		initViews();
		backButton.setOnClickListener(this);
		titleView.setText(this.getResources().getString(R.string.reset_password));
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.btn_commit_style);
		rightImage.setOnClickListener(this);
		passwordInput = (EditText)findViewById(R.id.et_reset_newpwd);
		confirmInput = (EditText)findViewById(R.id.et_reset_surepwd);
		mobileText = (TextView)findViewById(R.id.tv_mobile);
		Intent intent = getIntent();
		if(intent != null) {
			userId = intent.getStringExtra("id");
			mobile = intent.getStringExtra("mobile");
			if(mobile != null) {
				mobileText.setText(mobile);
			}
		}
	}
}
