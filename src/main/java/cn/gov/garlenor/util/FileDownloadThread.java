/*
 * Background thread that checks url, then checks that external storage is mounted, then downloads
 * into AppDirectory.rootPath under fileName with ImageDownloader. It reports exactly one outcome
 * to handler, and the handler's Looper decides which thread receives it.
 */
package cn.gov.garlenor.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import cn.gov.garlenor.AppDirectory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载表格文件到 AppDirectory.rootPath, then tells handler how it ended, by message.what: -1
 * download error, 0 bad address, 1 no external storage, 3 done (obj = the saved file's path).
 */
public final class FileDownloadThread extends Thread {

	private final String url;
	private final String fileName;
	private final Handler handler;

	public FileDownloadThread(String url, String fileName, Context context, Handler handler) {
		this.url = url;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// Only checks that the text parses as a URL; the object itself is discarded.
			new URL(url);
		} catch (MalformedURLException e) {
			handler.sendEmptyMessage(0);
			return;
		}
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			handler.sendEmptyMessage(1);
			return;
		}
		File file = new File(AppDirectory.rootPath, fileName);
		// A file with the same name is overwritten, and a failed download leaves no file.
		if (ImageDownloader.downloadFile(url, file)) {
			handler.obtainMessage(3, file.getAbsolutePath()).sendToTarget();
		} else {
			handler.sendEmptyMessage(-1);
		}
	}
}
