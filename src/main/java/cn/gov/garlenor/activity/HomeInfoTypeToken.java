/*
 * Gson type token for a single HomeInfo object, used by HomeInfoCallback to parse the
 * personal-information reply.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.HomeInfo;

/**
 * TypeToken解析json 用于个人信息 (非 Javadoc)
 *
 * @see com.google.gson.reflect.TypeToken
 */
final class HomeInfoTypeToken extends com.google.gson.reflect.TypeToken<HomeInfo> {
    HomeInfoTypeToken(HomeInfoCallback callback) {
        super();
    }
}
