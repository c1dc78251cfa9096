/*
 * Shows a read-only list of notarization items and their fees, passed in as a
 * SelectedNatorizationBean under the intent extra "list". onCreate wires the header and attaches a
 * ScrollTouchListener to both the body layout and the ListView. It then builds a MatterFeeAdapter
 * from the bean's item list, also handing it the body layout. If the extra or its item list is
 * missing, the ListView gets no adapter and stays empty.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MatterFeeAdapter;
import cn.gov.garlenor.bean.response.SelectedNatorizationBean;

public class FullCostActivity extends BaseActivity {
	// 顶部导航栏文字
	private TextView titleText;
	// 顶部导航栏左侧按钮
	private ImageButton headerBackButton;
	// 顶部导航栏右侧按钮
	private Button rightButton;
	// ListView
	private ListView itemList;
	// 主体部分Layout
	RelativeLayout listLayout;
	// 控件内容适配器
	private MatterFeeAdapter adapter;

	// 加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullcost);
		rightButton = (Button) findViewById(R.id.right_button);
		titleText = (TextView) findViewById(R.id.title_textview);
		itemList = (ListView) findViewById(R.id.fullcost_list);
		headerBackButton = (ImageButton) findViewById(R.id.back_imagebutton);
		listLayout = (RelativeLayout) findViewById(R.id.fullcost_main);
		listLayout.setClickable(true);
		listLayout.setFocusable(true);
		listLayout.setBackgroundColor(getResources().getColor(
				R.color.btn_bg_white));
		listLayout.setOnTouchListener(new ScrollTouchListener(this));
		itemList.setOnTouchListener(new ScrollTouchListener(this));
		titleText.setText("公证费用");
		// 隐藏右侧按钮
		rightButton.setVisibility(View.GONE);
		// 点击返回按钮，销毁当前界面
		headerBackButton.setOnClickListener(new FinishClickListener(this));
		// 获取数据，填充ListView
		Intent intent = getIntent();
		if (intent != null) {
			SelectedNatorizationBean bean = (SelectedNatorizationBean) intent
					.getSerializableExtra("list");
			// A null bean or a null item list returns early with no adapter; an empty list still
			// gets one and simply shows no rows.
			if (bean == null || bean.getItemlist() == null) {
				return;
			}
			adapter = new MatterFeeAdapter(this, bean.getItemlist(),
					listLayout);
			itemList.setAdapter(adapter);
		}
	}
}
