/*
 * Holds the time, matter name and status text views of one application row.
 */
package cn.gov.garlenor.adapter;

import android.widget.TextView;

final class ApplyHolder {
	TextView appTime;
	TextView matterName;
	TextView statusText;
}
