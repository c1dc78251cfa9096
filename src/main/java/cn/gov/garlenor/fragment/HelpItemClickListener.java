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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				HelpInfoActivity.class);
		// The tapped position indexes items directly, so items must be the same list
		// the adapter displays.
		intent.putExtra("name", fragment.items.get(position).getName());
		intent.putExtra("content", fragment.items.get(position).getContent());
		fragment.startActivity(intent);
	}
}
