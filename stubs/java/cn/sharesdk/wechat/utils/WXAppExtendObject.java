package cn.sharesdk.wechat.utils;

/**
 * 微信 App 扩展消息对象的替身（stand-in for the WeChat app-extend media object）。
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	/**
	 * Only extInfo exists here; WeChat's object also has file path and data fields.
	 */
	public String extInfo;
}
