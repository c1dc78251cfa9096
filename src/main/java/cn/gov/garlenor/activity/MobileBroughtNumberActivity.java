package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.R;

/**
 * <p>
 * mobile phone to bring the view of the number
 * </p>
 */
public class MobileBroughtNumberActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		// Only the back button is handled here, and it closes this screen.
		switch ((v.getId())) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_brought_number);
	}
}
