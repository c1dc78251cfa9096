/*
 * Supplies the generic type List<SelectedImage> for parsing the attachment list; the stored
 * callback is not read in this class.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.SelectedImage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// 罗列所有图片解析
@SuppressWarnings("unused")
final class SelectedImageListType extends TypeToken<List<SelectedImage>> {
	SelectedImageListType(SelectedImagesCallback callback){
		this.callback = callback;
	}
	final SelectedImagesCallback callback;
}
