/*
 * Caches the image grid of a document child row between rebinds.
 */
package cn.gov.garlenor.adapter;

import cn.gov.garlenor.view.MyGridView;

final class GridViewHolder {
	MyGridView grid;

	GridViewHolder(){}
}
