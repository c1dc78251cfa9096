/*
 * Handles the server's reply to a send-code request. A failed request shows the error text. A
 * reply with reason phrase "OK" is parsed as JSON holding a boolean "success" and a string "msg".
 * On success it shows msg plus a sent notice, starts the builder's resend timer and disables the
 * send button. Otherwise it only shows msg.
 */
package cn.gov.garlenor.dialog;

import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class SendCodeCallback extends RequestCallBack<Object>
{
    final PhoneVerifyBuilder builder;

    SendCodeCallback(PhoneVerifyBuilder builder)
    {
        this.builder = builder;
    }

    @Override
    public final void onFailure(HttpException error, String errorMsg)
    {
        // The library's error message is shown as it is, with no retry.
        MessageUtils.showToast(builder.context, errorMsg);
    }

    @Override
    public final void onSuccess(ResponseInfo<Object> responseInfo)
    {
        // Replies whose reason phrase is not "OK" are ignored without any message to the user.
        if (responseInfo.reasonPhrase.equals("OK"))
        {
            String result = responseInfo.result.toString();
            try
            {
                JSONObject jsonObj = new JSONObject(result);
                // getBoolean and getString throw if the key is missing or has the wrong type. That
                // case falls into the catch below.
                boolean success = jsonObj.getBoolean("success");
                String msg = jsonObj.getString("msg");

                if (success)
                {
                    MessageUtils.showToast(builder.context, msg);
                    MessageUtils.showToast(builder.context, "验证码已发送您的手机···");
                    // The button stays disabled until ResendTimer.onFinish re-enables it about 60
                    // seconds later.
                    builder.timer.start();
                    builder.sendButton.setEnabled(false);
                } else
                {
                    MessageUtils.showToast(builder.context, msg);
                }
            } catch (Exception e)
            {
                // Any parse failure, including a non-JSON body, shows a single generic failure
                // toast.
                MessageUtils.showToast(builder.context, "手机绑定失败，请重试");
            }
        }
    }
}
