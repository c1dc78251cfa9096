/*
 * Caches a remind row's name and checkbox views as its tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class MsgSetHolder {
	TextView name;
	CheckBox checkBox;
}
