package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.garlenor.activity.HelpInfoActivity;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpFragment fragment;

	HelpItemClickListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(fragment.getActivity(),
				HelpInfoActivity.class);
		// arg2 is the tapped position and indexes items directly, so items must be the same list
		// the adapter displays.
		intent.putExtra("name", fragment.items.get(arg2).getName());
		intent.putExtra("content", fragment.items.get(arg2).getContent());
		fragment.startActivity(intent);
	}
}
