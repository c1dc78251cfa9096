/*
 * Shows an explanatory text that is fetched from the server when the screen opens. The reply goes
 * to QzrqCallback, which is given this activity; the header back button closes the screen.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

/**
 * 取证日期说明
 */
public class QzrqActivity extends BaseActivity {
	/**
	 * This field is looked up after initViews and is package-visible, so package code holding this
	 * activity can reach it.
	 */
	TextView contentView = null;

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qzrq);

		initViews();
		titleView.setText("取证日期说明");
		backButton.setOnClickListener(this);
		contentView = (TextView) findViewById(R.id.acti_content_text);

		// The progress dialog is opened before the request, and the request starts at once in
		// onCreate.
		MyProcessDialog.showDialog(QzrqActivity.this, "请稍候···", true, false);
		HttpUtil.request(QzrqActivity.this, "https://www.notary.example/fyi/nota/msg/getdatecontent.htm", false, null, new QzrqCallback(this));
	}
}
