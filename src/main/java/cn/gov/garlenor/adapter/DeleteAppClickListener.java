package cn.gov.garlenor.adapter;

import android.view.View;

import cn.gov.garlenor.bean.response.AppApplicationApplyBean;

/**
 * Deletes one application; the request and the list update are left to
 * ApplyListAdapter.postApplyAction, given the row's position.
 */
final class DeleteAppClickListener implements View.OnClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final ApplyListAdapter adapter;
	private final AppApplicationApplyBean bean;
	private final int position;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param bean
	 *            申请
	 * @param position
	 *            删除项在列表中的索引位置
	 */
	DeleteAppClickListener(ApplyListAdapter adapter, AppApplicationApplyBean bean,
			int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.postApplyAction(bean.getAPP_ID(),
				position, "https://www.notary-office.example/fyi/nota/apply/app_del.htm");
	}
}
