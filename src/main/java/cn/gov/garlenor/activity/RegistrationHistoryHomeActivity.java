/*
 * Shows a menu of three history buttons plus a back button. Each history button opens
 * RegistrationHistoryActivity with an applyType: the app button sends 2, the web button 1 and the
 * on-site button 0. The back button finishes the activity.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

/**
 * 办证历史
 */
public class RegistrationHistoryHomeActivity extends BaseActivity {
	private TextView titleText;
	private ImageButton backImageButton;
	private Button appButton;
	private Button webButton;
	private Button onSiteButton;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.acti_back:
			finish();
			break;
			
		case R.id.appButton:
			// applyType 2 selects the app-application title and URL in
			// RegistrationHistoryActivity.
			openHistory(2);
			break;
			
		case R.id.webButton:
			openHistory(1);
			break;
			
		case R.id.onSiteButton:
			openHistory(0);
			break;
		}
	}
	
	/**
	 * The intent is built on the application context and started from this activity. The number
	 * passed in becomes the applyType extra.
	 */
	private void openHistory(int applyType) {
		Intent intent = new Intent(appContext, RegistrationHistoryActivity.class);
		intent.putExtra("applyType", applyType);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_history_home);
		
		// The layout's submit button is hidden because this screen only navigates.
		findViewById(R.id.acti_submit).setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.acti_title);
		appButton = (Button) findViewById(R.id.appButton);
		webButton = (Button) findViewById(R.id.webButton);
		onSiteButton = (Button) findViewById(R.id.onSiteButton);
		backImageButton = (ImageButton)findViewById(R.id.acti_back);
		
		titleText.setText("办证历史");
		appButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		onSiteButton.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
	}
}
