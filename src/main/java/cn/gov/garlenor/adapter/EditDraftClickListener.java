/*
 * Reopens a draft application for editing when its button is pressed. It starts CreateActivity
 * with the application id, the draft status, and fixed state and flag values, all in one bundle.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;

final class EditDraftClickListener implements View.OnClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final ApplyListAdapter adapter;
	private final AppApplicationApplyBean bean;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param bean
	 *            申请
	 */
	EditDraftClickListener(ApplyListAdapter adapter, AppApplicationApplyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// 编辑
		Intent newIntent = new Intent(adapter.context,
				CreateActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("app_id", bean.getAPP_ID());

		bundle.putString("state", "0");
		bundle.putString("flag", "now");
		bundle.putInt("completeType", bean.getDRAFT_STATUS());

		newIntent.putExtra("bundle", bundle);
		// Started from the context and not for a result, so nothing comes back to the list.
		adapter.context.startActivity(newIntent);
	}
}
