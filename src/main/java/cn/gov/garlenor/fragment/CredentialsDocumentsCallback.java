package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.Documents;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 初始化界面回调类
 */
final class CredentialsDocumentsCallback extends RequestCallBack<Object> {
	final CredentialsWillUploadFragment fragment;

	CredentialsDocumentsCallback(CredentialsWillUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		HttpUtil.showFailure(fragment.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		// Only a reason phrase of exactly "OK" is handled. Any other status is ignored here with
		// no message shown.
		if (responseInfo.reasonPhrase.equals("OK")) {
			Type type = new DocumentsListType(this).getType();
			// Clear before adding so that a reload replaces the documents instead of appending
			// duplicates.
			if (!fragment.documents.isEmpty()) {
				fragment.documents.clear();
			}
			List<Documents> lists = JsonUtil.fromJson(responseInfo.result.toString(), type);
			// A reply that is no list is a failure, shown over the emptied list.
			if (lists == null) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			} else {
				fragment.documents.addAll(lists);
			}
			// Runs only after documents holds the newly parsed list, or none after a failure.
			fragment.imageGroups.clear();
			CredentialsWillUploadFragment.showDocuments(fragment);
		}
	}
}
