/*
 * Handles the server reply to the item-cancel request from CancelItemClickListener. When the body
 * contains true, the second fragment's chosen notarization items are emptied and hidden, and the
 * spinner's current position becomes the accepted one.
 */
package cn.gov.garlenor.fragment;

import android.widget.LinearLayout;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class CancelItemCallback extends RequestCallBack<Object> {
	final CancelItemClickListener parent;

	CancelItemCallback(CancelItemClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(parent.fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		// Unlike the third step's callbacks, the reason phrase must equal OK exactly.
		boolean ok = info.reasonPhrase.equals("OK");
		if (ok) {
			String result = info.result.toString();
			if (result.contains("true")) {
				parent.fragment.matterList.clear();
				parent.fragment.selectedAdapter.notifyDataSetChanged();
				parent.fragment.selectedLayout.setVisibility(LinearLayout.GONE);
				// pendingIndex becomes the current spinner position, so CountrySelectListener and
				// CancelDialogClickListener now treat the shown country as accepted.
				parent.fragment.pendingIndex = parent.fragment.countrySpinner.getSelectedItemPosition();
			}
		}
	}
}
