/*
 * Caches an upload group row's title and arrow views between rebinds.
 */
package cn.gov.garlenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UploadGroupViewHolder {
	TextView titleView;
	ImageView arrowView;

	UploadGroupViewHolder(){}
}
