/*
 * Lets the user pick natural or legal person as the applicant identity, then creates the
 * application. The submit button opens a confirmation dialog whose listeners,
 * IdentityChoiceConfirmListener and IdentityChoiceDismissListener, reach back into this activity.
 * submitApplication builds the request from the extras read in onCreate and hands the reply to
 * CreateAppCallback.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.view.CustomDialog;

import com.lidroid.xutils.http.RequestParams;

/**
 * 选择申请人身份类型界面：确认后创建申请
 */
public class IdentityChoiceActivity extends BaseActivity {
	private RadioGroup identityGroup;
	private Button submitButton;
	/** 确认身份类型的对话框 */
	CustomDialog dialog;
	/** "0" 本人申请, "1" 代理他人申请 */
	String isOneself;
	/** 被代理人会员ID */
	String proxyId;
	/** 公证员ID（专属通道） */
	private String userId;

	/**
	 * 创建申请
	 */
	void submitApplication() {
		int memberId = appContext.getLoginType();
		// A login type of 0 is treated as logged out: a toast is shown and nothing is sent.
		if (memberId == 0) {
			showToast("请先登录");
			return;
		}
		MyProcessDialog.showDialog(this, "请稍后...", false, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("member_id", memberId + "");
		params.addBodyParameter("is_oneself", isOneself);
		// proxy_id is added only for a proxy application ("1"). For "0" or a missing extra it is
		// left out.
		if ("1".equals(isOneself)) {
			params.addBodyParameter("proxy_id", proxyId);
		}
		// 0 自然人, 1 法人
		params.addBodyParameter("identity_type",
				identityGroup.getCheckedRadioButtonId() == R.id.rb_identity_legal ? "1" : "0");
		// user_id is sent only when the intent carried a non-empty userId.
		if (!TextUtils.isEmpty(userId)) {
			params.addBodyParameter("user_id", userId);
		}
		HttpUtil.post(appContext, "https://www.notary.example/fyi/nota/apply/create_app.htm", true,
				params, new CreateAppCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		case R.id.btn_identity_submit:
			// The dialog is built once and reused, but its two button listeners are set again on
			// every show.
			if (dialog == null) {
				dialog = new CustomDialog(this);
				dialog.setTv_title("温馨提示");
				dialog.setTv_message("本操作不可逆,您确定已选择正确的身份类型了吗?");
			}
			dialog.show();
			dialog.getBtn_cancel().setOnClickListener(new IdentityChoiceDismissListener(this));
			dialog.getBtn_confirm().setOnClickListener(new IdentityChoiceConfirmListener(this));
			break;
		case R.id.tv_identity_type:
			// 身份类型说明
			startActivity(new Intent(this, UserAgreementActivity.class).putExtra("flag", 3));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_choice);
		initViews();
		titleView.setText("选择身份类型");
		identityGroup = (RadioGroup) findViewById(R.id.rg_identity_type);
		submitButton = (Button) findViewById(R.id.btn_identity_submit);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findViewById(R.id.tv_identity_type).setOnClickListener(this);
		isOneself = getIntent().getStringExtra("is_oneself");
		proxyId = getIntent().getStringExtra("member_id");
		userId = getIntent().getStringExtra("userId");
	}
}
