/*
 * Shows a screen with a resource title, a text view and a list backed by MarkListAdapter. Only the
 * header back button does anything: it closes the screen.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MarkListAdapter;

public class AutoTheMarkActivity extends BaseActivity {
	private ListView markList;
	private TextView markTextView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_the_mark);
		initViews();
		titleView.setText(getResources().getString(R.string.activity_title_auto_the_mark));
		backButton.setOnClickListener(this);
		markTextView = (TextView) findViewById(R.id.activity_auto_the_mark_text_view);
		markList = (ListView) findViewById(R.id.activity_auto_the_mark_list);
		// Clicks on the text view reach onClick, which has no case for its id, so they are
		// ignored.
		markTextView.setOnClickListener(this);
		markList.setAdapter(new MarkListAdapter(this));
	}
}
