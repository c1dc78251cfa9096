/*
 * Handles the first load of HelpFragment's help list. It closes the progress dialog and parses the
 * reply into HelpBean items. A non-empty list is shown through a new HelpAdapter. An empty or null
 * result, or a failed request, shows the no-network view instead.
 */
package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.adapter.HelpAdapter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

final class HelpListCallback extends RequestCallBack<Object> {
	final HelpFragment fragment;

	HelpListCallback(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.getActivity(), msg);
		fragment.noNetworkView.setVisibility(View.VISIBLE);
		fragment.listView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		// A reason phrase other than "OK" leaves both views as they were.
		if (responseInfo.reasonPhrase.equals("OK")) {
			Type type = new HelpListType(this).getType();
			// items is replaced rather than filled in place, and may be null here, which the next
			// check handles.
			fragment.items = JsonUtil.fromJson(responseInfo.result.toString(),
					type);
			if (fragment.items != null && !fragment.items.isEmpty()) {
				fragment.noNetworkView.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				// allItems is never cleared here, so two loads of 5 items leave it holding 10.
				fragment.allItems.addAll(fragment.items);
				// The adapter is built on this same items list. HelpRefreshCallback refills that
				// list in place and calls notifyDataSetChanged, and the change shows up here.
				fragment.helpAdapter = new HelpAdapter(fragment.getActivity(),
						fragment.items);
				fragment.listView.setAdapter(fragment.helpAdapter);
			} else {
				fragment.noNetworkView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			}
		}
	}
}
