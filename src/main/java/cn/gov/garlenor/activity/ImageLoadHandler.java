/*
 * Handler that takes the bitmap ImageDownloadThread posts in message.obj and hands it to the
 * BitmapCallback. It runs on the looper of the thread that created it, which is the thread calling
 * ImageLoader.loadBitmap.
 */
package cn.gov.garlenor.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图片下载完成后将图片交给回调显示 (非 Javadoc)
 *
 * @see android.os.Handler#handleMessage(android.os.Message)
 */
final class ImageLoadHandler extends Handler {
    /** 加载图片回调 */
    private final BitmapCallback callback;
    /** 图片地址 */
    private final String url;
    final ImageLoader loader;

    ImageLoadHandler(ImageLoader imageLoader, BitmapCallback callback, String url) {
        super();
        loader = imageLoader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message message) {
        Bitmap bitmap = (Bitmap) message.obj;
        callback.onBitmapLoaded(bitmap);
    }

}
