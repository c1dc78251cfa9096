/*
 * Pays the notarial fee with the Alipay SDK. The pay button builds an order string from the app_id
 * extra and runs PayTask on a worker thread. The result string is then shown as a toast on the
 * main thread.
 */
package cn.gov.garlenor.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.BaseActivity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝付款界面：显示订单（公证费、申请编号），确认后交给支付宝 SDK 付款并提示结果。
 * 申请编号由 extra "app_id" 传入，可能为 null。
 */
public class ALiPayActivity extends BaseActivity {

	private String appId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay);
		initViews();
		titleView.setText("支付宝付款");
		backButton.setOnClickListener(this);
		appId = getIntent().getStringExtra("app_id");
		((TextView) findViewById(R.id.alipay_name_tv)).setText("公证费");
		((TextView) findViewById(R.id.alipay_desc_tv)).setText("申请编号：" + appId);
		((Button) findViewById(R.id.do_pay_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		case R.id.do_pay_btn:
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * 支付宝 SDK 的 pay 会阻塞，放在子线程调用，结果回到主线程显示
	 */
	private void pay() {
		// Example: appId "42" gives out_trade_no="42"&subject="公证费"&body="申请编号42".
		final String payInfo = "out_trade_no=\"" + appId + "\"&subject=\"公证费\"&body=\"申请编号" + appId + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(ALiPayActivity.this).pay(payInfo);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}).start();
	}

	/**
	 * 按 resultStatus 提示：9000 成功，8000 确认中，其余为失败
	 */
	void showResult(String result) {
		// Matching is by substring on the raw result string. Only the success case finishes the
		// activity; the pending and failed cases leave the screen open.
		if (result.contains("resultStatus={9000}")) {
			showToast("支付成功");
			finish();
		} else if (result.contains("resultStatus={8000}")) {
			showToast("支付结果确认中");
		} else {
			showToast("支付失败");
		}
	}
}
