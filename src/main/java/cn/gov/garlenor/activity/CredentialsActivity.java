/*
 * Shows two tabs of credential material in R.id.credentials_container, one for items still to
 * upload and one for uploaded items. Each tab's fragment is added on first selection and
 * afterwards only hidden and shown. The selected tab's button turns green and the other turns
 * blue. onCreate opens the first tab before any click can arrive, so willUploadFragment exists by
 * the time the second tab hides it.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.fragment.CredentialsUploadedFragment;
import cn.gov.garlenor.fragment.CredentialsWillUploadFragment;

public class CredentialsActivity extends FragmentActivity implements
		View.OnClickListener {

	private Button willUploadButton;
	private Button uploadedButton;
	private CredentialsWillUploadFragment willUploadFragment;
	private CredentialsUploadedFragment uploadedFragment;
	private ImageButton backButton;
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credentials_data_activity);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		TextView topText = (TextView) findViewById(R.id.tab_tv);
		topText.setText("\u8bc1\u4ef6\u8d44\u6599");
		willUploadButton = (Button) findViewById(R.id.create_first_btn);
		uploadedButton = (Button) findViewById(R.id.create_second_btn);
		backButton.setOnClickListener(this);
		willUploadButton.setOnClickListener(this);
		uploadedButton.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();
		showTab(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.create_first_btn:
			showTab(1);
			break;
		case R.id.create_second_btn:
			showTab(2);
			break;
		default:
			break;
		}
	}

	/**
	 * A type other than 1 colors the buttons as for tab 2. For a type other than 1 or 2, no
	 * transaction is committed.
	 */
	private void showTab(int type) {
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (type == 1) {
			willUploadButton.setBackgroundResource(R.drawable.dr_icon_green);
			uploadedButton.setBackgroundResource(R.drawable.dr_icon_blue);
		} else {
			willUploadButton.setBackgroundResource(R.drawable.dr_icon_blue);
			uploadedButton.setBackgroundResource(R.drawable.dr_icon_green);
		}
		switch (type) {
		case 1:
			// Hides the uploaded tab if it was ever created. On the first call neither fragment
			// exists, so the first one is simply added.
			if (willUploadFragment != null) {
				if (uploadedFragment != null) {
					transaction.hide(uploadedFragment);
				}
				transaction.show(willUploadFragment);
			} else {
				willUploadFragment = new CredentialsWillUploadFragment();
				transaction.add(R.id.credentials_container, willUploadFragment);
			}
			// commit, unlike commitAllowingStateLoss, throws IllegalStateException if it is called
			// after the activity state was saved.
			transaction.commit();
			break;
		case 2:
			if (uploadedFragment != null) {
				transaction.hide(willUploadFragment);
				transaction.show(uploadedFragment);
			} else {
				transaction.hide(willUploadFragment);
				uploadedFragment = new CredentialsUploadedFragment();
				transaction.add(R.id.credentials_container, uploadedFragment);
			}
			transaction.commit();
			break;
		}
	}
}
