/*
 * Fills RegisterActivity's credentialsTypeSpinner with document types. An OK body is parsed into
 * documentTypes with RegisterDocumentTypeListToken, and a non-empty list goes to the spinner
 * through WidgetUtils. A null or empty list shows a no-data toast, a reply that is not OK shows
 * its reason phrase as a toast, and an HTTP failure does nothing.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

final class RegisterDocumentTypeCallback extends RequestCallBack<Object> {
    final RegisterActivity activity;

    RegisterDocumentTypeCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        final String reasonPhrase = info.reasonPhrase;
        if (reasonPhrase.equals("OK")) {
            final String responseString = info.result.toString();
            // documentTypes is overwritten on every OK reply, including with null or an empty
            // list.
            this.activity.documentTypes = JsonUtil.fromJson(responseString, new RegisterDocumentTypeListToken(this).getType());
            final List<DocumentType> documentTypeList = this.activity.documentTypes;
            if (documentTypeList != null && !documentTypeList.isEmpty()) {
                WidgetUtils.setSpinnerAdapter(this.activity, this.activity.credentialsTypeSpinner, this.activity.documentTypes);
                return;
            }
            MessageUtils.showToast(this.activity, "暂无数据");
            return;
        }
        MessageUtils.showToast(this.activity, reasonPhrase);
    }
}
