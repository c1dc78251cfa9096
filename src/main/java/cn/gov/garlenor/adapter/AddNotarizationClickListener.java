/*
 * Opens the screen for adding a notarization to one matter when that row's add button is pressed.
 * It passes the matter's item id and the adapter's application id inside a single bundle extra.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.activity.AdditionOfNotarizationActivity;
import cn.gov.garlenor.bean.response.NatorizationMatter;

final class AddNotarizationClickListener implements View.OnClickListener {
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
	AddNotarizationClickListener(NotarizationListAdapter adapter,
			NatorizationMatter matter) {
		this.adapter = adapter;
		this.matter = matter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				AdditionOfNotarizationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("Item_id", matter.getOUT_ITEM_ID());
		bundle.putString("app_id", adapter.appId);

		intent.putExtra("bundle", bundle);
		// Started through the fragment rather than the context, so the result comes back to that
		// fragment's onActivityResult under request code 1.
		adapter.fragment.startActivityForResult(intent, 1);

	}
}
