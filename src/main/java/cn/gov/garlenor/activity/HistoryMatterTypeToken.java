/*
 * Gson type token for a List of HistoryApplyMatter, used by HistoryMatterCallback to parse the
 * history-application JSON array.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.HistoryApplyMatter;

import java.util.List;

/**
 * 解析json数据,HistoryMatterCallback TypeToken (非 Javadoc)
 *
 * @see com.google.gson.reflect.TypeToken
 */
final class HistoryMatterTypeToken extends
		com.google.gson.reflect.TypeToken<List<HistoryApplyMatter>> {
    HistoryMatterTypeToken(HistoryMatterCallback callback) {
        super();
    }
}
