/*
 * Fills four text views of NotaryMatterActivity from a JSON reply. Both outcomes first close the
 * shared MyProcessDialog; a failure then reports the HTTP error. On success, the key names do not
 * match the view names: COPY goes to appIdView, LANG to itemIdView, TRAN to applyTimeView and
 * LEVEL to validTimeView.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class NotaryMatterCallback extends RequestCallBack<Object> {
    final NotaryMatterActivity activity;

    NotaryMatterCallback(NotaryMatterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showHttpError(this.activity.getApplicationContext() , msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        // This uses contains, not equals, so any reason phrase containing OK is accepted. Any
        // other phrase only closes the dialog and shows nothing.
        if (info.reasonPhrase.contains("OK")) {
            String str = info.result.toString();
            try {
                JSONObject jSONObject = new JSONObject(str);
                // All four keys are read before any view is touched. A missing key or bad JSON
                // throws to a server-error toast, so either all four views change or none do.
                String TRAN = jSONObject.getString("TRAN");
                String LEVEL = jSONObject.getString("LEVEL");
                String COPY = jSONObject.getString("COPY");
                String LANG = jSONObject.getString("LANG");
                this.activity.appIdView.setText(COPY);
                this.activity.itemIdView.setText(LANG);
                this.activity.applyTimeView.setText(TRAN);
                this.activity.validTimeView.setText(LEVEL);

            } catch (Exception e) {
                MessageUtils.showToast(this.activity.getApplicationContext(), "服务器异常");
            }
        }
    }
}
