/*
 * Gson type token for a List of DoloadBean. DownloadListCallback uses it to parse the download
 * list reply into that generic type.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.DoloadBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DownloadBeanListType extends TypeToken<List<DoloadBean>> {

    final DownloadListCallback parent;

    DownloadBeanListType(DownloadListCallback parent) {
        this.parent = parent;
    }
}
