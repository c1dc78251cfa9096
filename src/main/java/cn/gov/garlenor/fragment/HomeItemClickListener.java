package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.activity.HomeInfoActivity;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				HomeInfoActivity.class);
		// The ID is sent as a String extra under "data_id". The position must index the same homeItems
		// list the grid adapter shows.
		intent.putExtra("data_id",
				fragment.homeItems.get(position).getID() + "");
		fragment.startActivity(intent);
	}

}
