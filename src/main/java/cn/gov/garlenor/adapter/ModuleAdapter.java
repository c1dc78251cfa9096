/*
 * Shows the modules from LoginBean records as an icon and a name, with the icon picked by M_KEY
 * and a name-based override. Unlike the other adapters here, getCount and getItem accept a null
 * list and report no rows.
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
import cn.gov.garlenor.bean.response.LoginBean;

import java.util.List;

/**
 * 模块列表适配器，按模块编号显示图标
 *
 */
public final class ModuleAdapter extends BaseAdapter {

	private List<LoginBean> modules;
	private LayoutInflater inflater;

	public ModuleAdapter(Context context, List<LoginBean> modules) {
		inflater = LayoutInflater.from(context);
		this.modules = modules;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view never asks getView for a row and the
		// unguarded get below is not reached.
		return modules != null ? modules.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return modules != null ? modules.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ModuleHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.module_item, null);
			holder = new ModuleHolder();
			holder.icon = (ImageView)view.findViewById(R.id.img_module_icon);
			holder.name = (TextView)view.findViewById(R.id.txt_module_name);
			view.setTag(holder);
		}else {
			holder = (ModuleHolder)view.getTag();
		}

		LoginBean module = modules.get(position);
		if(module != null) {
			// Keys 1 to 11 each map to one drawable; any other key leaves 0, and
			// setBackgroundResource(0) removes the background. For example, key 4 gives
			// nav_calculate_icon.
			int _id = 0;
			int key = module.getM_KEY();
			if(key == 1)
				_id = R.drawable.nav_apply_icon;
			else if(key == 2)
				_id = R.drawable.nav_ps_icon;
			else if(key == 3)
				_id = R.drawable.nav_help_icon;
			else if(key == 4)
				_id = R.drawable.nav_calculate_icon;
			else if(key == 5)
				_id = R.drawable.nav_cb_icon;
			else if(key == 6)
				_id = R.drawable.help_icon;
			else if(key == 7)
				_id = R.drawable.nav_sign_icon;
			else if(key == 8)
				_id = R.drawable.nav_zdfw_icon;
			else if(key == 9)
				_id = R.drawable.nav_network_icon;
			else if(key == 10)
				_id = R.drawable.nav_contact_icon;
			else if(key == 11)
				_id = R.drawable.nav_info_icon;

			// This name overrides the key's icon, so key 3 with name 敬请期待 shows mininav_life_icon;
			// M_NAME must be non-null.
			if(module.getM_NAME().equals("敬请期待")) {
				_id = R.drawable.mininav_life_icon;
			}
			// Set as the view's background, not as its image source.
			holder.icon.setBackgroundResource(_id);
			holder.name.setText(module.getM_NAME());
		}

		return view;
	}

}
