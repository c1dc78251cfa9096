package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * ShareSDK 微信回调界面的替身（stand-in for ShareSDK's WeChat handler activity）：微信客户端不存在，
 * 两个回调由子类重写，由调用方（测试）直接调用。
 */
public class WechatHandlerActivity extends Activity {
	/** 微信向本应用请求消息 */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** 微信向本应用展示消息 */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
