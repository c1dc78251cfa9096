/*
 * Caches the image grid of an upload child row between rebinds.
 */
package cn.gov.garlenor.adapter;

import cn.gov.garlenor.view.MyGridView;

final class UploadChildViewHolder {
	MyGridView grid;

	UploadChildViewHolder(){}
}
