/*
 * Lists the user's applications: drafts when the intent extra "flag" is 1, in-progress ones for
 * any other value. Each load posts the current member id to the matching endpoint, and
 * AppApplicationListCallback, which receives this activity, handles the reply. scrollY and
 * listViewItemTop are saved to preferences on pause and reset to 0 on destroy.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.ApplyListAdapter;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.PreferencesHelper;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看正在办理的列表页面
 */
public class AppApplicationApplyActivity extends BaseActivity {
	ListView listView; // 申请列表
	List<AppApplicationApplyBean> applyList; // 申请列表集合
	ApplyListAdapter listAdapter; // 申请列表Adapter
	private int listFlag; // 来自草稿箱的标记还是正在办理的标记
	int scrollY; // 垂直滚动偏移量
	int listViewItemTop; // 列表项顶部偏移量

	private void loadList(String url) {
		// appContext is set in BaseActivity.onCreate. A login type of 0 means there is no member,
		// so no dialog is shown and no request is sent.
		if (this.appContext != null && this.appContext.getLoginType() != 0) {
			MyProcessDialog.showDialog(AppApplicationApplyActivity.this,
					"请稍后...", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", this.appContext.getLoginType()
					+ "");
			HttpUtil.post(this.appContext, url, true, params,
					new AppApplicationListCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回事件
		case R.id.common_header_back:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appapplication);
		initViews();
		listView = (ListView) findViewById(R.id.apply_listview);
		backButton.setOnClickListener(this);
		listView.setOnScrollListener(new AppApplicationScrollListener(this));
		// The value defaults to 0 when the extra is absent, which selects the in-progress list.
		listFlag = this.getIntent().getIntExtra("flag", 0);
		applyList = new ArrayList<AppApplicationApplyBean>();
		if (listFlag == 1) {
			loadList("https://www.garlenor.gov.cn/fyi/nota/apply/applyCGByUser.htm");
			titleView.setText("草稿箱");
		} else {
			loadList("https://www.garlenor.gov.cn/fyi/nota/apply/applyProcessByUser.htm");
			titleView.setText("正在办理");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferencesHelper helper = PreferencesHelper.getInstance(this
				.getApplication());
		helper.putInt("scrollY", 0);
		// Zeroing both keys means the next screen reads no saved offset. The keys must match the
		// ones written in onPause exactly.
		helper.putInt("listViemItemTop", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PreferencesHelper helper = PreferencesHelper.getInstance(this
				.getApplication());
		helper.putInt("scrollY", scrollY);
		helper.putInt("listViemItemTop", listViewItemTop);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first display this repeats the request
		// made there. After that it refreshes the list on every return to the screen.
		if (listFlag == 1) {
			loadList("https://www.garlenor.gov.cn/fyi/nota/apply/applyCGByUser.htm");
			titleView.setText("草稿箱");
		} else {
			loadList("https://www.garlenor.gov.cn/fyi/nota/apply/applyProcessByUser.htm");
			titleView.setText("正在办理");
		}
	}

}
