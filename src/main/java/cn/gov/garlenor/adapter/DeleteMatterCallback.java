/*
 * Handles the reply to a matter deletion. It first closes the progress dialog that
 * DeleteMatterClickListener opened. On an OK reply it parses the new fee, removes the row at the
 * stored position, and updates the adapter's fee text and bottom bar.
 */
package cn.gov.garlenor.adapter;

import android.view.View;

import cn.gov.garlenor.bean.response.SelectedNatorizationBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 删除委托事项HTTP请求回调
 * 
 */
final class DeleteMatterCallback extends RequestCallBack<Object> {

	/**
	 * 关联的数据集合适配器实例
	 */
	final NotarizationListAdapter adapter;

	/**
	 * 要删除的列表项对应的索引位置
	 */
	private final int position;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param position
	 *            要删除的列表项对应的索引位置
	 */
	DeleteMatterCallback(NotarizationListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(adapter.context, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		String phrase = info.reasonPhrase;
		// Only an OK reason phrase changes the list; any other reply just leaves the dialog
		// closed.
		if (phrase.equals("OK")) {
			// 获得请求结果字符串
			String result = info.result.toString();
			try {
				// Parsing happens before the removal, so a reply that fails to parse leaves the
				// list untouched and shows the failure toast.
				SelectedNatorizationBean bean = JsonUtil.parse(result,
						SelectedNatorizationBean.class);
				// 删除指定索引对应的委托事项
				adapter.matters.remove(position);
				adapter.notifyDataSetChanged();

				// With three matters and position 1 deleted, two remain and the fee from the reply
				// is shown; once the last one goes, the fee reads 0 and the bar is hidden.
				if (adapter.matters.isEmpty()) {
					adapter.feeView.setText("0");
					adapter.bottomBar.setVisibility(View.GONE);
				} else {
					adapter.feeView.setText(bean.getFee());
				}
				MessageUtils.showToast(adapter.context, "删除成功");
			} catch (Exception e) {
				e.printStackTrace();
				MessageUtils.showToast(adapter.context, "删除失败");
			}
		}
	}

}
