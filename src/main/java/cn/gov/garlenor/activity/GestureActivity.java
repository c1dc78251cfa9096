/*
 * Sets a gesture password for the logged-in user in two passes. The first accepted pattern is kept
 * in firstPassword, the second must match it, and the MD5 hash of the pattern is then stored in
 * GestureDao under the user ID. If a gesture is already stored, hasSavedGesture blocks both
 * buttons until the old pattern is entered; GestureCompleteListener is given the stored value, and
 * resetGesture clears the flag. After saving, a broadcast signals the change, LoginGestureActivity
 * opens with flag 1 and the activity stack is finished.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.security.Md5Utils;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.BroadcastSender;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.LocusPassWordView2;

public class GestureActivity extends BaseActivity implements View.OnClickListener {
	// 坐上角返回按钮
	private ImageView headerBackButton;
	// 顶部标题文字
	private TextView titleText;
	// 清空按钮，确定按钮
	private Button clearButton, confirmButton;
	// 手势密码输入框
	LocusPassWordView2 gesturePasswordView;
	// 已经存有手势密码
	boolean hasSavedGesture = false;
	// MD5加密
	Md5Utils gestureEncryptor = new Md5Utils();
	// 创建密码前的步骤
	private int step = 0;
	// 手势密码
	String gesturePassword;
	// 创建第一个密码
	private String firstPassword;
	// 用户ID
	private int userId;
	// 手势数据库
	private GestureDao gestureStorage;

	/**
	 * 原手势密码验证通过后，允许设置新密码
	 */
	static void resetGesture(GestureActivity activity) {
		activity.hasSavedGesture = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回按钮，返回上一级页面
		case R.id.back_imagebutton:
			this.finish();
			break;
		// 清空手势密码按钮
		case R.id.clear_button:
			// 已保存过手势密码时
			if (hasSavedGesture) {
				MessageUtils.showToast(getApplicationContext(), "请输入原来的手势密码");
			} else {
				// 如果输入的手势密码不为空，则清除密码输入框
				if (gesturePassword != null) {
					gesturePasswordView.clearPassword(0L);
					gesturePassword = null;
				}
			}
			break;
		// 确定按钮，用两次填写的手势密码进行比对
		case R.id.confirm_button:
			// 已保存过手势密码时
			if (hasSavedGesture) {
				MessageUtils.showToast(getApplicationContext(), "请输入原来的手势密码");
			} else if (gesturePassword != null
					&& gesturePassword.length() >= 5
					&& gesturePassword.length() <= 9) {
				// Only patterns of 5 to 9 characters get here; shorter or missing ones make the
				// tap do nothing, with no message. Step 0 keeps the first pattern and asks for a
				// repeat, and step 1 compares the two.
				if (step == 0) {
					step = 1;
					firstPassword = gesturePassword;
					// 清除密码输入框
					gesturePasswordView.clearPassword(0L);
					gesturePassword = null;
					MessageUtils.showToast(getApplicationContext(), "请再次输入您的新密码");
				} else if (step == 1) {
					if (firstPassword.equals(gesturePassword)) {
						// Any existing record for the user is deleted before inserting, so each
						// user ID keeps exactly one stored hash.
						if (gestureStorage.findPassword(String
								.valueOf(userId)) == null) {
							gestureStorage.insertGesture(String.valueOf(userId),
									gestureEncryptor.hashMd5(gesturePassword, ""));
						} else {
							gestureStorage
									.deleteGesture(String.valueOf(userId));
							gestureStorage.insertGesture(String.valueOf(userId),
									gestureEncryptor.hashMd5(gesturePassword, ""));
						}
						// 广播发送一条消息如果用户手势密码的状态更改了就更新个人中心的信息
						BroadcastSender.sendBroadcast(appContext,
								"my_fragment_adction", "flag", "5");
						Intent intent = new Intent(this,
								LoginGestureActivity.class);
						intent.putExtra("flag", 1);
						startActivity(intent);
						// The new screen is started before finishAll runs, and this activity also
						// calls finish on itself afterwards.
						ActivityStack.getInstance().finishAll();
						// 销毁当前界面
						this.finish();
					} else {
						// On a mismatch only the second entry is cleared: step stays 1 and
						// firstPassword is kept, so the user retries the confirmation instead of
						// starting over.
						gesturePasswordView.clearPassword(0L);
						gesturePassword = null;
						MessageUtils.showToast(getApplicationContext(),
								"密码不一致，请再次输入");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_setting);
		gesturePasswordView = (LocusPassWordView2) this
				.findViewById(R.id.locusPassWordView);
		clearButton = (Button) this.findViewById(R.id.clear_button);
		confirmButton = (Button) this.findViewById(R.id.confirm_button);
		titleText = (TextView) this.findViewById(R.id.title_textview);
		headerBackButton = (ImageView) this.findViewById(R.id.back_imagebutton);
		titleText.setText("设置手势密码");

		clearButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		headerBackButton.setOnClickListener(this);
		userId = ((AppContext) getApplication()).getLoginType();
		// userId is the login type; when it is 0, no storage is opened and no completion listener
		// is attached.
		if (userId != 0) {
			gestureStorage = GestureDao.getInstance(getApplicationContext());
			String oldStoredPassword = gestureStorage.findPassword(String.valueOf(userId));
			if (oldStoredPassword == null) {
				hasSavedGesture = false;
			} else {
				MessageUtils.showToast(getApplicationContext(), "请输入原来的手势密码");
				hasSavedGesture = true;
			}
			gesturePasswordView.setOnCompleteListener(new GestureCompleteListener(this,oldStoredPassword));
		}
	}
}
