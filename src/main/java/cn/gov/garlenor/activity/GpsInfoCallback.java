/*
 * Handles the reply carrying a location's details for GpsActivity. The progress dialog closes
 * either way. An OK reply is read as a JSON object whose five string fields fill the screen.
 * LEFT_NAME goes to the phone text, RIGHT_NAME to the name text and INFO_CONTENT to the address
 * text. The two paths are loaded as images into the marker and arrow icons through the location
 * helper.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class GpsInfoCallback extends RequestCallBack<Object> {

    final GpsActivity activity;

    GpsInfoCallback(GpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showError(activity.getApplicationContext(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        MyProcessDialog.closeDialog();
        // A reply whose reason phrase is not OK is dropped with no message.
        if (responseInfo.reasonPhrase.equals("OK")) {
            String result = responseInfo.result.toString();
            // All five keys are read before any view changes. A reply missing any of them leaves
            // the screen untouched and shows a server-error toast.
            try {
                JSONObject jo = new JSONObject(result);
                String infoContent = jo.getString("INFO_CONTENT");
                String rightName = jo.getString("RIGHT_NAME");
                String leftName = jo.getString("LEFT_NAME");
                String leftPath = jo.getString("LEFT_PATH");
                String rightPath = jo.getString("RIGHT_PATH");
                activity.phoneText.setText(leftName);
                activity.nameText.setText(rightName);
                activity.addressText.setText(infoContent);
                activity.locationHelper.loadImage(leftPath, activity.markerIcon);
                activity.locationHelper.loadImage(rightPath, activity.arrowIcon);
            } catch (Exception e) {
                MessageUtils.showToast(activity.getApplication(), "服务器异常");
            }
        }
    }
}
