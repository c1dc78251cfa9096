package cn.gov.garlenor.activity;

import android.graphics.Bitmap;

/**
 * 获取图片回调 (非 Javadoc)
 */
public interface BitmapCallback {

    /**
     * 图片加载完毕回调
     * 
     * @param img 加载到的图片
     */
    public abstract void onBitmapLoaded(Bitmap img);
}
