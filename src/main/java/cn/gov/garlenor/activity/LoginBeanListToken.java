/*
 * Gson type token for a List of LoginBean, used by LoginCallback to parse the List field of a
 * password-login reply.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.LoginBean;

import java.util.List;

/**
 * 解析json 用于登录界面 LoginCallback TypeToken (非 Javadoc)
 *
 * @see com.google.gson.reflect.TypeToken
 */
final class LoginBeanListToken extends com.google.gson.reflect.TypeToken<List<LoginBean>> {

	LoginBeanListToken(LoginCallback callback) {
		super();
	}

}
