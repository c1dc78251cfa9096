/*
 * Static screen with only a header whose back button closes it; its content comes from the layout
 * alone.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.R;

/**
 * 在途送达界面。程序里没有在途快件的数据来源，只显示“暂无在途送达的快件”。
 */
public class InTheWayDeliveryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_the_way_delivery);
		initViews();
		titleView.setText("在途送达");
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		default:
			break;
		}
	}
}
