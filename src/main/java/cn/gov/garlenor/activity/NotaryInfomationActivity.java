/*
 * Shows a notary's name and a validity time taken from the launching Intent, and offers a button
 * to start an application. initViews from BaseActivity runs before the inherited header views
 * (backButton, titleView, rightImage) are used. The create button forwards userId to
 * CreateApplicationActivity, and header back finishes.
 */
package cn.gov.garlenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.gov.garlenor.R;

/**
 * 公证员信息界面
 */
public class NotaryInfomationActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView notaryNameView;
	private TextView validTimeView;
	private Button createButton;
	/**
	 * Taken from the "userId" extra and passed on unchanged; it is null if the extra is absent.
	 */
	private String userId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;

		case R.id.create:
			Intent intent = new Intent(this, CreateApplicationActivity.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notary_informationiew);

		Intent intent = this.getIntent();
		String notationName = intent.getStringExtra("userName");
		userId = intent.getStringExtra("userId");
		// A default of 0 marks a missing time.
		long startTime = intent.getLongExtra("startTimeLong", 0L);

		this.initViews();
		backButton.setOnClickListener(this);
		titleView.setText("公证员信息");
		rightImage.setVisibility(View.GONE);

		notaryNameView = (TextView) findViewById(R.id.notaryName);
		validTimeView = (TextView) findViewById(R.id.validTime);
		createButton = (Button) findViewById(R.id.create);
		createButton.setOnClickListener(this);

		// Both a non-empty name and a non-zero time are needed. Otherwise neither text view is
		// set; with startTime 0, for example, both keep their layout text.
		if (!TextUtils.isEmpty(notationName) && startTime != 0L) {
			Date date = new Date(startTime);
			// A 24-hour pattern formatted in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			notaryNameView.setText("公证员:" + notationName);
			validTimeView.setText("有效时间:" + format.format(date));
		}
	}

}
