/*
 * Confirm handler for the cancel dialog. It dismisses the dialog and, when the second fragment has
 * an application id, posts that id as app_id to the item-cancel endpoint behind a progress dialog.
 * CancelItemCallback handles the reply.
 */
package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.view.CustomDialog;

import com.lidroid.xutils.http.RequestParams;

final class CancelItemClickListener implements View.OnClickListener {

	final SecondFragment fragment;
	private final CustomDialog dialog;

	CancelItemClickListener(SecondFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// With no appId nothing is sent, so the matter list and spinner stay as they are.
		if (fragment.appId != null) {
			MyProcessDialog.showDialog(fragment.getActivity(), "请稍后...",
					false, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter(
					"app_id",
					fragment.appId);
			HttpUtil.request(fragment.appContext,
					"https://www.notary-office.example/fyi/nota/apply/cancle_item.htm", true, params,
					new CancelItemCallback(this));
		}
	}
}
