/*
 * Shows the logged-in member's notification messages in two lists, unread and read. onCreate wires
 * the views and both item listeners, then, only when a member is logged in, shows a wait dialog
 * and posts the member id to the message list endpoint with a MessageListCallback bound to this
 * activity. splitMessagesByStatus sorts whatever is in allMessages into the two lists and installs
 * fresh adapters on both views.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.MessageAdapter;
import cn.gov.garlenor.entity.Message;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * the view class.to show user's message list.
 * Pull application messages list and display by tab
 * Message read, unread.
 * </p>
 *
 * @see MessageInfoActivity
 */
public class MessageBoxActivity extends BaseActivity {

	private ListView unreadListView;
	private ListView readListView;
	AppContext appContext;
	private int memberId;
	List<Message> unreadMessages = new ArrayList<>();
	List<Message> readMessages = new ArrayList<>();
	List<Message> allMessages = new ArrayList<>();

	/**
	 * Status 0 counts as unread and every other value as read, so a message with status 2 goes to
	 * readMessages. The list views are assigned in onCreate, so this must run after onCreate has
	 * found them.
	 */
	protected final void splitMessagesByStatus() {
		for (Message msg : allMessages){
			if (msg.getSTATUS() == 0){
				unreadMessages.add(msg);
			}else {
				readMessages.add(msg);
			}
		}
		unreadListView.setAdapter(new MessageAdapter(MessageBoxActivity.this, unreadMessages));
		readListView.setAdapter(new MessageAdapter(MessageBoxActivity.this, readMessages));
	}

	@Override
	public void onClick(View v) {
		switch ((v.getId())) {
			case R.id.common_header_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagebox);

		appContext = (AppContext) getApplication();

		initViews();
		titleView.setText(getResources().getString(R.string.title_notification));
		backButton.setOnClickListener(MessageBoxActivity.this);

		unreadListView = (ListView) findViewById(R.id.auditList1);
		readListView = (ListView) findViewById(R.id.auditList2);

		unreadListView.setOnItemClickListener(new MessageBoxItemClickListener(this));
		readListView.setOnItemClickListener(new MessageBoxItemListener(this));

		// The login type doubles as the member id; 0 means nobody is logged in, and then no
		// request is sent and neither list gets an adapter.
		memberId = appContext.getLoginType();
		if (memberId != 0){
			MyProcessDialog.showDialog(this, "请稍候···", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", memberId + "");
			HttpUtil.request(this, "https://www.service.example/fyi/nota/profile/getmsnOption.htm", true, params, new MessageListCallback(this));
		}
	}
}
