package stubserver;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The files whose URLs the server hands out (images, documents, uploads), held in memory and served by GET /files/<name>. */
final class Files {
	static final String BASE = "https://www.notary.example/files/";
	private static final Map<String, byte[]> FILES = new HashMap<>();

	/** Keeps bytes under name and returns its absolute URL. */
	static String put(String name, byte[] bytes) {
		FILES.put(name, bytes);
		return BASE + name;
	}

	/** /files/<name>: the bytes kept under name, or 404. */
	static Object serve(Request request) {
		return FILES.get(request.path.substring("/files/".length()));
	}

	/** A plain placeholder image: a 64 x 64 PNG of one colour. */
	static byte[] png(Color color) {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, 64, 64);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
