/*
 * Handles a press on the send-code button. It validates the phone number and, only when it passes,
 * posts the number as the "mobile" form field. SendCodeCallback handles the reply.
 */
package cn.gov.garlenor.dialog;

import android.view.View;

import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

final class SendCodeClickListener implements View.OnClickListener
{
    final PhoneVerifyBuilder builder;

    SendCodeClickListener(PhoneVerifyBuilder builder)
    {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view)
    {
        // validatePhone() also stores the trimmed-in text in builder.phone, which the next line
        // reads. The two steps must stay in this order.
        if (builder.validatePhone())
        {
            // Body parameters are encoded as UTF-8.
            RequestParams params = new RequestParams("UTF-8");
            params.addBodyParameter("mobile", builder.phone);
            HttpUtil.post(builder.context,
                    "https://www.app-backend.example/fyi/nota/register/getverify.htm",
                    true, params, new SendCodeCallback(builder));
        }
    }
}
