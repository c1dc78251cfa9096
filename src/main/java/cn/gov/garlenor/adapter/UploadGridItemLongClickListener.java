/*
 * Toggles an image cell's flag between 0 and 1 on a long press and refreshes the grid. In mode 0
 * it skips cell 0, since that cell is the upload entry.
 */
package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.bean.response.ImageAttribute;

final class UploadGridItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final UploadDocumentsAdapter adapter;
	private final AttachmentAdapter gridAdapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param gridAdapter
	 *            网格列表项适配器
	 */
	UploadGridItemLongClickListener(UploadDocumentsAdapter adapter, AttachmentAdapter gridAdapter){
		this.adapter = adapter;
		this.gridAdapter = gridAdapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		if (adapter.mode == 0 && position != 0) {
			ImageAttribute attribute = gridAdapter
					.getImageAttribute(position);
			if (attribute.getFlag() == 0) {
				attribute.setFlag(1);
			} else {
				attribute.setFlag(0);
			}
			gridAdapter.notifyDataSetChanged();
			return true;
		} else if (adapter.mode == 1) {
			ImageAttribute attribute = gridAdapter
					.getImageAttribute(position);
			if (attribute.getFlag() == 0) {
				attribute.setFlag(1);
			} else {
				attribute.setFlag(0);
			}
			gridAdapter.notifyDataSetChanged();
			return true;
		}
		// Returning false leaves the long press unconsumed, as happens for cell 0 in mode 0.
		return false;
	}
}
