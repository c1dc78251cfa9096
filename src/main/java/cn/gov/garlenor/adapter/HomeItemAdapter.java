/*
 * Adapter for home items that shows each item's title and an icon loaded from its FILE_PATH. Rows
 * are recycled through a HomeItemHolder in the view tag. One LocationHelper, made in the
 * constructor, does every icon load through displayImage.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.HomeItem;
import cn.gov.garlenor.util.LocationHelper;

import java.util.List;

public final class HomeItemAdapter extends BaseAdapter {

	private List<HomeItem> items;
	private LayoutInflater inflater;
	private LocationHelper imageLoader;

	public HomeItemAdapter(Context context, List<HomeItem> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		imageLoader = new LocationHelper();
	}

	@Override
	public int getCount() {
		// Items must be non-null, since size is called on the list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HomeItemHolder holder;
		if(view == null) {
			// No parent is passed, so the row root's layout parameters are not applied.
			view = inflater.inflate(R.layout.home_item, null);
			holder = new HomeItemHolder();
			holder.icon = (ImageView)view.findViewById(R.id.img_item_icon);
			holder.title = (TextView)view.findViewById(R.id.txt_item_title);
			view.setTag(holder);
		}else {
			holder = (HomeItemHolder)view.getTag();
		}

		HomeItem item = items.get(position);
		// A null item leaves the row as inflated or as last bound.
		if(item != null) {
			holder.title.setText(item.getTITLE());
			// A null path starts no image load for this row and clears a recycled row's icon.
			if(item.getFILE_PATH() != null) {
				imageLoader.displayImage(item.getFILE_PATH(), holder.icon);
			} else {
				holder.icon.setTag(null);
				holder.icon.setImageBitmap(null);
			}
		}

		return view;
	}

}
