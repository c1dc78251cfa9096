/*
 * Caches a message row's title view as that row's tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.TextView;

final class MessageHolder {
	public TextView title;
}
