/*
 * Mutable pair of pixel sizes that BitmapSizeUtil fills and AsyncImageLoader reads.
 */
package cn.gov.garlenor.util;

/**
 * 图片显示尺寸（像素）。
 */
public final class ImageSize {
	public int width;
	public int height;
}
