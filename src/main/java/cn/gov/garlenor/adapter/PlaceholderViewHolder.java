/*
 * Caches a placeholder row's label and button, kept as the row's tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.Button;
import android.widget.TextView;

final class PlaceholderViewHolder {
	TextView label;
	Button button;

	PlaceholderViewHolder() {
	}
}
