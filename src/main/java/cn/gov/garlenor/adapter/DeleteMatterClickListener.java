/*
 * Sends the delete request for one matter row. It shows a progress dialog, posts the matter's item
 * id and the adapter's application id, and hands the reply to DeleteMatterCallback along with the
 * row's position.
 */
package cn.gov.garlenor.adapter;

import android.view.View;

import cn.gov.garlenor.bean.response.NatorizationMatter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

final class DeleteMatterClickListener implements View.OnClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final NotarizationListAdapter adapter;
	private final int position;
	private final NatorizationMatter matter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param position
	 *            删除项对应的索引位置
	 * @param matter
	 *            委托事项
	 */
	DeleteMatterClickListener(NotarizationListAdapter adapter, int position,
			NatorizationMatter matter) {
		this.adapter = adapter;
		this.position = position;
		this.matter = matter;
	}

	@Override
	public void onClick(View v) {
		// The dialog stays up until DeleteMatterCallback closes it, in either its failure handler
		// or its success handler.
		MyProcessDialog.showDialog(adapter.context, "请稍后...", true,
				false);

		// 发送删除请求
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("item_id", matter.getOUT_ITEM_ID());
		requestParams.addBodyParameter("app_id", adapter.appId);
		// The position was captured when the row was bound; each removal triggers a rebind, so the
		// remaining rows get fresh positions.
		HttpUtil.sendRequest(
				adapter.context,
				"https://www.notary-office.example/fyi/nota/apply/item_del.htm",
				true, requestParams,
				new DeleteMatterCallback(this.adapter, this.position));
	}
}
