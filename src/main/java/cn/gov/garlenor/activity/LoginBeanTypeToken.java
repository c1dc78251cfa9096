/*
 * Gson type token for a List of LoginBean, used by GestureLoginCallback to turn the List field of
 * a gesture-login reply into login records.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.LoginBean;

import java.util.List;

/**
 * 解析json 用于手势密码登录界面 GestureLoginCallback TypeToken (非 Javadoc)
 *
 * @see com.google.gson.reflect.TypeToken
 */
final class LoginBeanTypeToken extends com.google.gson.reflect.TypeToken<List<LoginBean>> {

    LoginBeanTypeToken(GestureLoginCallback gestureLoginCallback) {
        super();
    }

}
