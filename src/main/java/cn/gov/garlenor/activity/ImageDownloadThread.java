/*
 * Background thread that downloads one image URL into a cache file and decodes it. It stores the
 * bitmap in the activity's memory cache under the URL. It then posts the bitmap to the given
 * handler as message what 0, so the callback runs on the handler's thread.
 */
package cn.gov.garlenor.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import cn.gov.garlenor.util.ImageDownloader;

/**
 * 加载图片的线程，并缓存图片（线程） ImageDetailsActivity中执行 (非 Javadoc)
 *
 * @see java.lang.Thread#run()
 */
final class ImageDownloadThread extends Thread {

    /** 下载文件路径 */
    private final File file;
    private final Handler handler;

    /** 父对象 */
    final ImageLoader loader;
    /** 图片地址 */
    private final String url;

    ImageDownloadThread(ImageLoader imageLoader, String s, File file2, Handler handler2) {
        super();
        loader = imageLoader;
        url = s;
        file = file2;
        handler = handler2;
    }

    @Override
    public final void run() {
        // When the download reports failure nothing is posted, so the callback is never called for
        // this URL.
        if (ImageDownloader.downloadFile(url, file)) {
            String absolutePath = file.getAbsolutePath();
			Bitmap bitmap = ImageDetailsActivity.decodeFile(loader.activity, absolutePath);
            ImageDetailsActivity.cacheBitmap(loader.activity, url, bitmap);
            Message message = handler.obtainMessage(0, bitmap);
            handler.sendMessage(message);
        }
    }

}
