/*
 * Toggles an image cell's flag between 0 and 1 on a long press and redraws the grid. This happens
 * only when the first cell is the upload entry (state null, "0" or "5") and the pressed cell is
 * not that first cell.
 */
package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.bean.response.ImageAttribute;

final class ImageGridItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final DocumentExpandableAdapter adapter;
	private final AttachmentAdapter gridAdapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param gridAdapter
	 *            网格列表项适配器
	 */
	ImageGridItemLongClickListener(DocumentExpandableAdapter adapter,
			AttachmentAdapter gridAdapter) {
		this.adapter = adapter;
		this.gridAdapter = gridAdapter;

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String state = adapter.state;
		// Returning true marks the long press as consumed; every other case returns false.
		if (position != 0) {
			if (state != null) {
				if (state.equals("0") || state.equals("5")) {
					ImageAttribute attribute = gridAdapter
							.getImageAttribute(position);
					// Any flag other than 0 becomes 0.
					if (attribute.getFlag() == 0) {
						attribute.setFlag(1);

					} else {
						attribute.setFlag(0);
					}
					gridAdapter.notifyDataSetChanged();
					return true;
				}
			} else {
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
		}

		return false;
	}
}
