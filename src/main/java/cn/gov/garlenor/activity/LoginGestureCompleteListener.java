/*
 * Checks a drawn gesture against the stored ones. The pattern is hashed with Md5Utils and looked
 * up through GestureDao. A match logs that member in through the activity. A miss shows an error
 * toast and resets the pattern view.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.view.LocusPassWordView2;

import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.PreferencesHelper;

/**
 * 手势密码绘制完成监听器，校验密码并登录
 * (非 Javadoc)
 *
 * @see cn.gov.garlenor.view.LocusPassWordView2.OnCompleteListener
 */
final class LoginGestureCompleteListener implements LocusPassWordView2.OnCompleteListener {

	/** Activity父类引用 */
	final LoginGestureActivity activity;
	/** 检查密码成功则返回用户管理的统一标识 */
	private final GestureDao gestureDao;
	/** 密码转换工具 */
	private final Md5Utils md5Utils;
	private final PreferencesHelper prefs;

	LoginGestureCompleteListener(LoginGestureActivity loginGestureActivity, GestureDao gestureDao,
			Md5Utils md5Utils, PreferencesHelper prefs) {
		this.activity = loginGestureActivity;
		this.gestureDao = gestureDao;
		this.md5Utils = md5Utils;
		this.prefs = prefs;
	}

	@Override
	public final void onComplete(String s) {
		//检测密码正确与否
		String user = GestureDao.findMemberId(Md5Utils.hashMd5(s, ""));
		if (user != null) {
			//标志不为1时保存用户统一标识
			if (this.activity.flag != 1)
				activity.appContext.setLoginType(Integer.parseInt(user));
			prefs.putBoolean("login", true);
			this.activity.finishLogin(user, prefs);
		} else {
			MessageUtils.showToast(this.activity.appContext, "密码错误");
			// The pattern is first marked as wrong and then cleared, so the user can draw again.
			this.activity.gesturePasswordView.markError(5L);
			this.activity.gesturePasswordView.clearPassword();
		}
	}
}
