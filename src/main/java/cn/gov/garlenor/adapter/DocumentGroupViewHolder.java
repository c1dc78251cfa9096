/*
 * Caches a group row's title and arrow views, kept as the row's tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DocumentGroupViewHolder {
	TextView titleView;
	ImageView arrowView;

	DocumentGroupViewHolder(){}
}
