/*
 * Runs the registration form. onCreate wires the views, builds a 60-second countdown timer and
 * requests the document-type options from the server through RegisterDocumentTypeCallback. The
 * verify button checks the mobile number and asks the server for a code. The header's right icon
 * acts as the submit button: it runs a fixed chain of checks that stops at the first failure with
 * a toast, then posts ten name/value pairs. Listeners in the package receive this activity and
 * work with shared fields such as sex and agreed, and onDestroy cancels the timer.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ConvertUtils;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
	private LinearLayout containerLayout;
	Spinner credentialsTypeSpinner = null;
	Button birthdayButton;
	Button getCodeButton;
	/**
	 * The timer is created once in onCreate, then cancelled and cleared in onDestroy.
	 */
	RegisterCountDownTimer codeTimer = null;
	public boolean canSubmit = true;
	private CheckBox agreeCheckBox = null;
	/**
	 * This flag starts false and is not assigned in this class. Submission is refused while it is
	 * false, and RegisterCheckedListener is given this activity.
	 */
	boolean agreed = false;
	TextView agreementHint = null;
	RelativeLayout agreementLayout = null;
	private EditText nameEdit;
	EditText credentialsNoEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	EditText mobileEdit;
	private EditText captchaEdit;
	EditText emailEdit;
	private TextView agreementLink;

	private RadioGroup sexGroup;
	RadioButton maleButton;
	RadioButton femaleButton;

	/**
	 * Together with the 1000 ms tick, this gives 60000 / 1000 = 60 ticks for the timer.
	 */
	private int countdownMillis = 60000;
	private int tickIntervalMillis = 1000;
	List<DocumentType> documentTypes;
	/**
	 * The value 2 means no gender has been chosen, and the submit chain rejects it.
	 * RegisterGenderCheckedListener is given this activity.
	 */
	int sex = 2;
	/**
	 * This list is rebuilt only when every submit check passes.
	 */
	private List<NameValuePair> requestParams;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initViews();
		backButton.setOnClickListener(this);
		// The right header icon is shown with a register image and is handled in onClick as the
		// submit action.
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.acti_register_tip);
		rightImage.setOnClickListener(this);
		titleView.setText(R.string.register);
		containerLayout = (LinearLayout) findViewById(R.id.acti_activity_container);
		credentialsTypeSpinner = (Spinner) findViewById(R.id.acti_credentials_type);
		birthdayButton = (Button) findViewById(R.id.acti_birthday);
		getCodeButton = (Button) findViewById(R.id.acti_get_verify);
		agreeCheckBox = (CheckBox) findViewById(R.id.acti_agreement_checkbox);
		agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckedListener(this));
		agreementLayout = (RelativeLayout) findViewById(R.id.acti_agreement_layout);
		agreementHint = (TextView) findViewById(R.id.acti_agreement_hint);
		nameEdit = (EditText) findViewById(R.id.acti_name);
		credentialsNoEdit = (EditText) findViewById(R.id.acti_credentials_no);
		passwordEdit = (EditText) findViewById(R.id.acti_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.acti_confirm_password);
		emailEdit = (EditText) findViewById(R.id.acti_email);
		mobileEdit = (EditText) findViewById(R.id.acti_mobile);
		captchaEdit = (EditText) findViewById(R.id.acti_verify_code);
		agreementLink = (TextView) findViewById(R.id.acti_agreement_link);

		sexGroup = (RadioGroup) findViewById(R.id.acti_sex);
		maleButton = (RadioButton) findViewById(R.id.acti_male);
		femaleButton = (RadioButton) findViewById(R.id.acti_female);

		codeTimer = new RegisterCountDownTimer(this, countdownMillis, tickIntervalMillis);


		birthdayButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		containerLayout.setOnClickListener(this);
		agreementLink.setOnClickListener(this);

		// 控件点击事件,包括按钮,复选等
		sexGroup.setOnCheckedChangeListener(new RegisterGenderCheckedListener(this));
		// The focus listeners on the credentials-number and email fields receive this activity, so
		// they can call checkUserInfo.
		credentialsNoEdit.setOnFocusChangeListener(new RegisterDocumentTypeFocusListener(this));
		emailEdit.setOnFocusChangeListener(new RegisterEmailFocusListener(this));

		// 从网络获取数据
		HttpUtil.request(this, "https://www.notary.example/fyi/nota/register/getcreOption.htm", false, null, new RegisterDocumentTypeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acti_activity_container:
			// Tapping the background container hides the soft keyboard.
			KeyboardUtil.hideKeyboard(v, getApplicationContext());
			break;

		case R.id.acti_agreement_link:
			Intent agreementIntent = new Intent(this, UserAgreementActivity.class);
			// The agreement screen is opened with the extra flag set to 1.
			agreementIntent.putExtra("flag", 1);
			startActivity(agreementIntent);
			break;

		case R.id.common_header_back:
			finish();
			break;

		case R.id.acti_birthday:
			WidgetUtils.showDatePicker(birthdayButton, this);
			break;

		case R.id.acti_get_verify:
			String mobile = mobileEdit.getText().toString().trim();
			// validateMobile shows its own toast on failure, so this branch only has to skip the
			// request.
			if (validateMobile(mobile)) {
				RequestParams verifyParams = new RequestParams(HTTP.UTF_8);
				verifyParams.addBodyParameter("mobile", mobile);
				HttpUtil.request(this, "https://www.notary.example/fyi/nota/register/getverify.htm", true, verifyParams, new RegisterCodeCallback(this));
			}
			break;

		case R.id.common_header_right_iv:
			// The checks run in this order: name, credentials, sex, birthday, password,
			// confirmation, email, mobile, code, agreement. Each failure shows one toast and
			// leaves canRegister false.
			boolean canRegister = true;
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				MessageUtils.showToast(RegisterActivity.this, "请输入真实姓名");
				canRegister = false;
			} else {
				DocumentType documentType = (DocumentType) credentialsTypeSpinner.getSelectedItem();
				String credentialsNo = credentialsNoEdit.getText().toString().trim();
				if (!validateCredentials(documentType, credentialsNo)) {
					canRegister = false;
				} else {
					if (sex == 2) {
						MessageUtils.showToast(RegisterActivity.this, "请选择性别");
						canRegister = false;
					} else {
						String birthday = ConvertUtils.toText(birthdayButton.getText());
						if (TextUtils.isEmpty(birthday)) {
							MessageUtils.showToast(RegisterActivity.this, "请输入真实出生日期");
							canRegister = false;
						} else {
							String password = passwordEdit.getText().toString().trim();
							if (!InputValidator.isValidPassword(password)) {
								showToast("密码应为字母开头的8-12位字母及数字");
								canRegister = false;
							} else {
								String password1 = confirmPasswordEdit.getText().toString().trim();
								// When the confirmation is empty or differs, it is cleared so the
								// user types it again. The password itself is kept.
								if (TextUtils.isEmpty(password1) || !password1.equals(password)) {
									showToast("确认密码与密码不符请重新输入");
									confirmPasswordEdit.setText(null);
									canRegister = false;
								} else {
									String email = emailEdit.getText().toString().trim();
									if (TextUtils.isEmpty(email)) {
										showToast("请务必输入真实邮箱地址");
										canRegister = false;
									} else if (!InputValidator.isValidEmail(email)) {
										showToast("请输入有效的邮箱地址");
										canRegister = false;
									} else {
										// The mobile number is read again because it may have
										// changed since the code was requested.
										mobile = mobileEdit.getText().toString().trim();
										if (!validateMobile(mobile)) {
											canRegister = false;
										} else {
											String captcha = captchaEdit.getText().toString().trim();
											if (TextUtils.isEmpty(captcha)) {
												showToast("请输入手机验证码");
												canRegister = false;
											} else {
												if (!agreed) {
													showToast("请阅读并同意用户协议");
													canRegister = false;
												} else {
													requestParams = new ArrayList<NameValuePair>();
													requestParams.add(new BasicNameValuePair("name", name));
													requestParams.add(new BasicNameValuePair("credentials_type",
															documentType.getDD_KEY()));
													requestParams.add(new BasicNameValuePair("credentials_no",
															credentialsNo));
													requestParams.add(new BasicNameValuePair("password", password));
													requestParams.add(new BasicNameValuePair("password1", password1));
													requestParams.add(new BasicNameValuePair("mobile", mobile));
													requestParams.add(new BasicNameValuePair("email", email));
													requestParams.add(new BasicNameValuePair("captcha", captcha));
													// The int is turned into text here, for example 0
													// becomes "0".
													requestParams.add(new BasicNameValuePair("sex", sex + ""));
													requestParams.add(new BasicNameValuePair("birthday", birthday));
												}
											}
										}
									}

								}
							}
						}
					}
				}
			}

			// canRegister stays true only if the innermost branch ran, which means requestParams
			// was just built with ten pairs. The && stops before requestParams is read when a
			// check has failed.
			if (canRegister && !requestParams.isEmpty()) {
				MyProcessDialog.showDialog(RegisterActivity.this, "注册中...", true, false);
				RequestParams params = new RequestParams(HTTP.UTF_8);
				params.addBodyParameter(requestParams);
				HttpUtil.request(RegisterActivity.this, "https://www.notary.example/fyi/nota/register/user_register.htm", true, params, new RegisterCallback(
						RegisterActivity.this));
			}
			break;
		}
	}

	/**
	 * Returns false and shows a toast when InputValidator rejects the number.
	 */
	private boolean validateMobile(String mobile) {
		boolean validation = true;
		if (!InputValidator.isValidMobile(mobile)) {
			showToast("请务必输入本人真实手机号码");
			validation = false;
		}
		return validation;
	}

	/**
	 * Returns false with a toast for a missing type or an empty number. The number's format is
	 * checked only when the type's DD_VALUE equals "居民身份证", so any other type accepts any
	 * non-empty number.
	 */
	boolean validateCredentials(DocumentType documentType, String credentialsNo) {
		boolean validation = true;
		if (documentType == null) {
			showToast("请选择证件类型");
			validation = false;
		} else if (TextUtils.isEmpty(credentialsNo)) {
			showToast("请输入真实证件号码");
			validation = false;
		} else if (documentType.getDD_VALUE().equals("居民身份证") && !InputValidator.isValidIdCard(credentialsNo)) {
			showToast("证件号码格式不正确");
			validation = false;
		}
		return validation;
	}

	// 向服务器校验证件、邮箱或手机信息，type: 3 证件, 2 邮箱, 1 手机
	void checkUserInfo(int type, String credentialsType, String credentialsNo, String email) {
		RequestParams params = new RequestParams();
		if (type == 3) {
			params.addBodyParameter("credentials_type", credentialsType);
			params.addBodyParameter("credentials_no", credentialsNo);
		} else if (type == 2) {
			params.addBodyParameter("email", email);
		} else if (type == 1) {
			params.addBodyParameter("mobile", (String) null);
		}
		// The code parameter is always the type's decimal string, for example type 2 sends the
		// email together with code "2". Any other type sends the code alone.
		params.addBodyParameter("code", String.valueOf(type));
		HttpUtil.request(this, "https://www.notary.example/fyi/nota/register/yzxi.htm", true, params,
				new RegisterIdCardCallback(this, credentialsNo));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the remaining ticks after the activity is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
	}
}
