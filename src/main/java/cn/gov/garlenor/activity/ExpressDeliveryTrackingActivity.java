/*
 * Shows the express tracking menu with the header's right button hidden. Tapping the in-transit
 * button opens InTheWayDeliveryActivity through navigateTo, and the back button finishes the page;
 * every registered view reports to this activity's onClick, which dispatches on view ID.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

/**
 * 快递跟踪界面
 */
public class ExpressDeliveryTrackingActivity extends BaseActivity {
	// 页面上方标题文字
	private TextView titleText;
	// 收件跟踪按钮
	private Button trackingButton;
	// 在途送达按钮
	private Button inTheWayButton;
	// 右侧隐藏按钮
	private Button rightButton;
	// 左上角返回按钮
	private ImageButton headerBackButton;

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 在途送达按钮点击事件，跳转到在途送达页面
			case R.id.shipped_button:
				navigateTo(appContext, InTheWayDeliveryActivity.class);
				break;
			case R.id.back_imagebutton:
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies the shared header views looked up below, so setContentView has to
		// run before any findViewById call.
		setContentView(R.layout.activity_fast_track);
		rightButton = (Button) findViewById(R.id.right_button);
		// The shared header's right button is not used on this page, so it is removed from the
		// layout with GONE.
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_textview);
		inTheWayButton = (Button) findViewById(R.id.shipped_button);
		trackingButton = (Button) findViewById(R.id.tracking_button);
		headerBackButton = (ImageButton) findViewById(R.id.back_imagebutton);
		// 页面标题文字
		titleText.setText("快递跟踪");
		// 为收件跟踪按钮，在途送达按钮，左上角返回按钮设置点击监听器
		trackingButton.setOnClickListener(this);
		inTheWayButton.setOnClickListener(this);
		headerBackButton.setOnClickListener(this);
	}
}
