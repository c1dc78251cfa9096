/*
 * Shows the detail of one home-page column. onCreate sends the column ID from the intent to the
 * server behind a progress dialog. HomeInfoCallback stores the parsed HomeInfo in info, and
 * refreshInfo then puts the title and the HTML body on screen.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.HomeInfo;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

/**
 * 首页栏目详情界面，栏目 ID 由 extra "data_id" 传入
 */
public class HomeInfoActivity extends BaseActivity {

	private TextView titleText;
	private TextView contentText;
	/** 由 HomeInfoCallback 赋值 */
	HomeInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_info);
		initViews();
		titleView.setText("详情");
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
		contentText = (TextView) findViewById(R.id.content);

		MyProcessDialog.showDialog(this, "请稍候···", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", getIntent().getStringExtra("data_id"));
		String url = "https://www.service-portal.example/fyi/nota/msg/getsycontent.htm";
		HttpUtil.request(this, url, true, params, new HomeInfoCallback(this));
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

	/**
	 * 显示栏目标题，内容按 HTML 显示
	 */
	@SuppressWarnings("deprecation")
	static void refreshInfo(HomeInfoActivity activity) {
		// When info is null the call does nothing, and the text views keep whatever the layout
		// gave them.
		if (activity.info != null) {
			activity.titleText.setText(activity.info.getTITLE());
			// Html.fromHtml turns the body's tags into styled text instead of showing them
			// literally.
			activity.contentText.setText(Html.fromHtml(activity.info.getCONTENT()));
		}
	}
}
