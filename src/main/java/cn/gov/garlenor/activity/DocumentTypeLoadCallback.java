/*
 * Handles the reply that loads FindPasswordActivity's document types and notice text. An OK reply
 * is parsed as a JSON object. Gson turns its TYPE_LIST string into the activity's documentTypes
 * list, which fills the card type spinner, and INFO_CONTENT goes into the content text. A JSON
 * error shows a toast asking the user to go back and retry. A non-OK reply shows its reason
 * phrase, and a request failure goes to HttpUtil.showError.
 */
package cn.gov.garlenor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

final class DocumentTypeLoadCallback extends RequestCallBack<Object> {

    final FindPasswordActivity activity;

    DocumentTypeLoadCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        HttpUtil.showError(activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        String result = responseInfo.result.toString();
        if (responseInfo.reasonPhrase.equals("OK")) {
            try {
                JSONObject jo = new JSONObject(result);
                // getString throws JSONException when a key is absent. Both keys are read before
                // any view changes, so a reply missing INFO_CONTENT also skips the spinner update.
                String typeListObject = jo.getString("TYPE_LIST");
                String noticeContent = jo.getString("INFO_CONTENT");
                if (typeListObject != null) {
                    Type type = new DocumentTypeListType(this).getType();
                    activity.documentTypes = JsonUtil.fromJson(typeListObject, type);
                    WidgetUtils.setSpinnerAdapter(activity, activity.cardTypeSpinner, activity.documentTypes);
                }
                activity.contentText.setText(noticeContent);
            } catch (JSONException e) {
                activity.showToast("程序异常，请返回重试");
            }
        } else {
            MessageUtils.showToast(activity, responseInfo.reasonPhrase);
        }
    }
}
