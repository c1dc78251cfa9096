/*
 * Opens the detail screen for one matter in read-only states, passing the matter name, the
 * application id and the matter's item id.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.view.View;

import cn.gov.garlenor.activity.NotaryMatterActivity;
import cn.gov.garlenor.bean.response.NatorizationMatter;

final class OpenMatterClickListener implements View.OnClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final NotarizationListAdapter adapter;
	private final NatorizationMatter matter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param matter
	 *            委托事项
	 */
	OpenMatterClickListener(NotarizationListAdapter adapter,
			NatorizationMatter matter) {
		this.adapter = adapter;
		this.matter = matter;
	}

	@Override
	public void onClick(View v) {
		// Started from the context without a result, unlike the add screen, which goes through the
		// fragment.
		Intent intent = new Intent(adapter.context, NotaryMatterActivity.class);
		intent.putExtra("matter_item", matter.getITEM_NAME());
		intent.putExtra("app_id", adapter.appId);
		intent.putExtra("Item_id", matter.getOUT_ITEM_ID());
		adapter.context.startActivity(intent);
	}
}
