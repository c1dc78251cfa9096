/*
 * Caches a module row's icon and name views as its tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 模块列表项的视图
 *
 */
final class ModuleHolder {
	ImageView icon;
	TextView name;
}
