/*
 * Shows the audit messages for one application. It reads the "app_id" intent extra and, if
 * present, shows a progress dialog and posts it to the verify_msg endpoint, with AuditInfoCallback
 * handling the reply. The header submit button and the bottom layout are hidden, so only the back
 * button has an effect here. infoAdapter and auditList are package-visible and are not assigned in
 * this class.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.AuditInfoAdapter;
import cn.gov.garlenor.bean.response.AuditInfoBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 审核信息页面
 */
public class AuditInfomationActivity extends BaseActivity {

	private Button submitButton;
	private TextView headerTitleView;
	private LinearLayout bottomLayout;
	private ImageButton headerBackButton;
	ListView infoList; // 审核信息列表
	AuditInfoAdapter infoAdapter; // 审核信息适配器
	List<AuditInfoBean> auditList; // 审核信息集合

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back: // 返回按钮
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_infomation);
		submitButton = (Button) findViewById(R.id.common_header_submit);
		headerTitleView = (TextView) findViewById(R.id.common_header_title);
		bottomLayout = (LinearLayout) findViewById(R.id.activity_audit_bottom_layout);
		// Hidden from the start; nothing in this class shows it again.
		bottomLayout.setVisibility(View.GONE);
		headerBackButton = (ImageButton) findViewById(R.id.common_header_back);
		infoList = (ListView) findViewById(R.id.activity_audit_listview);
		
		headerTitleView.setText("审核信息");
		submitButton.setText("提交");
		
		submitButton.setVisibility(View.GONE);
		submitButton.setOnClickListener(this);
		headerBackButton.setOnClickListener(this);
		String appId = getIntent().getStringExtra("app_id");
		// Without an app_id no request is sent and the list stays empty.
		if(appId != null) {
			MyProcessDialog.showDialog(AuditInfomationActivity.this, "请稍后...", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("app_id", appId);
			// getApplication() is the same object that BaseActivity stores as appContext.
			HttpUtil.post(getApplication(),
					"https://www.garlenor.gov.cn/fyi/nota/apply/verify_msg.htm", true, params,
					new AuditInfoCallback(AuditInfomationActivity.this));
		}
	}
}
