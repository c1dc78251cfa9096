/*
 * Runs password recovery. The user enters a mobile number, picks a document type from a spinner,
 * enters the document number, requests a verification code, then submits all four. onCreate loads
 * the document-type content through DocumentTypeLoadCallback and creates a CodeCountdownTimer. The
 * get-code button validates the mobile and credentials and posts them with SendCodeCallback; the
 * submit case adds the code and posts through IdVerifyCallback. The codeSent flag links the two
 * steps: clearInputs sets it, and submit is refused until it is true.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ConvertUtils;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class FindPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	// 证件类型选择下拉列表
	Spinner cardTypeSpinner;
	// 手机号，验证码
	private EditText mobileEdit, codeEdit;
	EditText cardIdEdit;
	// 身份验证界面
	RelativeLayout verifyLayout = null;
	// 倒计时时无法点击按钮
	public boolean enabled = true;
	// 获取验证码按钮，计时器
	Button getCodeButton = null;
	CodeCountdownTimer countDownTimer = null;
	// 顶部标题文字
	TextView titleText = null;
	// 内容文字
	TextView contentText;
	// 证件类型列表
	List<DocumentType> documentTypes;
	// 是否获取过验证码
	boolean codeSent = false;

	/**
	 * 验证码已发送：记录状态并清空验证码输入框
	 */
	static void clearInputs(FindPasswordActivity activity) {
		// Setting codeSent is what unlocks the submit branch in onClick; the code box is emptied
		// so the user types the newly sent code.
		activity.codeSent = true;
		activity.codeEdit.setText(null);
	}

	/**
	 * 按证件类型和证件号向服务器发送请求
	 */
	void requestPasswordByCard(String cardType, String cardId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("card_type", cardType);
		params.addBodyParameter("card_id", cardId);
		HttpUtil.request(this,
				"https://www.service.example/fyi/nota/register/getpassword1.htm",
				true, params, new PhoneCheckCallback(this));
	}

	/**
	 * 检查证件是否有效
	 */
	boolean checkCredentials(String cardId, DocumentType type) {
		// Checks run in order and only the first failure is shown: no type, then an empty number,
		// then a bad number. The format check applies only when the type's DD_VALUE is the
		// resident ID card, so any other type passes with any non-empty number.
		boolean result = false;
		if (type == null) {
			MessageUtils.showToast(this, "请选择证件类型");
		} else if (TextUtils.isEmpty(cardId)) {
			MessageUtils.showToast(this, "请输入证件号码");
		} else if (type.getDD_VALUE().equals("居民身份证")
				&& !InputValidator.isValidIdCard(cardId)) {
			MessageUtils.showToast(this, "证件号码格式不正确");
		} else {
			result = true;
		}
		return result;
	}

	// 按钮点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回上一页
		case R.id.common_header_back:
			finish();
			break;
		// 获取验证码
		case R.id.get_code_button:
			// 手机号
			String mobile = ConvertUtils.toText(mobileEdit.getText().toString().trim());
			// An invalid mobile stops here before the credentials are checked, so one tap shows at
			// most one toast.
			if (!InputValidator.isValidMobile(mobile)) {
				MessageUtils.showToast(getApplicationContext(), "请填写有效手机号");
				break;
			}
			// 证件号
			String cardId = cardIdEdit.getText().toString().trim();
			// 证件类型
			DocumentType selectedItem = (DocumentType) cardTypeSpinner
					.getSelectedItem();
			// The server is sent the type's DD_KEY, not the DD_VALUE that checkCredentials
			// compares; a spinner with no selection gives null here, which is reported as no type
			// chosen.
			if (checkCredentials(cardId, selectedItem)) {
				// 如果证件有效，获取该证件类型的key
				String dd_key = selectedItem.getDD_KEY();
				// 向服务器发送post请求，接收验证码
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobile", mobile);
				params.addBodyParameter("card_type", dd_key);
				params.addBodyParameter("card_id", cardId);
				HttpUtil.request(this,
						"https://www.service.example/fyi/nota/register/getverifypassword.htm",
						true, params, new SendCodeCallback(this));
			}
			break;
		// 提交按钮
		case R.id.common_header_right_iv:
			// 手机号，证件号，验证码
			String mobile1 = mobileEdit.getText().toString().trim();
			String cardId1 = cardIdEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			// Submit validates in this order: mobile, credentials, non-empty code, then codeSent.
			// Each failure shows one toast and breaks out without sending anything.
			if (!InputValidator.isValidMobile(mobile1)) {
				MessageUtils.showToast(this, "请填写有效手机号");
				break;
			}
			// 证件类型
			DocumentType type = (DocumentType) cardTypeSpinner
					.getSelectedItem();
			if (checkCredentials(cardId1, type)) {
				if (TextUtils.isEmpty(code)) {
					MessageUtils.showToast(this, "请输入验证码");
					break;
				}
				if (!codeSent) {
					showToast("请先获取验证码");
					break;
				}
				// 提交身份验证信息
				MyProcessDialog.showDialog(this, "请稍后", true, false);
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobile", mobile1);
				params.addBodyParameter("card_type", type.getDD_KEY());
				params.addBodyParameter("card_id", cardId1);
				params.addBodyParameter("code", code);
				// 发送身份验证数据
				HttpUtil.request(this,
						"https://www.service.example/fyi/nota/register/getpassword.htm",
						true, params,
						new IdVerifyCallback(this, mobile1));
			}
			break;
		default:
			break;
		}
	}

	// 加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpassword_id_verify);
		// 初始化顶部栏，右侧显示空白图片
		initViews();
		// initViews is called first because it is where rightImage, titleView and backButton, used
		// just below, are expected to be assigned.
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.kongbai);
		titleView.setText(R.string.activity_resetpassword_title);
		// 初始化按钮、文本输入框
		mobileEdit = (EditText) this.findViewById(R.id.mobile_edittext);
		cardTypeSpinner = (Spinner) this.findViewById(R.id.cardtype_spinner);
		// 证件号
		cardIdEdit = (EditText) this.findViewById(R.id.cardid_edittext);
		// 验证码
		codeEdit = (EditText) this.findViewById(R.id.code_edittext);
		// 身份验证框
		verifyLayout = (RelativeLayout) this
				.findViewById(R.id.id_verification_layout);
		// 标题文字
		titleText = (TextView) this
				.findViewById(R.id.verify_title_textview);
		// 获取认证码按钮
		getCodeButton = (Button) this.findViewById(R.id.get_code_button);
		contentText = (TextView) this
				.findViewById(R.id.content_detail_textview);
		backButton.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		verifyLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// 创建新的计时器
		countDownTimer = new CodeCountdownTimer(this);
		cardIdEdit.setOnFocusChangeListener(new DocumentTypeFocusListener(this));
		HttpUtil.request(this,
				"https://www.service.example/fyi/nota/msg/getpasscontent.htm",
				false, null, new DocumentTypeLoadCallback(this));
	}

	// 销毁界面
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 如果计时器不为空，则取消计时
		if (countDownTimer != null) {
			// Cancelling stops the countdown once the page is destroyed; the null check covers a
			// timer that was already cleared.
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
}
