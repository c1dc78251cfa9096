/*
 * Handles the home page reply for HomeFragment. It closes the progress dialog and parses the reply
 * into a HomeBean. It then stores the notice list and the grid items and rebinds the grid to a new
 * HomeItemAdapter. A null bean or a failed request shows the no-network image and hides the grid.
 */
package cn.gov.garlenor.fragment;

import android.view.View;

import cn.gov.garlenor.adapter.HomeItemAdapter;
import cn.gov.garlenor.bean.response.HomeBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 主页数据回调类
 */
final class HomeDataCallback extends RequestCallBack<Object> {
	final HomeFragment fragment;

	HomeDataCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.getActivity(), msg);
		fragment.noNetworkImage.setVisibility(View.VISIBLE);
		fragment.gridView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String result = responseInfo.result.toString();
			// The empty catch swallows any exception from parsing or from the view updates, with
			// no message. Views set before the throw keep their new state.
			try {
				HomeBean homeBean = JsonUtil
						.fromJson(result, HomeBean.class);
				if (homeBean != null) {
					fragment.noNetworkImage.setVisibility(View.GONE);
					fragment.gridView.setVisibility(View.VISIBLE);
					// Assigned before showNoticeList runs, so that call sees the new notices.
					fragment.noticeList = homeBean.getGGLIST();
					HomeFragment.showNoticeList(fragment);
					// homeItems is replaced on each load. HomeItemClickListener indexes it by grid
					// position, so it must be the same list given to the adapter below.
					fragment.homeItems = homeBean.getSYLIST();
					fragment.gridAdapter = new HomeItemAdapter(
							fragment.getActivity(), fragment.homeItems);
					fragment.gridView.setAdapter(fragment.gridAdapter);
				} else {
					fragment.noNetworkImage.setVisibility(View.VISIBLE);
					fragment.gridView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		}
	}

}
