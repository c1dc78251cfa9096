/*
 * Fetches all messages for MessageBoxActivity. Both outcomes close the progress dialog, and a
 * failure toasts the error text. An OK reply is parsed into allMessages, and then
 * splitMessagesByStatus divides them. Any exception during parsing or splitting shows a fixed
 * server-error toast instead.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.MyProcessDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;


import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;

/**
 * 分离消息集合实现类 (非 Javadoc)
 *
 * @see com.lidroid.xutils.http.callback.RequestCallBack#onFailure(com.lidroid.xutils.exception.HttpException,
 * java.lang.String)
 */
final class MessageListCallback extends RequestCallBack<Object> {

    /** 父类 */
    final MessageBoxActivity activity;

    MessageListCallback(MessageBoxActivity messageBoxActivity) {
        super();
        activity = messageBoxActivity;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        MyProcessDialog.closeDialog();
        HttpUtil.showToast(activity.getApplication(), msg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> info) {
        MyProcessDialog.closeDialog();
        // Non-OK reason phrases leave allMessages as it was.
        if (info.reasonPhrase.equals("OK")) {
            try {
                java.lang.reflect.Type type = (new MessageListToken(this)).getType();
                activity.allMessages = JsonUtil.fromJson(info.result.toString(), type);
                // Called only after allMessages has been assigned the newly parsed list.
                activity.splitMessagesByStatus();
            } catch (Exception exception) {
                HttpUtil.showToast(activity.getApplication(), "服务器异常");
            }
        }
    }
}
