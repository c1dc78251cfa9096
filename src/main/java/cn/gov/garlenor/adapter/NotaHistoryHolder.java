/*
 * Caches a history row's four text views, its action button, the action layout and the divider as
 * the row's tag.
 */
package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class NotaHistoryHolder {
	TextView time;
	TextView matterName;
	TextView status;
	TextView total;
	Button actionButton;
	View divider;
	LinearLayout actionLayout;
}
