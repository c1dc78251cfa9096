/*
 * Captures the generic type List<NotaHistory> so that Gson can parse the history reply; the stored
 * callback is not read in this class.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.NotaHistory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// 注释用户信息查询历史记录解析类
final class NotaHistoryListType extends TypeToken<List<NotaHistory>> {
	NotaHistoryListType(RegistrationHistoryCallback activity){
		this.activity = activity;
	}	
	@SuppressWarnings("unused")
	final RegistrationHistoryCallback activity;
}
