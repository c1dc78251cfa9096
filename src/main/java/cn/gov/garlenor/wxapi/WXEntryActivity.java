/*
 * Handles requests WeChat sends through the ShareSDK handler activity: one kind reopens this app,
 * the other shows app-extend info as a short toast.
 */
package cn.gov.garlenor.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	/**
	 * 处理微信发出的向第三方应用请求app message
	 * <p>
	 * 在微信客户端中的聊天页面有“添加工具”，可以将本应用的图标添加到其中
	 * 此后点击图标，下面的代码会被执行，这里只是打开本应用
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// The package's launch intent opens the app at its launcher activity.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}
	
	/**
	 * 处理微信向第三方应用发起的消息
	 * <p>
	 * 消息中带有第三方应用信息时，将其以Toast显示
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Null messages, and media of any other type, are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			Toast toast = Toast.makeText(this, ((WXAppExtendObject)
							msg.mediaObject).extInfo,
					Toast.LENGTH_SHORT);
			
			toast.show();
		}
	}
	
}
