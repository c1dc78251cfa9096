/*
 * Shows one notice. The title from the Intent appears at once, and the content is fetched by id
 * and rendered as HTML. A progress dialog is shown before the request, and NoticeCallback receives
 * this activity. showContent reads noticeInfo, so noticeInfo must be set before showContent is
 * called.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NoticeInfo;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

/**
 * 公告公示详情界面
 */
public class NoticeActivity extends BaseActivity {

	private TextView headerTitleView;
	private int noticeId;
	private String title;
	NoticeInfo noticeInfo;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice);

		this.initViews();

		titleView.setText("公告公示");

		backButton.setOnClickListener(this);

		headerTitleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);

		Intent intent = getIntent();

		// A missing id defaults to 0, and 0 is still sent to the server.
		noticeId = intent.getIntExtra("noticeId", 0);
		title = intent.getStringExtra("title");
		headerTitleView.setText(title);

		// 正在加载
		MyProcessDialog.showDialog(this, "请稍候···", true, false);
		RequestParams params = new RequestParams();
		// The id is sent as a decimal string; 12, for example, becomes "12".
		params.addBodyParameter("id", noticeId + "");

		String url = "https://www.service.example/fyi/nota/profile/getggcontent.htm";

		HttpUtil.request(this, url, true, params, new NoticeCallback(this));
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
	 * 以 HTML 形式显示公告内容
	 */
	@SuppressWarnings("deprecation")
	void showContent() {
		// Html.fromHtml turns the markup into styled text; this needs noticeInfo to be non-null.
		contentView.setText(Html.fromHtml(noticeInfo.getCONTENT()));
	}

}
