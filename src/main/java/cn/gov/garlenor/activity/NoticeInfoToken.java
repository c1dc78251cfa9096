/*
 * Gives Gson the NoticeInfo type through getType; the NoticeCallback it stores is not read in this
 * class.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.entity.NoticeInfo;

import com.google.gson.reflect.TypeToken;

final class NoticeInfoToken extends TypeToken<NoticeInfo> {
    final NoticeCallback activity;

    NoticeInfoToken(NoticeCallback noticeCallback) {
        super();
        this.activity = noticeCallback;
    }
}
