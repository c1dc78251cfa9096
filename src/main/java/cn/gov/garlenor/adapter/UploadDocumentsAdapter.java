/*
 * Backs an expandable list of document groups for upload, with one child row per group holding a
 * grid of its images. The constructor chosen sets the mode. With a fragment the adapter runs in
 * mode 0, where the grid's first cell opens the upload screen through that fragment. Without one
 * it runs in mode 1, where every cell is an image. Each child bind builds a delete-enabled
 * AttachmentAdapter, plus listeners that read mode, context, documents and fragment from this
 * adapter.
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
import cn.gov.garlenor.bean.response.Documents;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.fragment.CredentialsWillUploadFragment;
import cn.gov.garlenor.view.MyGridView;

import java.util.List;

public final class UploadDocumentsAdapter extends BaseExpandableListAdapter {

	/**
	 * {@link android.app.Activity Activity}的上下文
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * 保存分组信息的集合
	 */
	List<Documents> documents;
	/**
	 * 保存二级列表每项信息的集合
	 */
	private List<List<ImageAttribute>> imageLists;

	/**
	 * 数据集合适配器工作模式 <li>0：拥有添加功能</li> <li>1：只有删除功能</li>
	 */
	int mode;

	/**
	 * Null in mode 1; the listeners use it only in mode 0.
	 */
	CredentialsWillUploadFragment fragment;

	/**
	 * Leaves the fragment null, which is why this form fixes the mode at 1.
	 */
	public UploadDocumentsAdapter(Context context,
			List<Documents> documents,
			List<List<ImageAttribute>> imageLists) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.documents = documents;
		this.imageLists = imageLists;
		// 只提供删除功能
		mode = 1;
	}

	/**
	 * Keeps the fragment so that upload results can return to it.
	 */
	public UploadDocumentsAdapter(Context context,
			List<Documents> documents,
			List<List<ImageAttribute>> imageLists,CredentialsWillUploadFragment fragment) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.documents = documents;
		this.imageLists = imageLists;
		// 提供添加删除功能
		mode = 0;
		this.fragment=fragment;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return imageLists.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group, the child index serves as its id.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		// A null image list or a null group yields no view; getChildrenCount reports 0 for the
		// same cases, so the list does not ask for a row here.
		if (imageLists.get(groupPosition) == null) {
			view = null;
		} else if (documents.get(groupPosition) == null) {
			view = null;
		} else {
			UploadChildViewHolder holder;
			if (view == null) {
				holder = new UploadChildViewHolder();
				view = inflater.inflate(R.layout.list_item_child, null);
				view.setTag(holder);
			} else {
				holder = (UploadChildViewHolder) view.getTag();
			}
			holder.grid = (MyGridView) view.findViewById(R.id.gv_attachment);

			// 准备好每个组中子列表项数据
			AttachmentAdapter adapter = new AttachmentAdapter(context,
					imageLists.get(groupPosition));
			// Delete mode is switched on in both adapter modes.
			adapter.enableDeleteMode();

			holder.grid.setAdapter(adapter);

			// 绑定事件
			holder.grid
                    .setOnItemClickListener(new UploadGridItemClickListener(
                            this, groupPosition, childPosition, adapter));
			holder.grid
					.setOnItemLongClickListener(new UploadGridItemLongClickListener(
							this, adapter));

		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has one child row holding its whole grid, none when getChildView makes none.
		return imageLists.get(groupPosition) == null || documents.get(groupPosition) == null ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return documents.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return documents.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are positions, and hasStableIds reports false to match.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		UploadGroupViewHolder holder;
		if (view == null) {
			holder = new UploadGroupViewHolder();
			view = inflater.inflate(R.layout.list_item_group, null);
			holder.titleView = (TextView) view.findViewById(R.id.item_title);
			holder.arrowView = (ImageView) view.findViewById(R.id.expand_arrow);
			view.setTag(holder);
		} else {
			holder = (UploadGroupViewHolder) view.getTag();
		}
		// The arrow points right when the group is collapsed and down when it is expanded.
		if (isExpanded == false) {
			holder.arrowView
					.setBackgroundResource(R.drawable.expand_arrow_right);
		} else {
			holder.arrowView
					.setBackgroundResource(R.drawable.expand_arrow_down);
		}
		// The title comes from the group's display value.
		holder.titleView.setText(this.documents.get(groupPosition).getDD_VALUE());
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
