/*
 * Checks a drawn gesture in GestureActivity against a stored hash passed in at construction. Each
 * completed gesture is recorded on the activity. When the activity has a saved gesture, the
 * drawing is hashed with Md5Utils.hashMd5 and compared to that hash.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.LocusPassWordView2;

final class GestureCompleteListener implements LocusPassWordView2.OnCompleteListener {

    final GestureActivity activity;
    private final String password;

    GestureCompleteListener(GestureActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onComplete(String mPassword) {
        activity.gesturePassword = mPassword;
        // Without a saved gesture, the drawing is only recorded on the activity.
        if (activity.hasSavedGesture) {
            String hashMd5 = Md5Utils.hashMd5(activity.gesturePassword, "");
            // On a match the view is cleared, the recorded gesture is nulled and resetGesture is
            // called, so the user can draw a new one as the toast asks.
            if (password.equals(hashMd5)) {
                MessageUtils.showToast(activity.getApplicationContext(), "密码正确，请输入新密码");
                activity.gesturePasswordView.clearPassword(0);
                activity.gesturePassword = null;
                GestureActivity.resetGesture(activity);
            } else {
                MessageUtils.showToast(activity.getApplicationContext(), "密码错误");
                // 密码错误
                activity.gesturePasswordView.markError();
            }
        }
    }
}
