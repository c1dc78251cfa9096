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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				HomeInfoActivity.class);
		// The ID is sent as a String extra under "data_id". arg2 must index the same homeItems
		// list the grid adapter shows.
		intent.putExtra("data_id",
				fragment.homeItems.get(arg2).getID() + "");
		fragment.startActivity(intent);
	}

}
