/*
 * Collects a user's name, document type, document number, mobile number and phone code to activate
 * an account. onCreate binds the views, sends every click to onClick and requests the document
 * type options, whose reply goes to ActivateUserCallback. The get-code button runs validateInput
 * and validateMobile and then posts name, mobile, card type and number. The header's right icon
 * repeats those checks, then requires a code and the agreed flag, fills requestParams and posts
 * the activation. Each reply is handled by a callback class built with this activity.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 激活用户
 */
public class ActivateUserActivity extends BaseActivity {
	/**
	 * 证件类型
	 */
	Spinner documentSpinner = null;
	/**
	 * 未选择证件类型时的提示
	 */
	private String documentHint = "-请选择真实证件-";

	List<DocumentType> documentTypes;

	/**
	 * 姓名
	 */
	EditText nameInput = null;
	/**
	 * 证件号码
	 */
	EditText idNumberInput = null;
	/**
	 * 手机号码
	 */
	EditText mobileInput = null;
	/**
	 * 验证码
	 */
	private EditText captchaInput = null;
	/**
	 * 获取手机验证码按钮
	 */
	Button getCaptchaButton = null;

	/**
	 * Holds the ResendCountDownTimer created once in onCreate from this activity.
	 */
	ResendCountDownTimer documentTypeAdapter = null;
	/**
	 * 是否可以获取验证码
	 */
	public boolean enabled = true;

	/**
	 * 带链接文字
	 */
	private TextView agreementLink = null;
	/**
	 * 同意协议Checkbox
	 */
	private CheckBox agreementCheckBox = null;
	/**
	 * 是否已经同意
	 */
	boolean agreed = false;

	TextView tipView = null;
	RelativeLayout verifyLayout = null;
	/**
	 * 激活用户参数
	 */
	private List<NameValuePair> requestParams;
	private LinearLayout backLayout;
	
	
	/**
	 * 校验输入信息
	 * @param strName 姓名
	 * @param documentName 证件名称
	 * @param documentNumber 证件号码
	 * @return 输入是否有效
	 */
	final boolean validateInput(String strName, String documentName, String documentNumber){
		// Starts false and becomes true only on the two branches that raise no toast, so every
		// rejection shows exactly one message and callers need not add their own.
		boolean isCorrect = false;

		if (TextUtils.isEmpty(strName)) {
			MessageUtils.showToast(this,"请输入真实姓名");
		} else {
			// The spinner's hint entry counts as no selection. It is recognised by comparing its
			// display text.
			if (documentName.equals(documentHint)) {
				MessageUtils.showToast(this,"请选择证件类型");
			} else if (TextUtils.isEmpty(documentNumber)) {
				// 未输入证件号码
				MessageUtils.showToast(this,"请输入真实证件号码");
			}else {
				// Only the resident ID card gets a format check. Any other type passes once name,
				// selection and number are non-empty; for example, a passport with number "E123"
				// returns true. The match is on the text passed in, which callers take from
				// getDD_VALUE.
				if(documentName.equals("居民身份证")){//判断居民身份证
					if (!InputValidator.isValidIdNumber(documentNumber)) {
						// 证件号码无效
						MessageUtils.showToast(this,"证件号码格式不正确");
					}else {
						isCorrect = true;
					}
				}else {
					isCorrect = true;
				}
			}
		}

		return isCorrect;
	}

	/**
	 * 校验激活信息
	 */
	static void checkActivation(ActivateUserActivity activity, String credentialsType, String credentialsNo, String name) {
		// Sends type, number and name as form fields; ActivationCheckCallback receives the reply
		// together with the activity.
		RequestParams params = new RequestParams();
		params.addBodyParameter("credentials_type", credentialsType);
		params.addBodyParameter("credentials_no", credentialsNo);
		params.addBodyParameter("name", name);
		HttpUtil.request(activity, "https://www.notary.example/fyi/nota/register/yzjhxi.htm", true, params, new ActivationCheckCallback(activity));
	}


	private boolean validateMobile(String strMobile) {
		boolean isCorrect = false;
		// Shows the infoinvalidmobile string resource on failure, keeping validateInput's rule of
		// one toast per rejection.
		if (!InputValidator.isValidMobile(strMobile)) {
			// 手机号码无效
			MessageUtils.showToast(this,getResources().getString(R.string.infoinvalidmobile));
		} else {
			isCorrect = true;
		}

		return isCorrect;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Handles every view whose listener onCreate set to this activity, choosing the action by
		// view id; ids with no case do nothing.
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
			
		case R.id.back_button2:
			// Tapping the background layout hides the soft keyboard.
			KeyboardUtil.hide(v, getApplicationContext());
			 break;	


		case R.id.get_auth_code:

			// 姓名
			String strName = nameInput.getText().toString()
					.trim();
			// 证件类型
			
			DocumentType obj = (DocumentType) documentSpinner.getSelectedItem();
			
			// 证件号码
			String documentNumber = idNumberInput.getText()
					.toString().trim();
			// 手机号码
			String strMobile = mobileInput.getText().toString()
					.trim();
			// An empty spinner returns null here, and the handler then ends without a toast.
			if (null == obj){
				return;
			}
			
			// The key is what the server gets as card_type, while validateInput gets the display
			// value, so the hint and ID-card checks run on the text the user sees.
			String documentName = obj.getDD_KEY();

			// Requesting a code needs name, document and mobile to pass. The captcha and the
			// agreement are checked only on submit.
			if (validateInput(strName, obj.getDD_VALUE(), documentNumber)) {
				if (validateMobile(strMobile)) {
					
					// No captcha or agreement field goes into this request;
					// ActivateUserCaptchaCallback handles its reply.
					RequestParams params = new RequestParams();
					params.addBodyParameter("name", strName);
					params.addBodyParameter("mobile", strMobile);
					params.addBodyParameter("card_type", documentName);
					params.addBodyParameter("card_id", documentNumber);
					
					//回调函数
					HttpUtil.request(ActivateUserActivity.this, "https://www.notary.example/fyi/nota/register/getverify1.htm", true, params, new ActivateUserCaptchaCallback(this));
				}
			}

			break;
			
		case R.id.tv_agreement:
			Intent intent = new Intent(ActivateUserActivity.this,
					UserAgreementActivity.class);
			// UserAgreementActivity reads the flag extra; this screen passes 2.
			intent.putExtra("flag", 2);
			startActivity(intent);
			break;
		//验证信息
		case R.id.common_header_right_iv:

			// 姓名
			String strName1 = nameInput.getText().toString()
					.trim();
			// 证件类型
			
			DocumentType obj1 = (DocumentType) documentSpinner.getSelectedItem();
			
			// 证件号码
			String documentNumber1 = idNumberInput.getText()
					.toString().trim();
			// 手机号码
			String strMobile1 = mobileInput.getText().toString()
					.trim();

			// Each failed check leaves isValid false after its own toast. Only the full chain of
			// name, document, mobile, non-empty code and agreement reaches true.
			boolean isValid = false;
			// Unlike the get-code case, a null selection does not return. It skips every check
			// silently and falls through to the isValid test, which then sends nothing.
			if (obj1 == null){
				isValid = false;
			}else{
				String documentName1 = obj1.getDD_VALUE();
				if (!validateInput(strName1, documentName1, documentNumber1)) {
					isValid = false;
				} else {
					if (!validateMobile(strMobile1)) {
						isValid = false;
					}else{
						
						String strCode = captchaInput.getText()
								.toString().trim();
						
						if (TextUtils.isEmpty(strCode)) {
							// 未输入验证码
							MessageUtils.showToast(ActivateUserActivity.this,"请输入手机验证码");
							isValid = false;
						} else {
							// agreed is read only here, as the last gate; onCreate attaches
							// ActivateUserCheckedListener to the checkbox.
							if (!agreed) {
								// 未同意协议
								MessageUtils.showToast(this,"请阅读并同意用户协议");
								isValid = false;
							} else {
								// 填写信息有效
								isValid = true;

								// A fresh list on every valid submit keeps fields from an earlier
								// attempt out; the order is name, card_type, card_id, mobile,
								// captcha.
								requestParams = new ArrayList<NameValuePair>();

								requestParams.add(new BasicNameValuePair("name",
										strName1));
								// card_type is read from the spinner again: the selected
								// type's getDD_KEY, not the display text documentName1.
								requestParams
										.add(new BasicNameValuePair(
												"card_type",
												((DocumentType) documentSpinner
														.getSelectedItem()).getDD_KEY()));
								requestParams.add(new BasicNameValuePair(
										"card_id", documentNumber1));
								requestParams.add(new BasicNameValuePair("mobile",
										strMobile1));
								requestParams.add(new BasicNameValuePair("captcha",
										strCode));
							}
						}
					}
				}
			}
			if (isValid) {

				// The body charset is set to UTF-8 here, while the get-code request uses the
				// default constructor.
				RequestParams params = new RequestParams(HTTP.UTF_8);
				
				// requestParams is non-null at this point because isValid becomes true only in the
				// branch that assigns it.
				params.addBodyParameter(requestParams);

				//回调函数
				HttpUtil.request(ActivateUserActivity.this, "https://www.notary.example/fyi/nota/register/activate.htm", true, params, new ActivateUserResultCallback(this));
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_user);

		// backButton, rightImage and titleView are used only after initViews, so that call must
		// stay ahead of them.
		initViews();

		backButton.setOnClickListener(this);
		// 显示右侧图标
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.drawable_activation);
		rightImage.setOnClickListener(this);

		titleView.setText(R.string.menuactivate);

		documentSpinner = (Spinner) findViewById(R.id.spinner_document_kind);
		
		getCaptchaButton = (Button) findViewById(R.id.get_auth_code);

		documentTypeAdapter=new ResendCountDownTimer(
				ActivateUserActivity.this);

		agreementLink = (TextView) findViewById(R.id.tv_agreement);

		agreementCheckBox = (CheckBox) findViewById(R.id.checkbox_agreement);
		agreementCheckBox.setOnCheckedChangeListener(new ActivateUserCheckedListener(this));

		tipView = (TextView) findViewById(R.id.tv_hint_text);

		verifyLayout = (RelativeLayout) findViewById(R.id.layout_verification);

		nameInput = (EditText) findViewById(R.id.input_name);

		idNumberInput = (EditText) findViewById(R.id.input_idnumber);

		mobileInput = (EditText) findViewById(R.id.input_mobile);

		captchaInput = (EditText) findViewById(R.id.input_auth_code);
		
		//点击空白处隐藏键盘
		backLayout = (LinearLayout) findViewById(R.id.back_button2);
		backLayout.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		
		getCaptchaButton.setOnClickListener(this);
		
		//证件号码输入框焦点改变监听
		idNumberInput.setOnFocusChangeListener(new ActivateUserFocusListener(this));
		
		//请求后台接口
		HttpUtil.request(this, "https://www.notary.example/fyi/nota/register/getcreOption.htm", false, null, new ActivateUserCallback(this));
	}

}
