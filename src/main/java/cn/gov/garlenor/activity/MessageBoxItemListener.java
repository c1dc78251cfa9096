/*
 * Click handler for the read-message list. It opens MessageInfoActivity with the tapped entry and
 * flag 0, then finishes the message box, and the unread count stays unchanged.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 单击已读消息监听 (非 Javadoc)
 *
 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
 * android.view.View, int, long)
 */
final class MessageBoxItemListener implements android.widget.AdapterView.OnItemClickListener {

    /** 父类 */
    final MessageBoxActivity activity;

    MessageBoxItemListener(MessageBoxActivity messageBoxActivity) {
        activity = messageBoxActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MessageInfoActivity.class);
        // position must match the order of readMessages as displayed. The message travels as a
        // Serializable extra.
        intent.putExtra("message", (Serializable) activity.readMessages.get(position));
        intent.putExtra("flag", 0);
        activity.startActivity(intent);
        activity.finish();
    }

}
