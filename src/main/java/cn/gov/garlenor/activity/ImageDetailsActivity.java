/*
 * Shows a list of image URLs full-screen in a ViewPager, with one DragImageView and one indicator
 * dot per URL. onCreate reads the screen size and creates the memory cache. The static helpers
 * take the activity as an argument and expose its cache, screen size, cache files and dots to the
 * pager's adapter and listeners. The cache is emptied in onDestroy.
 */
package cn.gov.garlenor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.gov.garlenor.AppDirectory;
import cn.gov.garlenor.R;
import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.util.BitmapSizeUtil;
import cn.gov.garlenor.view.DragImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情界面：全屏翻看一组图片，可缩放拖动；图片依次从内存缓存、本地文件、网络加载
 */
public class ImageDetailsActivity extends BaseActivity {
	/** 图片地址 */
	List<String> imageUrls;
	int screenWidth, screenHeight;
	/** 内存缓存 */
	private ImageLruCache cache;
	/** 页码圆点 */
	private LinearLayout indicatorLayout;

	Bitmap getCachedBitmap(String url) {
		return (Bitmap) cache.get(url);
	}

	/** 缓存图片（在下载线程中调用） */
	@SuppressWarnings("unchecked")
	static void cacheBitmap(ImageDetailsActivity activity, String url, Bitmap bitmap) {
		// A bitmap is stored only if it is non-null and the URL has no entry yet, so the first
		// cached copy is never replaced.
		if (bitmap != null && activity.cache.get(url) == null) {
			activity.cache.put(url, bitmap);
		}
	}

	/** 按屏幕大小采样解码图片文件，失败返回null */
	static Bitmap decodeFile(ImageDetailsActivity activity, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds into options. The sample size is then chosen
		// against the screen size, and the second pass decodes the scaled-down pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = BitmapSizeUtil.calculateInSampleSize(options, activity.screenWidth,
				activity.screenHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 本地缓存文件 */
	static File getCacheFile(Context context, String name) {
		File dir = new File(AppDirectory.rootPath + "cache/");
		// If the app folder is missing and cannot be created, files go to the context's own cache
		// directory instead.
		if (!dir.exists() && !dir.mkdirs()) {
			dir = context.getCacheDir();
		}
		return new File(dir, name);
	}

	static String md5(String s) {
		return Md5Utils.hashMd5(s, "");
	}

	/** 高亮当前页的圆点 */
	static void highlightIndicator(ImageDetailsActivity activity, int position) {
		// Every dot is reset, so exactly one is selected when position is in range and none
		// otherwise.
		for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
			((ImageView) activity.indicatorLayout.getChildAt(i)).setImageResource(
					i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_details);
		imageUrls = getIntent().getStringArrayListExtra("images");
		int currentPage = getIntent().getIntExtra("currentPage", 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The cache is given an eighth of the VM's maximum heap, e.g. 268435456 / 8 = 33554432.
		cache = new ImageLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
		indicatorLayout = (LinearLayout) findViewById(R.id.image_indicator);
		List<DragImageView> views = new ArrayList<DragImageView>();
		// The images extra must be present. Each URL gets one page and one dot, so pages and dots
		// stay matched by index.
		for (int i = 0; i < imageUrls.size(); i++) {
			DragImageView view = new DragImageView(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			views.add(view);
			ImageView dot = new ImageView(this);
			dot.setPadding(4, 0, 4, 0);
			indicatorLayout.addView(dot);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.image_viewpager);
		viewPager.setAdapter(new ImagePagerAdapter(this, views, this));
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		viewPager.setCurrentItem(currentPage);
		highlightIndicator(this, currentPage);
		((ImageButton) findViewById(R.id.image_close)).setOnClickListener(new ImageCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cache.evictAll();
	}
}
