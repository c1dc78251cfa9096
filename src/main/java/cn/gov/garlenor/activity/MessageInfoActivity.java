package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.Message;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

/**
 * <p>
 * The view class.View the application after sending the message to application approval progress callback
 * or message reminder
 * </p>
 * @see MessageBoxActivity
 */
public class MessageInfoActivity extends BaseActivity {

	private TextView messageTitleView;
	private TextView contentView;
	private Message message;

	/**
	 * If the message is still unread, tells the server that it has been read.
	 */
	private void alreadyRead(){
		if (message != null && message.getSTATUS() == 0){
			RequestParams params = new RequestParams();
			params.addBodyParameter("id", message.getID() + "");
			HttpUtil.request(this, "https://www.service.example/fyi/nota/profile/updatemsg.htm", true, params, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_header_back:
				// Reopens the message box instead of just finishing, so its onCreate requests the
				// list again.
				Intent intent = new Intent();
				intent.setClass(MessageInfoActivity.this, MessageBoxActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.common_header_right_iv:
				if (message != null){
					intent = new Intent(MessageInfoActivity.this, CreateActivity.class);
					// Opens CreateActivity with count 2 and a bundle describing the application
					// from this message.
					intent.putExtra("count", 2);
					Bundle bundle = new Bundle();
					// A FLAG of 0 maps to "now", any other value to "history".
					if (message.getFLAG() == 0){
						bundle.putString("flag", "now");
					}else {
						bundle.putString("flag", "history");
					}
					bundle.putString("app_id", message.getAPP_ID() + "");
					bundle.putString("state", message.getAPPLY_STATUS() + "");
					// Only an apply status of 5 also passes MSG under "bh".
					if (message.getAPPLY_STATUS() == 5){
						bundle.putString("bh", message.getMSG());
					}
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					finish();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageinfo);

		initViews();
		titleView.setText(getResources().getString(R.string.title_notification));
		backButton.setOnClickListener(MessageInfoActivity.this);

		//If the flag = 1, in the top right corner to display buttons, and set the callback
		Intent getIntent = getIntent();
		// The right button is shown and wired only when the intent carries flag 1, so its clicks
		// arrive only in that case.
		if(getIntent.getIntExtra("flag", 0) == 1){
			rightImage.setVisibility(View.VISIBLE);
			rightImage.setImageResource(R.drawable.great_to);
			rightImage.setOnClickListener(MessageInfoActivity.this);
		}

		messageTitleView = (TextView)findViewById(R.id.auditName);
		contentView = (TextView)findViewById(R.id.businessInfo);
		// If the extra is missing, the text views stay empty and alreadyRead sends nothing.
		message = (Message) getIntent().getSerializableExtra("message");
		if(message != null) {
			messageTitleView.setText(message.getTITLE());
			contentView.setText(message.getCONTENT());
		}
		alreadyRead();
	}

	/**
	 * KEYCODE_BACK callback function.
	 * When click back, the message status changes to read
	 *
	 * @param keyCode keyCode
	 * @param event event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key also marks the message read, then reopens the message box like the
		// on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			alreadyRead();
			Intent intent = new Intent();
			intent.setClass(MessageInfoActivity.this, MessageBoxActivity.class);
			startActivity(intent);
			MessageInfoActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
