/*
 * Shows the notarial matters of one application. onCreate reads the intent extras, shows a
 * blocking progress dialog and posts the extras to the server. HistoryMatterCallback later fills
 * historyMatters and calls refreshList to bind them to the list view.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MatterHistoryAdapter;
import cn.gov.garlenor.entity.HistoryApplyMatter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 一个申请的公证事项列表（名称、状态、费用）。extra "appId"（int）、"appType"（String）和
 * "flag"（int：0 来自正在办理，1 来自办证历史）原样作为请求参数 app_id、type、flag 发出。
 */
public class HistoryMatterActivity extends BaseActivity {

	private ListView listView;
	/** 由 HistoryMatterCallback 赋值 */
	List<HistoryApplyMatter> historyMatters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_matter);
		initViews();
		titleView.setText("公证事项");
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.nota_history_matter_listview);

		Intent intent = getIntent();
		MyProcessDialog.showDialog(this, "请稍候···", true, false);
		RequestParams params = new RequestParams();
		// A missing appId or flag extra falls back to 0 and is sent as the text "0".
		params.addBodyParameter("app_id", intent.getIntExtra("appId", 0) + "");
		params.addBodyParameter("type", intent.getStringExtra("appType"));
		params.addBodyParameter("flag", intent.getIntExtra("flag", 0) + "");
		String url = "https://www.notary.example/fyi/nota/apply/nota_history_matter.htm";
		HttpUtil.request(this, url, true, params, new HistoryMatterCallback(this));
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
	 * 用 historyMatters 刷新列表
	 */
	static void refreshList(HistoryMatterActivity activity) {
		// A new adapter is built on every call, so the list shows exactly the current
		// historyMatters. The field must be set before this runs.
		activity.listView.setAdapter(new MatterHistoryAdapter(activity, activity.historyMatters));
	}
}
