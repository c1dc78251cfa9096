/*
 * Shows registration instructions fetched from the server. The reply goes to RegisterTipCallback,
 * which is given this activity. The header's right icon opens the registration form, and the back
 * button closes this screen.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

/**
 * 注册说明
 */
public class RegisterTipActivity extends BaseActivity {
	TextView contentView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;

		/**
		 * 立即注册跳转页面
		 */
		case R.id.common_header_right_iv:
			// This activity is not finished here, so going back from the form returns to these
			// instructions.
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_tip);

		initViews();
		backButton.setOnClickListener(this);
		// The right header icon is shown with a register image and is handled in onClick.
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.acti_register);
		rightImage.setOnClickListener(this);
		titleView.setText(R.string.register);
		contentView = (TextView) findViewById(R.id.acti_content_text);

		// The progress dialog opens before the request is sent.
		MyProcessDialog.showDialog(RegisterTipActivity.this, "请稍后...", true, false);
		HttpUtil.request(RegisterTipActivity.this, "https://www.notary.example/fyi/nota/msg/getregistercontent.htm", false, null,
				new RegisterTipCallback(this));
	}
}
