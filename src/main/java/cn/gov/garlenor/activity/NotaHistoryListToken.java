/*
 * Captures the generic type List<NotaHistory> for JsonUtil.fromJson through getType;
 * NowDealNetApplyCallback builds one per reply, and the callback it stores is not read here.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.NotaHistory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class NotaHistoryListToken extends TypeToken<List<NotaHistory>> {
    final NowDealNetApplyCallback activity;

    NotaHistoryListToken(NowDealNetApplyCallback nowDealNetApplyCallback) {
        super();
        this.activity = nowDealNetApplyCallback;
    }
}
