package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * ShareSDK 一键分享的替身（stand-in for ShareSDK's one-key share dialog）：不显示、不联网，
 * 记下设置的分享内容；show() 把自己记为 {@link #lastShown}。
 */
public class OnekeyShare {
	/** 最近一次 show 的分享 */
	public static OnekeyShare lastShown;

	/** 分享内容：title, titleUrl, text, url, comment, site, siteUrl, imageUrl */
	public final Map<String, String> params = new HashMap<>();
	public boolean ssoDisabled;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	/**
	 * Records itself and returns without showing anything, unlike OnekeyShare, which opens the
	 * share panel.
	 */
	public void show(Context context) {
		lastShown = this;
	}
}
