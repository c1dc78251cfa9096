/*
 * Lists message titles from Message objects, one text view per row, with a MessageHolder kept in
 * each row's tag.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.Message;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {

	private List<Message> messages;
	private Context context;
	
	/**
	 * Leaves context and messages null; binding needs the two-argument constructor, because
	 * getCount and getView use both fields.
	 */
	public MessageAdapter() {
		super();
	}
	
	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MessageHolder holder;
		if(view == null) {
			// The inflater is looked up from the context each time a new row is made.
			view = LayoutInflater.from(context).inflate(R.layout.message_item, null);
			holder = new MessageHolder();
			holder.title = (TextView)view.findViewById(R.id.txt_message_item);
			view.setTag(holder);
		}
		// Read after both paths, so a new row gets back the holder just stored.
		holder = (MessageHolder)view.getTag();
		Message msg = messages.get(position);
		holder.title.setText(msg.getTITLE());
		
		return view;
	}
}
