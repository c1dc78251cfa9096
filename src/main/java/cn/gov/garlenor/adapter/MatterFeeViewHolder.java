/*
 * Holds one fee row's text views so a recycled row can be refilled without looking each view up
 * again.
 */
package cn.gov.garlenor.adapter;

import android.widget.TextView;

/**
 * Views of one fee row (matter name, each fee and the total), kept in the row's tag.
 */
final class MatterFeeViewHolder {
	TextView nameView;
	TextView matterFeeView;
	TextView translateFeeView;
	TextView attaTranslateFeeView;
	TextView copyFeeView;
	TextView postFeeView;
	TextView otherFeeView;
	TextView lawServeFeeView;
	TextView deliveryFeeView;
	TextView totalFeeView;
}
