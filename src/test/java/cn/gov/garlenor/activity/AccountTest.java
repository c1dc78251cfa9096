/*
 * Drives the account screens end to end. Each test builds activities with Robolectric, fills
 * fields by view id, clicks, and waits for the toast, dialog or screen change that a server reply
 * causes. Outcomes are checked through the screens or by posting straight to the server. Screens
 * the app starts are opened with next, which takes the started intent from the application shadow.
 * The tests share the server's accounts, so each one that changes data uses its own mobile number.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.MOBILE;
import static cn.gov.garlenor.ServerTestSupport.PASSWORD;
import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.smsCode;
import static cn.gov.garlenor.ServerTestSupport.post;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.LoginBean;
import cn.gov.garlenor.storage.GestureDao;
import cn.gov.garlenor.view.LocusPassWordView2;

/** The account jobs through their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * canLogIn posts to this endpoint directly to check which password an account holds after a
	 * screen has changed it.
	 */
	private static final String LOGIN = "/fyi/nota/register/user_login.htm";

	/** Opens, as Android would, the screen that the app started last, which must be of type. */
	private static <T extends Activity> T next(Class<T> type) {
		// Consumes the latest started intent; if nothing was started it is null and getComponent
		// throws.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static EditText type(Object screen, int id, String text) {
		EditText edit = (EditText) find(screen, id);
		edit.setText(text);
		return edit;
	}

	private static View find(Object screen, int id) {
		// Dialogs are searched too, as for the phone-binding dialog; any screen that is neither an
		// Activity nor a Dialog throws ClassCastException.
		return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void click(Object screen, int id) {
		find(screen, id).performClick();
	}

	private static void waitForToast(String text) throws InterruptedException {
		// Polls until the newest toast has exactly this text; toasts shown before it are not
		// looked at.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static boolean canLogIn(String mobile, String password) throws Exception {
		// Values go into the form unencoded, which suits the digit and letter values used here.
		return new JSONObject(post(LOGIN, "mobile=" + mobile + "&password=" + password)).getBoolean("success");
	}

	/** Draws cells (digits 0-8 of the 3x3 grid) with one finger. */
	private static void draw(LocusPassWordView2 view, String cells) {
		// Repeats the cell layout of LocusPassWordView2.onSizeChanged so each touch lands on a
		// cell's centre. The view must already be laid out; with width and height 0, no touch
		// would hit a cell.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - 3 * cell) / 2, top = (view.getHeight() - 3 * cell) / 2;
		int action = MotionEvent.ACTION_DOWN;
		for (char c : cells.toCharArray()) {
			int i = c - '0';
			// For example, "01258" sends DOWN at cell 0's centre, MOVE at cells 1, 2, 5 and 8, and
			// then UP, so the view reports "01258".
			view.onTouchEvent(MotionEvent.obtain(0, 0, action, left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), 0));
			action = MotionEvent.ACTION_MOVE;
		}
		// The UP position does not matter: it only ends the drawing and fires onComplete.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void passwordLoginRefusesEmptyFieldsAndAWrongPasswordThenShowsTheMembersModules() throws Exception {
		// MainActivity is built first so that its my tab exists to be checked once the login
		// screen closes.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Empty fields are refused before any request is sent, so these toasts are read at once
		// without waitFor.
		click(login, R.id.login_btn_r);
		assertEquals("请输入手机号码或会员编号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_mobile_et, MOBILE);
		click(login, R.id.login_btn_r);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_password_et, "wrong123");
		click(login, R.id.login_btn_r);
		// A wrong password does reach the server, so its toast comes only with the reply and must
		// be waited for.
		waitForToast("账号或密码错误");
		type(login, R.id.login_password_et, PASSWORD);
		click(login, R.id.login_btn_r);
		waitFor(login::isFinishing);

		// After login, the member's modules load from the server; item 0 of the grid must be the
		// base info module.
		waitFor(() -> main.myFragment != null && main.myFragment.isVisible());
		GridView modules = (GridView) main.findViewById(R.id.my_setting_view);
		assertEquals("基本信息", ((LoginBean) modules.getAdapter().getItem(0)).getM_NAME());
		assertEquals(1, ((AppContext) main.getApplication()).getLoginType());
	}

	@Test
	public void gestureIsDrawnTwiceLogsInWithTheMembersRecordsAndIsCleared() throws Exception {
		logIn(MOBILE, PASSWORD);
		// Saving a gesture logs out (MainActivity clears the login), so the gesture login must log in again.
		Robolectric.buildActivity(MainActivity.class).setup();
		// The login type is kept as text, both to compare after the gesture login and as the key
		// GestureDao is checked with at the end.
		String member = String.valueOf(((AppContext) RuntimeEnvironment.getApplication()).getLoginType());
		click(Robolectric.buildActivity(MySettingActivity.class).setup().get(), R.id.gesture_password);
		GestureActivity setting = next(GestureActivity.class);
		LocusPassWordView2 pattern = (LocusPassWordView2) setting.findViewById(R.id.locusPassWordView);
		draw(pattern, "01258");
		click(setting, R.id.confirm_button);
		assertEquals("请再次输入您的新密码", ShadowToast.getTextOfLatestToast());
		// Confirming again without drawing again saves nothing.
		click(setting, R.id.confirm_button);
		assertFalse(setting.isFinishing());
		draw(pattern, "03678");
		click(setting, R.id.confirm_button);
		// A second drawing that differs is refused, and the screen stays open for another attempt.
		assertEquals("密码不一致，请再次输入", ShadowToast.getTextOfLatestToast());
		draw(pattern, "01258");
		click(setting, R.id.confirm_button);

		// Two matching drawings save the gesture and open the gesture login screen.
		LoginGestureActivity gesture = next(LoginGestureActivity.class);
		LocusPassWordView2 login = (LocusPassWordView2) gesture.findViewById(R.id.mPassWordView);
		draw(login, "03678");
		// This is read without waitFor, so the mismatch toast must already be shown when draw
		// returns.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		draw(login, "01258");
		// The right gesture logs in over the network, so the screen closes only after the reply.
		waitFor(gesture::isFinishing);
		AppContext app = (AppContext) gesture.getApplication();
		assertEquals(member, String.valueOf(app.getLoginType()));
		assertEquals("基本信息", app.getLoginRecords().get(0).getM_NAME());

		// A new gesture needs the old one first.
		MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		// Once a gesture is saved, the setting screen first asks for the old one, which must match
		// before a new one is taken.
		click(settings, R.id.gesture_password);
		GestureActivity again = next(GestureActivity.class);
		pattern = (LocusPassWordView2) again.findViewById(R.id.locusPassWordView);
		draw(pattern, "03678");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		draw(pattern, "01258");
		assertEquals("密码正确，请输入新密码", ShadowToast.getTextOfLatestToast());

		// Clearing the cache also drops this member's saved gesture; the gesture login screen's
		// other-login button then leads to the password login.
		click(settings, R.id.clear_cache);
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
		assertTrue(GestureDao.isMemberAbsent(member));
		click(Robolectric.buildActivity(LoginGestureActivity.class).setup().get(), R.id.btn_other_login);
		next(LoginActivity.class);
	}

	@Test
	public void registrationChecksTheIdAndTheSmsCodeThenTheAccountLogsIn() throws Exception {
		click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_register_user);
		RegisterTipActivity tip = next(RegisterTipActivity.class);
		// The notice text comes from the server, so it is awaited.
		waitFor(() -> text(tip, R.id.acti_content_text).startsWith("注册须知"));
		click(tip, R.id.common_header_right_iv);
		RegisterActivity register = next(RegisterActivity.class);
		// The id type spinner fills from the server and must end with four entries.
		waitFor(() -> ((Spinner) register.findViewById(R.id.acti_credentials_type)).getCount() == 4);
		click(register, R.id.acti_agreement_link);
		UserAgreementActivity agreement = next(UserAgreementActivity.class);
		waitFor(() -> text(agreement, R.id.txt_content).startsWith("用户注册协议"));

		type(register, R.id.acti_name, "周八");
		// A 15-digit id holds a two-digit year.
		type(register, R.id.acti_credentials_no, "110101851207003").requestFocus();
		register.findViewById(R.id.acti_password).requestFocus();
		// 851207 at positions 7 to 12 of the 15-digit id is expected as 1985-12-07.
		waitFor(() -> text(register, R.id.acti_birthday).equals("1985-12-07"));
		type(register, R.id.acti_credentials_no, "110101199203040015").requestFocus();
		register.findViewById(R.id.acti_password).requestFocus();
		// The 18-digit id carries 19920304 at positions 7 to 14, which is expected as 1992-03-04.
		waitFor(() -> text(register, R.id.acti_birthday).equals("1992-03-04"));
		// Its 17th digit, 1, is odd, so the male button is expected to be checked.
		assertTrue(((RadioButton) register.findViewById(R.id.acti_male)).isChecked());
		click(register, R.id.acti_female);
		type(register, R.id.acti_password, "abc12345");
		type(register, R.id.acti_confirm_password, "abc12345");
		type(register, R.id.acti_email, "zhou@example.com");
		// A seven-digit mobile is refused before a code is requested.
		type(register, R.id.acti_mobile, "1380000");
		click(register, R.id.acti_get_verify);
		assertEquals("请务必输入本人真实手机号码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.acti_mobile, "13800000106");
		click(register, R.id.acti_get_verify);
		// The agreement layout appears once the code request has succeeded.
		waitFor(() -> register.findViewById(R.id.acti_agreement_layout).getVisibility() == View.VISIBLE);
		click(register, R.id.acti_agreement_checkbox);
		// Prefixing 0 gives a code the server does not accept.
		type(register, R.id.acti_verify_code, "0" + smsCode("13800000106"));
		click(register, R.id.common_header_right_iv);
		waitForToast("验证码错误");
		type(register, R.id.acti_verify_code, smsCode("13800000106"));
		click(register, R.id.common_header_right_iv);
		waitForToast("注册成功");

		// After registering, the login screen opens with the new mobile already filled in.
		assertEquals("13800000106", text(next(LoginActivity.class), R.id.login_mobile_et));
		int id = new JSONObject(post(LOGIN, "mobile=13800000106&password=abc12345")).getInt("MEMBER_ID");
		// The member id from the login reply is used to read the saved profile; its SEX field must
		// reflect the female button clicked earlier.
		assertEquals("1", new JSONObject(post("/fyi/nota/profile/get_must.htm", "member_id=" + id)).getString("SEX"));
	}

	@Test
	public void activationFindsTheOfficesRecordAndTheNewAccountSetsItsPassword() throws Exception {
		click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_validate_user);
		ActivateUserTipActivity tip = next(ActivateUserTipActivity.class);
		waitFor(() -> text(tip, R.id.tv_content).startsWith("激活须知"));
		click(tip, R.id.common_header_right_iv);
		ActivateUserActivity activate = next(ActivateUserActivity.class);
		waitFor(() -> ((Spinner) activate.findViewById(R.id.spinner_document_kind)).getCount() == 4);
		click(activate, R.id.tv_agreement);
		UserAgreementActivity agreement = next(UserAgreementActivity.class);
		waitFor(() -> text(agreement, R.id.txt_content).startsWith("用户激活协议"));

		type(activate, R.id.input_name, "李四");
		type(activate, R.id.input_idnumber, "11010119880303").requestFocus();
		type(activate, R.id.input_mobile, "13800000105").requestFocus();
		click(activate, R.id.get_auth_code);
		assertEquals("证件号码格式不正确", ShadowToast.getTextOfLatestToast());
		// Two toasts have been shown by now, so focus leaving the 14-digit id raised one before
		// the code button gave the format toast.
		assertEquals(2, ShadowToast.shownToastCount());
		type(activate, R.id.input_idnumber, "110101198803030099").requestFocus();
		activate.findViewById(R.id.input_mobile).requestFocus();
		// A well-formed id with no matching record gets an alert built from the server reply.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("未找到与姓名和证件相符的待激活信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		type(activate, R.id.input_idnumber, "110101198803030016");
		type(activate, R.id.input_mobile, "13800000105");
		click(activate, R.id.get_auth_code);
		// A matching name, id and mobile lets the code be sent, which reveals the verification
		// layout.
		waitFor(() -> activate.findViewById(R.id.layout_verification).getVisibility() == View.VISIBLE);
		type(activate, R.id.input_auth_code, smsCode("13800000105"));
		click(activate, R.id.checkbox_agreement);
		click(activate, R.id.common_header_right_iv);

		waitFor(activate::isFinishing);
		// Activation leads straight to setting a password, with the activated mobile shown.
		ResetPasswordActivity reset = next(ResetPasswordActivity.class);
		assertEquals("13800000105", text(reset, R.id.tv_mobile));
		type(reset, R.id.et_reset_newpwd, "act12345");
		type(reset, R.id.et_reset_surepwd, "act12345");
		click(reset, R.id.common_header_right_iv);
		waitForToast("密码设置成功，请登录");
		next(LoginActivity.class);
		assertTrue(canLogIn("13800000105", "act12345"));
	}

	@Test
	public void findPasswordChecksTheCardAndCodeThenOnlyTheNewPasswordLogsIn() throws Exception {
		click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.forget_password_tv);
		FindPasswordActivity find = next(FindPasswordActivity.class);
		waitFor(() -> text(find, R.id.content_detail_textview).startsWith("找回密码"));
		EditText card = type(find, R.id.cardid_edittext, "110101199912120000");
		card.requestFocus();
		find.findViewById(R.id.mobile_edittext).requestFocus();
		// An unregistered id is looked up when the field loses focus; the lookup raises an alert
		// and empties the field.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该证件尚未注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", card.getText().toString());

		type(find, R.id.mobile_edittext, "13800000101");
		type(find, R.id.cardid_edittext, "110101198505050021");
		click(find, R.id.get_code_button);
		waitFor(() -> find.findViewById(R.id.id_verification_layout).getVisibility() == View.VISIBLE);
		type(find, R.id.code_edittext, smsCode("13800000101"));
		click(find, R.id.common_header_right_iv);
		waitFor(find::isFinishing);

		ResetPasswordActivity reset = next(ResetPasswordActivity.class);
		type(reset, R.id.et_reset_newpwd, "new12345");
		type(reset, R.id.et_reset_surepwd, "new12346");
		click(reset, R.id.common_header_right_iv);
		// A mismatched pair is refused before any request, so the toast is read at once.
		assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_reset_newpwd, "new12345");
		type(reset, R.id.et_reset_surepwd, "new12345");
		click(reset, R.id.common_header_right_iv);
		waitForToast("密码设置成功，请登录");
		next(LoginActivity.class);
		assertTrue(canLogIn("13800000101", "new12345"));
		// The old password no longer works.
		assertFalse(canLogIn("13800000101", "abc12345"));
	}

	@Test
	public void changePasswordNeedsTheOldOneAndMatchingNewOnesThenLogsOut() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		logIn("13800000102", "abc12345");
		// The my tab must have its view before settings are opened, so the later logout can be
		// seen to replace it.
		waitFor(() -> main.myFragment != null && main.myFragment.getView() != null);
		MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		click(settings, R.id.modify_password);
		SettingPasswordActivity change = next(SettingPasswordActivity.class);
		type(change, R.id.et_oldpwd, "wrong123");
		type(change, R.id.et_newpwd, "new12345");
		type(change, R.id.et_surepwd, "new12346");
		click(change, R.id.common_header_right_iv);
		// The mismatch is caught before the old password is sent, so this toast needs no waiting.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_surepwd, "new12345");
		click(change, R.id.common_header_right_iv);
		waitForToast("原密码错误");
		type(change, R.id.et_oldpwd, "abc12345");
		click(change, R.id.common_header_right_iv);
		waitForToast("密码修改成功，请重新登录");

		// A successful change finishes both screens and logs out, leaving the login type at 0.
		assertTrue(change.isFinishing() && settings.isFinishing());
		assertEquals(0, ((AppContext) change.getApplication()).getLoginType());
		assertTrue(canLogIn("13800000102", "new12345"));
		// The next member's my tab is a new one: 李四's four modules and two placeholders.
		logIn("13800000901", "abc12345");
		waitFor(() -> main.myFragment != null && main.myFragment.getView() != null);
		// A different member's tab is expected to show six grid entries.
		assertEquals(6, ((GridView) main.myFragment.getView().findViewById(R.id.my_setting_view)).getAdapter().getCount());
	}

	@Test
	public void baseInfoLoadsWhatWasSavedAndThePhoneIsRebound() throws Exception {
		logIn("13800000103", "abc12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.my_tab);
		waitFor(() -> main.myFragment != null && main.myFragment.getView() != null);
		((GridView) main.findViewById(R.id.my_setting_view)).performItemClick(null, 0, 0);
		BaseInfoMustActivity info = next(BaseInfoMustActivity.class);
		// This account's saved data loads from the server: field1 and the woman button.
		waitFor(() -> text(info, R.id.baseinfomust_tv_field1).equals("GZ0103"));
		assertTrue(((RadioButton) info.findViewById(R.id.radio_woman)).isChecked());
		click(info, R.id.radio_man);
		type(info, R.id.baseinfomust_et_houseplace, "上海市黄浦区");
		type(info, R.id.baseinfomust_et_address, "上海市黄浦区南京东路1号");
		click(info, R.id.common_header_right_iv);
		waitForToast("保存成功");

		// A fresh screen reloads from the server, showing that the save took effect.
		BaseInfoMustActivity again = Robolectric.buildActivity(BaseInfoMustActivity.class).setup().get();
		waitFor(() -> text(again, R.id.baseinfomust_et_houseplace).equals("上海市黄浦区"));
		assertEquals("上海市黄浦区南京东路1号", text(again, R.id.baseinfomust_et_address));
		assertTrue(((RadioButton) again.findViewById(R.id.radio_man)).isChecked());

		click(again, R.id.baseinfomust_bt_bind_phone);
		// The bind button opens the binding dialog, which is taken as the latest dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.phoneNum, "13800000107");
		click(dialog, R.id.sendCode);
		waitForToast("验证码已发送您的手机···");
		type(dialog, R.id.verifyCode, smsCode("13800000107"));
		click(dialog, R.id.positiveButton);
		// The rebound number appears in the hint and becomes the account's login mobile.
		waitFor(() -> text(again, R.id.baseinfomust_tv_hint1).equals("13800000107"));
		assertTrue(canLogIn("13800000107", "abc12345"));
	}

	@Test
	public void countryNoteNeedsNoServer() {
		// Flag 4 shows a fixed title and text, so no waiting is needed.
		UserAgreementActivity note = Robolectric.buildActivity(UserAgreementActivity.class,
				new Intent().putExtra("flag", 4)).setup().get();
		assertEquals("国家说明", text(note, R.id.common_header_title));
		assertEquals("该国家没有特殊要求", text(note, R.id.txt_content));
	}
}
