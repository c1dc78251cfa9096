/*
 * Uploads one image on its own thread as a hand-built multipart/form-data POST. The body holds the
 * formParams fields, then image_name, then the file part, then the closing boundary. handler
 * always receives message 2 first, then exactly one of 0 or 1.
 */
package cn.gov.garlenor.util;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 上传图片：以 multipart POST 发送 formParams（"k=v&k=v"）的每一对、image_name 与文件 file，
 * 并向 handler 发送消息：2 上传中，1 失败，0 成功（Bundle 含 file_id 与 image_path）。
 * 服务器应答 {"success":true,"file_id":"…","path":"图片地址"}。
 */
public class UploadTask extends Thread {
	/**
	 * Each part starts with -- and this text; the body ends with --, this text and --.
	 */
	private static final String BOUNDARY = "----GarlenorUploadBoundary";
	private final File image;
	private final Handler handler;
	private final String formParams;
	private final String url;
	private final String imageName;

	public UploadTask(File image, Handler handler, String formParams, String url, String imageName) {
		this.image = image;
		this.handler = handler;
		this.formParams = formParams;
		this.url = url;
		this.imageName = imageName;
	}

	@Override
	public void run() {
		// Sent before any network work so the screen can show progress; every run ends with one
		// more message.
		handler.sendEmptyMessage(2);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// setDoOutput makes HttpURLConnection send a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			// Example: "a=1&b=x=y" gives part a with "1" and part b with "x=y", because the split
			// limit of 2 keeps later = signs. A pair without = is sent with empty content. Values
			// are sent as they are, without URL decoding.
			for (String pair : formParams.split("&")) {
				String[] kv = pair.split("=", 2);
				writePart(out, kv[0], null, kv.length > 1 ? kv[1].getBytes(StandardCharsets.UTF_8) : new byte[0]);
			}
			writePart(out, "image_name", null, imageName.getBytes(StandardCharsets.UTF_8));
			// The whole file is read into memory, and writePart labels it image/jpeg whatever it
			// holds.
			writePart(out, "file", image.getName(), Files.readAllBytes(image.toPath()));
			out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
			out.close();
			// Any other status, a body without success true, or any exception all end in message
			// 1.
			if (conn.getResponseCode() == 200) {
				JSONObject json = new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
				if (json.optBoolean("success")) {
					Message msg = handler.obtainMessage(0);
					// getData creates the message's Bundle when needed, so the two strings travel
					// with msg.
					Bundle data = msg.getData();
					// getString throws when a key is missing; the catch turns that into message 1.
					data.putString("file_id", json.getString("file_id"));
					data.putString("image_path", json.getString("path"));
					handler.sendMessage(msg);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(1);
	}

	/** 写一个表单段；fileName 不为 null 时为 image/jpeg 文件段。 */
	private static void writePart(OutputStream out, String name, String fileName, byte[] content) throws java.io.IOException {
		// Header lines end in CRLF, and a blank line separates the headers from the content. For
		// example, the name uid gives the boundary line, then Content-Disposition: form-data;
		// name="uid", then an empty line.
		String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (fileName == null ? "\r\n" : "; filename=\"" + fileName + "\"\r\nContent-Type: image/jpeg\r\n") + "\r\n";
		out.write(head.getBytes(StandardCharsets.UTF_8));
		out.write(content);
		// This CRLF ends the content before the next boundary line.
		out.write("\r\n".getBytes(StandardCharsets.UTF_8));
	}
}
