/*
 * Opens CreateActivity to continue an application. On click it packs the application's APP_ID and
 * BH, the state given at construction and the flag "now" into a Bundle. The Bundle is sent as the
 * "bundle" extra, and the activity is started from the adapter's context.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;

/**
 * 继续申请点击事件
 * 
 * 
 */
final class ContinueApplyListener implements View.OnClickListener {
	final ApplyListAdapter adapter;
	/** 申请对象 */
	private final AppApplicationApplyBean applyBean;
	/** 状态 */
	private final String state;

	ContinueApplyListener(final ApplyListAdapter adapter,
			final AppApplicationApplyBean item, final String state) {
		this.adapter = adapter;
		this.applyBean = item;
		this.state = state;
	}

	@Override
	public void onClick(final View view) {
		// 处理点击: 进入公证申请界面:
		final Intent intent = new Intent(this.adapter.context,
				CreateActivity.class);
		final Bundle data = new Bundle();
		data.putString("app_id", this.applyBean.getAPP_ID());
		data.putString("state", this.state);
		data.putString("flag", "now");
		data.putString("bh", this.applyBean.getBH());
		// The values travel inside the "bundle" extra, not as separate top-level extras of the
		// intent.
		intent.putExtra("bundle", data);
		this.adapter.context.startActivity(intent);
	}
}
