/*
 * Routes taps on an upload grid by mode and cell. In mode 0, cell 0 opens the upload screen for
 * the group, and other cells open the image viewer over cells 1 onward. In mode 1, every cell
 * opens the viewer over all cells.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.activity.ImageDetailsActivity;
import cn.gov.garlenor.activity.UploadDocumentsActivity;

import java.util.ArrayList;

final class UploadGridItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final UploadDocumentsAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	private final AttachmentAdapter gridAdapter;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param groupPosition
	 *            列表项组对应的索引位置
	 * @param childPosition
	 *            子列表项对应的索引位置
	 * @param gridAdapter
	 *            网格项列表适配器
	 */
	UploadGridItemClickListener(UploadDocumentsAdapter adapter, int groupPosition, int childPosition, AttachmentAdapter gridAdapter){
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.gridAdapter = gridAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.mode == 0 && position == 0) {
			// 点击第一项，上传证件
			Intent intent = new Intent(adapter.context,
					UploadDocumentsActivity.class);
			// 点击的是哪一个组
			intent.putExtra("groupPosition", groupPosition);
			// 每个组的第几个children
			intent.putExtra("childPosition", childPosition);
			// 证件照片类型值
			intent.putExtra(
					"attachment_type",
					adapter.documents
                            .get(groupPosition).getDD_KEY());

			// 证件名称
			intent.putExtra(
					"uploadName",
					adapter.documents
                            .get(groupPosition).getDD_VALUE());

			// Started through the fragment so the result, under request code 1, returns there; the
			// fragment is set only in mode 0.
			adapter.fragment.startActivityForResult(intent, 1);

		} else if (adapter.mode == 0 && position != 0) {
			// 点击详情
			if (gridAdapter.getCount() >= 2) {
				Intent intent = new Intent(adapter.context,
						ImageDetailsActivity.class);
				ArrayList<String> imageUrls = new ArrayList<String>();
				int length = gridAdapter.getCount();
				// 收集组里面每个图片的路径
				for (int i = 1; i < length; i++) {
					imageUrls.add(gridAdapter.getImageAttribute(i)
							.getPath());
				}
				intent.putStringArrayListExtra("images", imageUrls);
				// Cell 0 is not an image, so with cells 0 to 3, a tap on cell 3 opens page 2 of
				// three paths.
				int currentPage = position - 1;
				intent.putExtra("currentPage", currentPage);
				adapter.context.startActivity(intent);
			}
		} else {
			if (gridAdapter.getCount() > 0) {
				// 点击详情
				Intent intent = new Intent(adapter.context,
						ImageDetailsActivity.class);
				ArrayList<String> imageUrls = new ArrayList<String>();
				int length = gridAdapter.getCount();
				for (int i = 0; i < length; i++) {
					// 收集组里面每个图片的路径
					imageUrls.add(gridAdapter
							.getImageAttribute(i).getPath());
				}
				intent.putStringArrayListExtra("images", imageUrls);
				// There is no upload cell here, so the tapped position is the page: a tap on cell
				// 0 opens the first image.
				intent.putExtra("currentPage", position);
				adapter.context.startActivity(intent);
			}
		}
	}
}
