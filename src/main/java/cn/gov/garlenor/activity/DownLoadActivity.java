/*
 * Lists download options. onCreate shows a progress dialog and starts an HTTP request through
 * HttpUtil, whose result goes to DownloadListCallback, while a DownloadHandler bound to this
 * activity is kept in the handler field. getMimeType turns a file name into a broad MIME pattern.
 */
package cn.gov.garlenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.DownloadAdapter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import java.io.File;

@SuppressLint("HandlerLeak")
public class DownLoadActivity extends BaseActivity implements View.OnClickListener {

	ListView listView = null;
	Handler handler = new DownloadHandler(this);
	DownloadAdapter optionAdapter;

	/**
	 * Returns a MIME type pattern such as "image/*" from the file extension.
	 */
	static String getMimeType(File file) {
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
		String type;
		if (extension.equals("m4a") || extension.equals("mp3") || extension.equals("mid")
				|| extension.equals("xmf") || extension.equals("ogg") || extension.equals("wav")) {
			type = "audio";
		} else if (extension.equals("3gp") || extension.equals("mp4")) {
			type = "video";
		} else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png")
				|| extension.equals("jpeg") || extension.equals("bmp")) {
			type = "image";
		} else {
			type = "*";
		}
		return type + "/*";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		initViews();
		titleView.setText(R.string.download_form_like);

		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.download_optionlist);

		// The dialog is shown before the request starts and is not closed in this activity's code.
		MyProcessDialog.showDialog(this, "\u8bf7\u7a0d\u540e...", false, false);

		HttpUtil.request(this.getApplicationContext(),
				"https://www.service.example/fyi/nota/profile/getdownOption.htm", false, null,
				new DownloadListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
		}
	}

}
