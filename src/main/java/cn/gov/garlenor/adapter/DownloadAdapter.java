/*
 * Lists downloadable attachments. Each row shows an attachment name and a download image whose
 * DownloadClickListener reaches this adapter's context and handler, and the handler goes on to the
 * download thread. getView inflates a fresh download_item on every call and ignores the recycled
 * view, so each row gets a new listener bound to its own bean.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.DoloadBean;

import java.util.List;

/**
 * 下载适配器
 * 
 * 
 */
public final class DownloadAdapter extends BaseAdapter {
	private List<DoloadBean> downloads = null;
	private LayoutInflater inflater = null;
	Context context = null;
	/**
	 * Never used in this class; it is only handed on to every FileDownloadThread the listener
	 * starts.
	 */
	Handler handler = null;

	public DownloadAdapter(final Context context, final List<DoloadBean> downloads,
			final Handler handler) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.downloads = downloads;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return this.downloads.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.downloads.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View contentView,
			final ViewGroup parent) {
		final View content = this.inflater.inflate(R.layout.download_item,
				null);
		final TextView nameView = (TextView) content
				.findViewById(R.id.downloadName);
		final ImageView downloadImg = (ImageView) content
				.findViewById(R.id.downloadButton);
		final DoloadBean bean = this.downloads.get(position);
		// A null entry leaves the row with no name and no click listener.
		if (bean != null) {
			nameView.setText(bean.getATTA_NAME());
			downloadImg.setOnClickListener(new DownloadClickListener(this,
					bean));
		}
		return content;
	}
}
