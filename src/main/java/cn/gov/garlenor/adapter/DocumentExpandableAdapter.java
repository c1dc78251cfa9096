/*
 * Backs an expandable list with one group per document type and one child row per group, holding a
 * grid of that group's images. Each child bind builds a fresh AttachmentAdapter over the group's
 * image list. It also attaches click and long-click listeners, which read this adapter's
 * package-private context, document types, application id, state and fragment. The group index
 * selects both the title in documentTypes and the image list in imageLists, so the two lists must
 * line up by position.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.fragment.ThridFragment;
import cn.gov.garlenor.view.MyGridView;

import java.util.List;

public final class DocumentExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * {@link android.app.Activity Activity}的上下文
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * 保存分组信息的集合
	 */
	List<DocumentType> documentTypes;
	/**
	 * 保存二级列表每项信息的集合
	 */
	private List<List<ImageAttribute>> imageLists;

	/**
	 * 申请ID
	 */
	String appId;

	/**
	 * Application state handed on to the grid listeners; null, "0" or "5" make the first grid cell
	 * open the upload screen.
	 */
	String state;
	
	/**
	 * Fragment that receives upload results, since the click listener starts the upload screen
	 * through it with request code 1.
	 */
	ThridFragment fragment;
	
	
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            {@link android.app.Activity Activity}的上下文
	 * @param documentTypes
	 *            分组数据集合
	 * @param imageLists
	 *            子列表项数据集合
	 * @param appId
	 *            申请ID
	 * @param state
	 *            状态
	 * @param fragment
	 *            所在的Fragment
	 */
	public DocumentExpandableAdapter(Context context,
			List<DocumentType> documentTypes,
			List<List<ImageAttribute>> imageLists, String appId, String state,ThridFragment fragment) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.documentTypes = documentTypes;
		this.imageLists = imageLists;
		this.appId = appId;
		this.state = state;
		this.fragment=fragment;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return imageLists.get(groupPosition).get(childPosition);
	}

	/**
	 * Each group has at most one child, so the child index, which is 0 in practice, serves as its
	 * id.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		// A group with a null image list reports no children, so this branch returns no view.
		if (imageLists.get(groupPosition) == null) {
			view = null;
		} else {
			GridViewHolder holder;
			if (view == null) {
				holder = new GridViewHolder();
				view = inflater.inflate(R.layout.list_item_child, null);

				view.setTag(holder);
			} else {
				holder = (GridViewHolder) view.getTag();
			}
			// Looked up on every bind, so a recycled view still yields its own grid.
			holder.grid = (MyGridView) view.findViewById(R.id.gv_attachment);

			// 初始化图片数据
			AttachmentAdapter adapter = new AttachmentAdapter(context,
					imageLists.get(groupPosition));
			// A new grid adapter on every bind keeps the listeners tied to the current group index
			// and image list.
			holder.grid.setAdapter(adapter);

			// 绑定事件
			holder.grid
					.setOnItemClickListener(new ImageGridItemClickListener(
							this, adapter, groupPosition, childPosition));
			holder.grid
					.setOnItemLongClickListener(new ImageGridItemLongClickListener(
							this, adapter));
		}
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		// Every group has one child row holding its whole grid, none when its image list is null.
		return imageLists.get(groupPosition) == null ? 0 : 1;
	}

	public Object getGroup(int groupPosition) {
		return documentTypes.get(groupPosition);
	}

	public int getGroupCount() {
		return documentTypes.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		DocumentGroupViewHolder holder;
		if (view == null) {
			holder = new DocumentGroupViewHolder();
			view = inflater.inflate(R.layout.list_item_group, null);
			holder.titleView = (TextView) view.findViewById(R.id.item_title);
			holder.arrowView = (ImageView) view.findViewById(R.id.expand_arrow);

			view.setTag(holder);
		} else {
			holder = (DocumentGroupViewHolder) view.getTag();
		}

		// The arrow points right while the group is collapsed and down while it is expanded.
		if (isExpanded == false) {
			holder.arrowView
					.setBackgroundResource(R.drawable.expand_arrow_right);
		} else {
			holder.arrowView
					.setBackgroundResource(R.drawable.expand_arrow_down);
		}

		holder.titleView.setText(this.documentTypes.get(groupPosition)
				.getDD_VALUE());

		return view;
	}

	/**
	 * Ids are plain positions, which shift when the data changes, so they are not reported as
	 * stable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
