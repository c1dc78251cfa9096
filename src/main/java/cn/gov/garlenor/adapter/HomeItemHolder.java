package cn.gov.garlenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached icon and title views of one home row, kept in its tag.
 */
final class HomeItemHolder {
	ImageView icon;
	TextView title;
}
