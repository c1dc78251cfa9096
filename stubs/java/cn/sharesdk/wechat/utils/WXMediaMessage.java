package cn.sharesdk.wechat.utils;

/**
 * 微信媒体消息的替身（stand-in for the WeChat media message that ShareSDK hands on）。
 */
public class WXMediaMessage {
	/**
	 * Only mediaObject exists here; WeChat's message also has a title, a description and a
	 * thumbnail.
	 */
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
