/*
 * Loads pictures for ImageViews off the main thread. displayImage checks the shared memory cache;
 * on a miss it queues a task on a three-thread pool. The task reuses or downloads the file copy,
 * decodes it sampled to the view's size, caches it and posts it back to the main thread. There is
 * one loader per TaskOrder, and all of them share the memory cache and the file folder. readBitmap
 * reads the same caches synchronously, and transformBitmap saves a bitmap as a JPEG.
 */
package cn.gov.garlenor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.gov.garlenor.AppDirectory;
import cn.gov.garlenor.security.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步图片加载：memory cache, then the file cache (AppDirectory.rootPath/cache/md5(url)), then a
 * GET of the url, on a pool whose queue runs in the given TaskOrder.
 */
public final class AsyncImageLoader {

	/**
	 * Indexed by TaskOrder.ordinal() and filled lazily by getInstance.
	 */
	private static final AsyncImageLoader[] instances = new AsyncImageLoader[TaskOrder.values().length];
	/**
	 * The budget is one eighth of the heap in bytes, and sizeOf counts each bitmap's pixel bytes.
	 * For example, a 1000x800 ARGB_8888 picture has 4000 bytes per row and weighs 3,200,000.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	/**
	 * Finished bitmaps are posted to the main thread, the only thread that may touch views.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Executor executor;

	private AsyncImageLoader(TaskOrder order) {
		// LIFO overrides offer, which ThreadPoolExecutor uses to queue work, so the newest waiting
		// load is taken first. If loads A, B and C wait, C runs before B and B before A.
		BlockingQueue<Runnable> queue = order == TaskOrder.FIFO ? new LinkedBlockingDeque<Runnable>()
				: new LinkedBlockingDeque<Runnable>() {
					@Override
					public boolean offer(Runnable task) {
						return offerFirst(task);
					}
				};
		// The pool has three threads and never more; the queue is unbounded, so extra loads wait
		// instead of being rejected.
		executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, queue);
	}

	public static synchronized AsyncImageLoader getInstance(TaskOrder order) {
		if (instances[order.ordinal()] == null) {
			instances[order.ordinal()] = new AsyncImageLoader(order);
		}
		return instances[order.ordinal()];
	}

	public static AsyncImageLoader getInstance() {
		return getInstance(TaskOrder.FIFO);
	}

	/**
	 * Shows the picture at url in imageView, sampled to the view's size. The view is emptied at
	 * once, and a load that ends after the view was given another url is dropped.
	 */
	public void displayImage(final String url, final ImageView imageView) {
		// The tag records which url the view wants now, and a late result for an earlier url is
		// checked against it.
		imageView.setTag(url);
		Bitmap cached = memoryCache.get(url);
		// On a miss this sets null, which clears any picture that a recycled view still shows.
		imageView.setImageBitmap(cached);
		if (cached != null) {
			return;
		}
		// The size is measured here on the calling thread, before the task runs.
		final ImageSize size = BitmapSizeUtil.getImageSize(imageView);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				File file = cacheFile(url);
				// A file left by an earlier run is reused; if the download fails, the view simply
				// stays empty.
				if (!file.exists() && !ImageDownloader.downloadFile(url, file)) {
					return;
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass reads only the dimensions, so the sample size can be chosen
				// without decoding any pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), options);
				options.inSampleSize = BitmapSizeUtil.calculateInSampleSize(options, size.width,
						size.height);
				options.inJustDecodeBounds = false;
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
				// The result is null when the file is not a decodable picture, and nothing is
				// cached then.
				if (bitmap == null) {
					return;
				}
				// The cache key is the url alone, even though the sample size came from this
				// view's size, so later views of the same url get this copy.
				memoryCache.put(url, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The result is dropped if the view was given another url in the meantime.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void display(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	/** The picture of url from the caches only (no request, so safe on the UI thread); null if not there. */
	public static Bitmap readBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		File file = cacheFile(url);
		// The file is decoded at full size and is not added to the memory cache.
		if (bitmap == null && file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		return bitmap;
	}

	/** Writes bitmap as a JPEG file under AppDirectory.rootPath; null for a null bitmap or a failed write. */
	public static File transformBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File file = new File(AppDirectory.rootPath, System.currentTimeMillis() + ".jpg");
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// Written at quality 90 out of 100.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				// The stream is closed even when compress throws; an IOException from opening or
				// closing returns null.
				out.close();
			}
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	private static File cacheFile(String url) {
		// The cache file is named by Md5Utils.hashMd5 of the url, so the loader and readBitmap
		// find the same file for the same url.
		return new File(AppDirectory.rootPath + "cache/", Md5Utils.hashMd5(url, ""));
	}
}
