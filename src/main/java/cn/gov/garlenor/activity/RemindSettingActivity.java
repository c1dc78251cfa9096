/*
 * Loads and saves the member's reminder subscription settings. onCreate posts member_id and hands
 * the reply to RemindConfigCallback, which is given this activity. showConfig builds a
 * MsgSetAdapter from config. The header's right icon posts the checked reminder IDs as a
 * comma-separated list to a save URL, with the reply going to RemindSaveCallback.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MsgSetAdapter;
import cn.gov.garlenor.entity.MsgSetConfig;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅设置
 */
public class RemindSettingActivity extends BaseActivity {
	ListView remindList;

	MsgSetAdapter adapter;
	MsgSetConfig config = null;
	List<Integer> selectedIds = new ArrayList<Integer>();

	void showConfig() {
		// With a null config, no adapter is made and the list is left unchanged. adapter stays
		// null, so the save action does nothing.
		if (config != null) {
			adapter = new MsgSetAdapter(this, config);
			remindList.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;

		case R.id.common_header_right_iv:
			// Nothing is saved before the settings have been loaded.
			if (adapter == null) {
				break;
			}
			// The IDs are joined with commas, and no comma follows the last one. For example,
			// checked IDs 3, 7 and 9 give "3,7,9". When nothing is checked, an empty string is
			// sent.
			String ids = "";
			for (int i = 0; i < adapter.getCheckedReminds().size(); i++) {
				ids += adapter.getCheckedReminds().get(i).getID();
				if (i < adapter.getCheckedReminds().size() - 1) {
					ids += ",";
				}
			}
			MyProcessDialog.showDialog(RemindSettingActivity.this, "正在保存，请稍后···", true, false);
			RequestParams params = new RequestParams();
			// member_id is sent as the text form of appContext.getLoginType(), the same value used
			// when loading.
			params.addBodyParameter("member_id", String.valueOf(appContext.getLoginType()));
			params.addBodyParameter("id", ids);
			HttpUtil.request(this, "https://www.notary.example/fyi/nota/profile/getmsn_perset.htm", true, params, new RemindSaveCallback(this));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind_setting);

		initViews();
		titleView.setText(getResources().getString(R.string.subscribe_setting));
		backButton.setOnClickListener(this);
		// The right header icon is given a save image and is handled in onClick as the save
		// action.
		rightImage.setImageResource(R.drawable.acti_save);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(this);
		remindList = (ListView) findViewById(R.id.acti_remind_list);

		// The dialog opens before the load request starts.
		MyProcessDialog.showDialog(RemindSettingActivity.this, "正在获取配置，请稍后···", true, false);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("member_id", String.valueOf(appContext.getLoginType()));
		HttpUtil.request(RemindSettingActivity.this, "https://www.notary.example/fyi/nota/profile/getmsnset.htm", true, requestParams,
				new RemindConfigCallback(this));
	}
}
