/*
 * Caches a help row's name view, stored as the row's tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.TextView;

final class HelpHolder {
	public TextView name;
}
