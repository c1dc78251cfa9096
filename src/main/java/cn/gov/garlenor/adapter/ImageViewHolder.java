/*
 * Caches a grid cell's views; AttachmentAdapter stores it as the cell's tag.
 */
package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.ImageView;

final class ImageViewHolder {

	ImageView image;
	
	/**
	 * 删除按钮
	 */
	View deleteButton;
}
