/*
 * A grid adapter over a list of ImageAttribute that the caller passes in and keeps sharing, since
 * the constructor stores the same reference. Each cell shows the item's drawable or, failing that,
 * loads its path through the shared AsyncImageLoader. Items with flag 1 get a delete button wired
 * to DeleteClickListener. The delete callbacks remove from this same list and call
 * notifyDataSetChanged, so the caller sees the removals.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.util.AsyncImageLoader;
import cn.gov.garlenor.util.TaskOrder;

import java.util.List;

/** 
 * 附件适配器
 */
public final class AttachmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	/**
	 * 要显示的图片
	 */
	List<ImageAttribute> images;
	private AsyncImageLoader imageLoader;
	
	/**
	 * Stays 0 until enableDeleteMode sets it to 1. DeleteClickListener reads it to choose between
	 * the two delete requests, and nothing here resets it.
	 */
	int deleteMode = 0;

	public AttachmentAdapter(Context context, List<ImageAttribute> images) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.images = images;
		imageLoader = AsyncImageLoader.getInstance(TaskOrder.LIFO);
	}
	
	public final ImageAttribute getImageAttribute(int position){
		// A null list yields null, in line with getCount returning 0.
		if(images != null){
			return images.get(position);
		}else{
			return null;
		}
	}

	/**
	 * 设置图片删除模式
	 */
	public final void enableDeleteMode() {
		deleteMode = 1;
	}

	@Override
	public  final int getCount() {
		if(images != null){
			return images.size();
		}
		return 0;
	}

	@Override
	public  final Object getItem(int position) {
		return getImageAttribute(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder = null;
		// The first bind inflates the cell and caches its views in the tag; recycled cells reuse
		// them.
		if(convertView == null){
			viewHolder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.layout_gridview_image_item, null);
	        viewHolder.image = (ImageView) convertView.findViewById(R.id.item_image);
	        viewHolder.deleteButton = convertView.findViewById(R.id.item_delete_btn);
	        convertView.setTag(viewHolder);
		}else{
			viewHolder = (ImageViewHolder) convertView.getTag();
		}
		
		final ImageAttribute attribute = images.get(position);
		if(attribute != null){
			// A drawable takes precedence over a path.
			if(attribute.getDrawable() != null){
				viewHolder.image.setImageDrawable(attribute.getDrawable());
			}else if(attribute.getPath() != null){
				imageLoader.display(attribute.getPath(), viewHolder.image);
			}
			
			// Both branches set visibility because holders are recycled. The listener is rebuilt
			// on each bind so it carries the current item and position.
			if(attribute.getFlag() == 1){
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
				viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,attribute,position));
			}else{
				viewHolder.deleteButton.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
}
