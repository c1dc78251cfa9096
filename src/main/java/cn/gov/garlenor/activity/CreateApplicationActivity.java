/*
 * Offers two ways to start an application: one button opens IdentityChoiceActivity and the other
 * PrincipalIdentityActivity. Each launch passes is_oneself "0" and, when present, the userId
 * received in this activity's intent.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

public class CreateApplicationActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton headerBackButton;
	private TextView headerTitleView;
	private Button identityChoiceButton;
	private Button principalIdentityButton;
	private String userId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.commit_oneself_btn:
			Intent intent1 = new Intent(appContext, IdentityChoiceActivity.class);
			intent1.putExtra("is_oneself", "0");
			// TextUtils.isEmpty treats null and "" alike, so in both cases the extra is left out
			// and the next screen receives no userId.
			if (!TextUtils.isEmpty(userId)) {
				intent1.putExtra("userId", userId);
			}
			startActivity(intent1);
			break;
		case R.id.commit_friend_btn:
			Intent intent2 = new Intent(appContext, PrincipalIdentityActivity.class);
			intent2.putExtra("is_oneself", "0");
			if (!TextUtils.isEmpty(userId)) {
				intent2.putExtra("userId", userId);
			}
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_application_choice_activity);
		// The shared header's help button is hidden and its title is set; the back button finishes
		// the activity.
		Button helpButton5 = (Button) findViewById(R.id.help_btn);
		helpButton5.setVisibility(View.GONE);
		headerBackButton = (ImageButton) findViewById(R.id.back_btn);
		headerTitleView = (TextView) findViewById(R.id.tab_tv);
		headerTitleView.setText("\u521b\u5efa\u7533\u8bf7");
		identityChoiceButton =(Button) findViewById(R.id.commit_oneself_btn);
		principalIdentityButton =(Button) findViewById(R.id.commit_friend_btn);
		headerBackButton.setOnClickListener(this);
		identityChoiceButton.setOnClickListener(this);
		principalIdentityButton.setOnClickListener(this);
		// Read once at creation; the click handlers reuse it for every launch.
		userId = getIntent().getStringExtra("userId");
	}
}
