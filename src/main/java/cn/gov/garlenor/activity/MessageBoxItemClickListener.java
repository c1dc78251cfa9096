/*
 * Click handler for the unread-message list. It lowers the app-wide unread count by one, opens
 * MessageInfoActivity with the tapped message and flag 1, and finishes the message box.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 单击未读消息监听 (非 Javadoc)
 *
 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
 * android.view.View, int, long)
 */
final class MessageBoxItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** 父类 */
    final MessageBoxActivity activity;

    MessageBoxItemClickListener(MessageBoxActivity messageBoxActivity) {
        activity = messageBoxActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        //未读消息条数减一
        if (activity.appContext.getAppStatus() != 0) {
            int i = activity.appContext.getAppStatus() - 1;
            activity.appContext.setAppStatus(i);
        }
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MessageInfoActivity.class);
        // position indexes unreadMessages, so the list must display that same list in the same
        // order.
        intent.putExtra("message", (Serializable) activity.unreadMessages.get(position));
        // Flag 1 marks the unread path, while the read-message listener sends 0.
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
        activity.finish();
    }

}
