/*
 * Synchronous HTTP download shared by AsyncImageLoader and FileDownloadThread. It blocks, so
 * callers run it off the main thread, where Android rejects network calls.
 */
package cn.gov.garlenor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：a blocking GET of url into a file.
 */
public final class ImageDownloader {

	/**
	 * Saves what url answers into file, making its folders. False, with no file left behind,
	 * when the request or the write fails or the answer is not 200.
	 */
	public static boolean downloadFile(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 15 s to connect and 30 s between reads; a timeout arrives as an IOException,
			// which returns false.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					// A non-200 answer returns before the file is opened, so nothing is written.
					return false;
				}
				// The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream
				// throws and the catch cleans up.
				file.getParentFile().mkdirs();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
				return true;
			} finally {
				// disconnect runs on every exit path, including the early return of false and any
				// exception.
				conn.disconnect();
			}
		} catch (IOException e) {
			file.delete();
			return false;
		}
	}
}
