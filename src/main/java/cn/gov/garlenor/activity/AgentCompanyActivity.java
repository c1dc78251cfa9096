/*
 * Shows the 法人选择 screen. On create it reads the logged-in member id from the application context
 * and, when it is non-zero, shows a progress dialog and posts that id to the server, with
 * CorporationListCallback handling the reply. A click on the header submit button opens a
 * confirmation dialog whose two buttons get listener objects holding this activity.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.view.CustomDialog;

import com.lidroid.xutils.http.RequestParams;

/**
 * 法人选择界面
 */
public class AgentCompanyActivity extends BaseActivity {
	private Button submitButton;
	private TextView headerTitleView;
	private ImageButton headerBackButton;
	CustomDialog identityDialog; // 确认身份类型的对话框
	private int memberId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		case R.id.common_header_submit:
			// The dialog is built once per activity and reused, so later clicks only show it
			// again.
			if (identityDialog == null) {
				identityDialog = new CustomDialog(AgentCompanyActivity.this);
				identityDialog.setTv_title("温馨提示");
				identityDialog.setTv_message("本操作不可逆,您确定已选择正确的身份类型了吗?");
			}
			identityDialog.show();
			// Listeners are attached after show() and replaced on every click, each new one
			// holding a reference to this activity.
			identityDialog.getBtn_cancel().setOnClickListener(
					new AgentCompanyDismissListener(this));
			identityDialog.getBtn_confirm().setOnClickListener(
					new AgentCompanyCancelListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_add_header);
		submitButton = (Button) findViewById(R.id.common_header_submit);
		headerTitleView = (TextView) findViewById(R.id.common_header_title);
		headerBackButton = (ImageButton) findViewById(R.id.common_header_back);
		// The submit button starts hidden, so the dialog branch runs only after the button is made
		// visible again.
		submitButton.setVisibility(View.GONE);
		headerTitleView.setText("法人选择");
		submitButton.setOnClickListener(this);
		headerBackButton.setOnClickListener(this);
		memberId = appContext.getLoginType();
		// A login type of 0 means no member id is known, so no dialog is shown and no request is
		// sent.
		if (memberId != 0) {
			MyProcessDialog.showDialog(AgentCompanyActivity.this, "请稍后",
					true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", memberId + "");
			HttpUtil.post(appContext, "https://www.garlenor.gov.cn/fyi/nota/apply/lp_agent.htm", true,
					params, new CorporationListCallback(this));
		}
	}
}
