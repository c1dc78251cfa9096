/*
 * Lets the user scan a QR code and, while the validity window encoded in it has not ended, opens
 * NotaryInfomationActivity with the name, ID and computed expiry taken from the code. The scan
 * button launches CaptureActivity with request code 0. onActivityResult acts only on that code
 * with RESULT_OK, then parses the returned "result" string. Any parsing failure shows a toast
 * instead of navigating.
 */
package cn.gov.garlenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zxing.activity.CaptureActivity;

import cn.gov.garlenor.R;
import cn.gov.garlenor.util.MessageUtils;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class ExclusiveChannelActivity extends BaseActivity {
	// 顶部标题文字
	private TextView titleText;
	// 顶部导航栏按钮
	private Button rightButton;
	// 左上角返回按钮
	private ImageButton headerBackButton;
	// 扫描按钮
	private Button scanButton;

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imagebutton:
			// 返回按钮返回上一级页面
			this.finish();
			break;
		case R.id.scan_button:
			// 跳转到自带的扫描二维码的Activity
			Intent intent = new Intent(this, CaptureActivity.class);
			// Request code 0 must match the check in onActivityResult; if one is changed without
			// the other, scan results are silently ignored.
			startActivityForResult(intent, 0);
			break;
		}
	}

	// 重写OnActivityResult方法
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 判断Activity的返回状态
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// 获取扫描二维码后返回的String结果，为""则表示扫描结果为空
			String rs = data.getExtras().getString("result");
			// A null or empty result means nothing was scanned, so the method ends without a
			// toast.
			if (!TextUtils.isEmpty(rs)) {
				// The text is split on ';' and each field loses a fixed-length leading prefix. A
				// missing field, a field shorter than its prefix, a non-numeric hour count or a
				// time not in yyyy-MM-dd HH:mm:ss all throw and end in the catch below.
				try {
					// 解析本次扫描到的二维码中的信息
					String[] params = rs.split(";");
					// 用户姓名
					String userName = params[0].substring(9);
					// 用户ID
					String userId = params[1].substring(7);
					// 有效小时数
					String timezone = params[2].substring(6);
					// 开始时间，格式：yyyy-MM-dd HH:mm:ss
					String startTime = params[3].substring(10);
					// Hours become milliseconds: for example "2" gives 2 × 3600 × 1000 = 7,200,000
					// ms, so a start of 10:00:00 yields an expiry of 12:00:00 the same day.
					Long timezoneDelta = Long.parseLong(timezone) * 3600 * 1000;
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// The start text is parsed in the device's default time zone. Despite its
					// name, startTimeLong holds the end of the validity window, and the code
					// counts as valid only while that instant is still in the future.
					long startTimeLong = (format.parse(startTime).getTime())
							+ timezoneDelta;
					if (startTimeLong > System.currentTimeMillis()) {
						// 本次扫描的阿二维码未过期，跳转到下一个页面进行下一步
						Intent intent = new Intent(this,
								NotaryInfomationActivity.class);
						intent.putExtra("userName", userName);
						intent.putExtra("userId", userId);
						// The next page receives the expiry instant as epoch milliseconds in a
						// long extra.
						intent.putExtra("startTimeLong", startTimeLong);
						startActivity(intent);
					} else {
						// 本次扫描的二维码已过期，提示用户重新获取有效的二维码
						MessageUtils.showToast(appContext, "您的二维码已过期，请与公证员联系");
						return;
					}
				} catch (Exception e) {
					MessageUtils.showToast(appContext, "二维码格式不正确");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exclusive_channel);
		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_textview);
		headerBackButton = (ImageButton) findViewById(R.id.back_imagebutton);
		scanButton = (Button) findViewById(R.id.scan_button);
		scanButton.setOnClickListener(this);
		titleText.setText("专属通道");
		// 为右侧按钮设置监听
		rightButton.setOnClickListener(this);
		// 为返回按钮设置监听
		headerBackButton.setOnClickListener(this);
	}
}
