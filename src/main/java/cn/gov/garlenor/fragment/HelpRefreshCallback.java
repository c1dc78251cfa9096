package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.adapter.HelpAdapter;
import cn.gov.garlenor.bean.response.HelpBean;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取帮助列表回调处理类
 */
final class HelpRefreshCallback extends RequestCallBack<Object> {
	final HelpFragment fragment;

	HelpRefreshCallback(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// Unlike the initial load, a failure here leaves the current list and views as they are.
		HttpUtil.showFailure(fragment.getActivity(), msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		if (responseInfo.reasonPhrase.equals("OK")) {
			Type type = new HelpRefreshType(this).getType();
			List<HelpBean> list = JsonUtil.fromJson(responseInfo.result.toString(),
					type);
			// A reply that is no list is a failure: the current list and views stay.
			if (list == null) {
				HttpUtil.showFailure(fragment.getActivity(), "服务器异常");
				return;
			}
			// With no list from the first load, the search's results become the shown list.
			if (fragment.helpAdapter == null) {
				fragment.items = new ArrayList<HelpBean>();
				fragment.helpAdapter = new HelpAdapter(fragment.getActivity(), fragment.items);
				fragment.listView.setAdapter(fragment.helpAdapter);
				fragment.noNetworkView.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			}
			// items is refilled in place rather than replaced, so helpAdapter, built on this list,
			// sees the change.
			if (!fragment.items.isEmpty()) {
				fragment.items.clear();
			}
			fragment.items.addAll(list);
			fragment.helpAdapter.notifyDataSetChanged();
		}
	}
}
