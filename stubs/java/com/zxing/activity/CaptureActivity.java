package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * 二维码扫描界面的替身（stand-in for the QR scanner screen; the camera is a device）：用 JDK 的 ImageIO
 * 读取系统属性 capture.image 指定的图片文件（在 Robolectric 的各种图形模式下都读得到真实像素），
 * 用 zxing core 解码，返回 RESULT_OK 并把文本放在 extra "result" 中；
 * 没有该属性或解不出二维码时返回 RESULT_CANCELED。
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(System.getProperty("capture.image"));
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		}
		finish();
	}

	private static String decode(String path) {
		if (path == null) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new File(path));
			int width = image.getWidth(), height = image.getHeight();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (Exception e) {
			// A missing or unreadable file also ends here, since ImageIO throws for a missing file
			// and gives null for an unknown format.
			return null;
		}
	}
}
