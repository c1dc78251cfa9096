/*
 * Handles taps on a document grid; the behaviour depends on the adapter's state. When state is
 * null, "0" or "5", cell 0 opens the upload screen for the group, and the other cells open an
 * image viewer over the cells after it. For any other state every cell is an image, and the viewer
 * gets all of them. The viewer receives the image paths and the page to open; the upload screen is
 * started through the fragment so its result returns there.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.activity.ImageDetailsActivity;
import cn.gov.garlenor.activity.UpdateDocumentActivity;

import java.util.ArrayList;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 关联的数据集合适配器实例
	 */
	final DocumentExpandableAdapter adapter;
	private final AttachmentAdapter gridAdapter;
	private final int groupPosition;
	private final int childPosition;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            数据集合适配器实例
	 * @param gridAdapter
	 *            网格列表项适配器
	 * @param groupPosition
	 *            列表项组索引
	 * @param childPosition
	 *            子列表项索引
	 */
	ImageGridItemClickListener(DocumentExpandableAdapter adapter, AttachmentAdapter gridAdapter, int groupPosition, int childPosition){
		this.adapter = adapter;
		this.gridAdapter = gridAdapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String state=adapter.state;
		if(state!=null){
			// These two values, like null, treat the first cell as the upload entry; the null case
			// is handled by the matching branch below.
			if (state.equals("0")||state.equals("5")) {
				if (position == 0) {
					// 点击第一项，上传证件
					try {
						Intent intent = new Intent(adapter.context,
								UpdateDocumentActivity.class);
						// 点击的是哪一个组
						intent.putExtra("groupPosition", groupPosition);
						// 每个组的第几个children
						intent.putExtra("childPosition", childPosition);
						// 证件照片类型值
						intent.putExtra("attachment_type",
								adapter.documentTypes.get(groupPosition)
										.getDD_KEY());
						// 证件名称
						intent.putExtra(
								"attachment_value",
								adapter.documentTypes.get(groupPosition)
										.getDD_VALUE());
						// app ID
						intent.putExtra("app_id", adapter.appId);
						// Any exception while building or starting this intent is caught and
						// ignored, so the tap then does nothing.
						adapter.fragment.startActivityForResult(intent, 1);

					} catch (Exception e) {
					}
				} else {
					// 点击详情
					if (gridAdapter.getCount() >= 2) {
						Intent intent = new Intent(adapter.context,
								ImageDetailsActivity.class);
						ArrayList<String> imageUrls = new ArrayList<String>();
						int length = gridAdapter.getCount();
						// Starting at 1 skips the upload cell: with four cells, a tap on cell 2
						// gives three paths and page 1, the second image.
						for (int i = 1; i < length; i++) {
							// 收集组里面每个图片的路径
							imageUrls.add(gridAdapter
									.getImageAttribute(i).getPath());
						}
						intent.putStringArrayListExtra("images", imageUrls);
						int currentPage = position - 1;
						intent.putExtra("currentPage", currentPage);
						adapter.context.startActivity(intent);
					}
				}
			}else{
				// No upload cell exists here, so every cell is an image and the tapped position is
				// the page itself: with three cells, a tap on cell 2 opens page 2 of three.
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
					intent.putExtra("currentPage", position);
					adapter.context.startActivity(intent);
				}
			}
		}else{
			if (position == 0) {
				// 点击第一项，上传证件
				try {
					Intent intent = new Intent(adapter.context,
							UpdateDocumentActivity.class);
					// 点击的是哪一个组
					intent.putExtra("groupPosition", groupPosition);
					// 每个组的第几个children
					intent.putExtra("childPosition", childPosition);
					// 证件照片类型值
					intent.putExtra("attachment_type",
							adapter.documentTypes.get(groupPosition)
									.getDD_KEY());
					// 证件名称
					intent.putExtra(
							"attachment_value",
							adapter.documentTypes.get(groupPosition)
									.getDD_VALUE());
					// app ID
					intent.putExtra("app_id", adapter.appId);
					adapter.fragment.startActivityForResult(intent, 1);

				} catch (Exception e) {
				}
			} else {
				// 点击详情
				if (gridAdapter.getCount() >= 2) {
					Intent intent = new Intent(adapter.context,
							ImageDetailsActivity.class);
					ArrayList<String> imageUrls = new ArrayList<String>();
					int length = gridAdapter.getCount();
					for (int i = 1; i < length; i++) {
						// 收集组里面每个图片的路径
						imageUrls.add(gridAdapter
								.getImageAttribute(i).getPath());
					}
					intent.putStringArrayListExtra("images", imageUrls);
					int currentPage = position - 1;
					intent.putExtra("currentPage", currentPage);
					adapter.context.startActivity(intent);
				}
			}
		}
		
	}
}
