/*
 * Drives the application list screens under Robolectric against seeded server data: drafts and
 * in-process lists, audit notes, the web and on-site lists, the three history lists and paying
 * with Alipay. Helpers build a screen from an intent and wait on the static
 * MyProcessDialog.loadingDialog for its requests to finish. They also find a list row by the text
 * one of its views shows, and turn a button click into the intent it started. Tests check what a
 * row shows and where its buttons lead, and often open the next screen from that captured intent.
 * MEMBER's seeds are only read, while CHANGING_MEMBER's are changed by deleting and withdrawing.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.pay.ALiPayActivity;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;

/** Application lists, audit notes, now dealing, history and pay, against the stand-in server's seeds (README). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationListsTest {
	/** The seed member with one application of each kind, and the one whose applications tests delete and withdraw. */
	static final String MEMBER = "13814000001", CHANGING_MEMBER = "13814000002", PASSWORD = "abc12345";

	/**
	 * Every screen is started with the application context, so the tests need no activity to build
	 * an intent.
	 */
	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** Creates and resumes the screen, waiting for the request each of the two sends (the lists load in both). */
	static <T extends Activity> ActivityController<T> load(ActivityController<T> screen) throws Exception {
		// create alone sends the first request. Waiting here before start keeps it from
		// overlapping the reload that resume sends, and a null loadingDialog is taken as the sign
		// that no request is still out.
		screen.create();
		waitFor(() -> MyProcessDialog.loadingDialog == null);
		screen.start().resume().visible();
		waitFor(() -> MyProcessDialog.loadingDialog == null);
		return screen;
	}

	/**
	 * Returns the resumed and visible activity, its lists already loaded, for intents captured
	 * from other screens' buttons.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		return load(Robolectric.buildActivity(screen, intent)).get();
	}

	/**
	 * Throws ClassCastException if the id is no TextView, and NullPointerException if the parent
	 * has no such view.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole window, so it finds the header title as well as views inside the content.
	 */
	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The position of the row of the list whose view nameId shows name. */
	static int index(ListView list, int nameId, String name) {
		// Each row is built with a null convertView, so no recycled view is compared. The first
		// match wins, so with duplicate names the lowest position is returned.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(list.getAdapter().getView(i, null, list), nameId).equals(name)) {
				return i;
			}
		}
		// An AssertionError instead of a -1 turns a seed that is not listed into a test failure
		// that names the row.
		throw new AssertionError(name + " is not listed");
	}

	static View row(ListView list, int nameId, String name) {
		// The row is built again at the found position, so the view returned is separate from the
		// one compared in index.
		return list.getAdapter().getView(index(list, nameId, name), null, list);
	}

	static View appRow(Activity screen, String matter) {
		// In both application lists the matter's name sits in the view with id txt_time, and that
		// is what rows are found by.
		return row((ListView) screen.findViewById(R.id.apply_listview), R.id.txt_time, matter);
	}

	/** Clicks the view and returns the Intent of the screen that it opened. */
	static Intent click(View button) {
		// The click runs synchronously, so any startActivity has been recorded by the time it
		// returns.
		button.performClick();
		// Reads the starts recorded for the whole application, which covers buttons inside adapter
		// rows as well as a screen's own buttons. getNextStartedActivity consumes the oldest
		// unread intent and gives null when there is none, so an earlier start left unread would
		// be returned here instead.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		// Compares class names, so it fails with a NullPointerException if the click started
		// nothing.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** Step 3's document types of the wizard, once they have loaded. */
	static ExpandableListAdapter documents(CreateActivity wizard) throws Exception {
		// Step 3 fills its list only after a request, so the wait covers both the view not
		// existing yet and the adapter not being set yet.
		waitFor(() -> ApplicationWizardTest.view(wizard, R.id.listview) != null
				&& ((ExpandableListView) ApplicationWizardTest.view(wizard, R.id.listview)).getExpandableListAdapter() != null);
		return ((ExpandableListView) ApplicationWizardTest.view(wizard, R.id.listview)).getExpandableListAdapter();
	}

	static AppApplicationApplyActivity inProcess() throws Exception {
		// With no flag extra the screen opens the list titled 正在办理, while flag 1 gives the drafts
		// box.
		return open(AppApplicationApplyActivity.class, intent(AppApplicationApplyActivity.class));
	}

	@Test
	public void aDraftReopensTheWizardAtItsStep() throws Exception {
		logIn(MEMBER, PASSWORD);
		// The extra flag 1 selects the drafts box.
		AppApplicationApplyActivity drafts = open(AppApplicationApplyActivity.class,
				intent(AppApplicationApplyActivity.class).putExtra("flag", 1));
		assertEquals("草稿箱", text(drafts, R.id.common_header_title));
		View draft = appRow(drafts, "出生公证");
		assertEquals("草稿", text(draft, R.id.txt_content));
		assertEquals("删除", text(draft, R.id.btn_cancel));

		// The edit button's intent carries the wizard's parameters in a Bundle extra named bundle,
		// which is then checked and used to build the wizard.
		Intent wizard = click(draft.findViewById(R.id.btn_edit));
		assertOpens(CreateActivity.class, wizard);
		Bundle bundle = wizard.getBundleExtra("bundle");
		assertEquals("0", bundle.getString("state"));
		assertEquals("now", bundle.getString("flag"));
		assertEquals(2, bundle.getInt("completeType"));
		// Step 3 lists the documents that the draft's matter, 出生公证, requires: 身份证, 户口簿, 出生医学证明.
		assertEquals(3, documents(Robolectric.buildActivity(CreateActivity.class, wizard).setup().get()).getGroupCount());
	}

	@Test
	public void eachButtonDoesWhatItsLabelSays() throws Exception {
		logIn(MEMBER, PASSWORD);
		// Each click below consumes the intent it started, so two taps on the same row each read
		// their own intent.
		AppApplicationApplyActivity list = inProcess();
		assertEquals("正在办理", text(list, R.id.common_header_title));

		View inReview = appRow(list, "学历公证");
		assertEquals("审核中", text(inReview, R.id.txt_content));
		assertEquals("查看", text(inReview, R.id.btn_edit));
		// An application in review is opened for viewing with state "3", the state the wizard test
		// finds after a questionnaire is submitted.
		assertEquals("3", click(inReview.findViewById(R.id.btn_edit)).getBundleExtra("bundle").getString("state"));
		assertOpens(AuditInfomationActivity.class, click(inReview.findViewById(R.id.btn_center)));

		View toPay = appRow(list, "无犯罪记录公证");
		Intent pay = click(toPay.findViewById(R.id.btn_edit));
		assertOpens(PayActivity.class, pay);
		// The pay screen gets the application's id.
		// payingWithAlipayIsRefusedAndTheApplicationStaysUnpaid finds the same id as the order's
		// out_trade_no.
		assertTrue(pay.getStringExtra("app_id").length() > 0);
		assertEquals("审核信息", text(toPay, R.id.btn_center));
		assertOpens(AuditInfomationActivity.class, click(toPay.findViewById(R.id.btn_center)));

		View returned = appRow(list, "婚姻状况公证");
		assertEquals("修改", text(returned, R.id.btn_edit));
		Bundle resume = click(returned.findViewById(R.id.btn_edit)).getBundleExtra("bundle");
		// A returned application is reopened with state "5", and its bundle also carries bh, here
		// "1,4", the marked steps the wizard test uses as well.
		assertEquals("5", resume.getString("state"));
		assertEquals("1,4", resume.getString("bh"));
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnButtons() throws Exception {
		logIn(MEMBER, PASSWORD);
		ListView list = inProcess().findViewById(R.id.apply_listview);
		View recycled = row(list, R.id.txt_time, "无犯罪记录公证");
		// The first row's view is passed as convertView, so the adapter reuses it for a row of
		// another status. The check is that the earlier row's buttons do not stay visible.
		View row = list.getAdapter().getView(index(list, R.id.txt_time, "亲属关系公证"), recycled, list);
		assertEquals("待确认", text(row, R.id.txt_content));
		// A 待确认 row must have its whole bottom bar gone, not just relabelled.
		assertEquals(View.GONE, row.findViewById(R.id.bottom_linear).getVisibility());
	}

	@Test
	public void auditInfoShowsTheNotesOrNoData() throws Exception {
		logIn(MEMBER, PASSWORD);
		AppApplicationApplyActivity list = inProcess();
		AuditInfomationActivity audit = open(AuditInfomationActivity.class,
				click(appRow(list, "婚姻状况公证").findViewById(R.id.btn_center)));
		ListView notes = audit.findViewById(R.id.activity_audit_listview);
		// Position 0 is the first note returned for the returned application.
		View note = notes.getAdapter().getView(0, null, notes);
		assertEquals("审核人:审核员", text(note, R.id.audit_auditor_view));
		// trim is applied because the result text may be padded with whitespace around the remark.
		assertEquals("请补充户口簿复印件", text(note, R.id.audit_result_view).trim());

		open(AuditInfomationActivity.class, click(appRow(list, "驾驶证公证").findViewById(R.id.btn_center)));
		// With no notes the screen still opens, and the 暂无数据 toast is the only sign.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAuditNoteWithoutARemarkShowsNone() throws Exception {
		logIn(MEMBER, PASSWORD);
		AuditInfomationActivity audit = open(AuditInfomationActivity.class,
				click(appRow(inProcess(), "学历公证").findViewById(R.id.btn_center)));
		ListView notes = audit.findViewById(R.id.activity_audit_listview);
		// The second note of 学历公证 has no remark. The view must then be exactly empty, which is
		// compared without trimming.
		assertEquals("", text(notes.getAdapter().getView(1, null, notes), R.id.audit_result_view));
	}

	@Test
	public void deletingAndWithdrawingRemoveTheRowAndAnEmptyListShowsEmpty() throws Exception {
		// These tests run as CHANGING_MEMBER because they delete and withdraw, which keeps
		// MEMBER's seeds unchanged for the other tests.
		logIn(CHANGING_MEMBER, PASSWORD);
		Intent drafts = intent(AppApplicationApplyActivity.class).putExtra("flag", 1);
		// A first drafts screen is loaded and left behind the second one, so that its reload after
		// the deletion can be checked.
		ActivityController<AppApplicationApplyActivity> earlier = load(Robolectric.buildActivity(AppApplicationApplyActivity.class, drafts));
		AppApplicationApplyActivity screen = open(AppApplicationApplyActivity.class, drafts);
		// CHANGING_MEMBER has one seeded draft. After its delete the toast is awaited because the
		// request finishes later, and only then is the list expected to be empty.
		appRow(screen, "出生公证").findViewById(R.id.btn_cancel).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) screen.findViewById(R.id.apply_listview)).getCount());
		// Back on the earlier screen, the reload finds no draft left.
		earlier.pause().resume();
		// pause followed by resume makes the earlier screen reload, as its load on resume does,
		// and the wait lets that request finish.
		waitFor(() -> MyProcessDialog.loadingDialog == null);
		assertEquals(0, ((ListView) earlier.get().findViewById(R.id.apply_listview)).getCount());

		AppApplicationApplyActivity list = inProcess();
		// An application in review offers 撤回申请 where a draft offers 删除 in the same btn_cancel.
		assertEquals("撤回申请", text(appRow(list, "学历公证"), R.id.btn_cancel));
		appRow(list, "学历公证").findViewById(R.id.btn_cancel).performClick();
		waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) list.findViewById(R.id.apply_listview)).getCount());
		// History opened with applyType 2 lists the withdrawn application as 已撤回, so a withdrawal
		// moves it out of the in-process list and into history.
		RegistrationHistoryActivity history = open(RegistrationHistoryActivity.class,
				intent(RegistrationHistoryActivity.class).putExtra("applyType", 2));
		assertEquals("已撤回", text(row(history.findViewById(R.id.listView), R.id.txt_nota_name_, "学历公证"), R.id.txt_status_));
	}

	@Test
	public void nowDealingListsAppWebAndOnSiteApplications() throws Exception {
		logIn(MEMBER, PASSWORD);
		NowDealWithActivity hub = Robolectric.setupActivity(NowDealWithActivity.class);
		Intent app = click(hub.findViewById(R.id.app_apply));
		assertOpens(AppApplicationApplyActivity.class, app);
		// The hub opens the app list without a flag extra, the same way inProcess does, so it
		// shows the in-process list and not the drafts.
		assertFalse(app.hasExtra("flag"));

		NowDealNetApplyActivity web = open(NowDealNetApplyActivity.class, click(hub.findViewById(R.id.net_apply)));
		assertEquals("网站申请", text(web, R.id.titleView));
		View webRow = row(web.findViewById(R.id.listView), R.id.txt_nota_name_, "经历公证");
		assertEquals("审核中", text(webRow, R.id.txt_status_));
		// A web application in review shows no action button.
		assertEquals(View.GONE, webRow.findViewById(R.id.btn_action).getVisibility());

		NowDealNetApplyActivity onSite = open(NowDealNetApplyActivity.class, click(hub.findViewById(R.id.inner_net_apply)));
		assertEquals("内网申请", text(onSite, R.id.titleView));
		Intent matters = click(row(onSite.findViewById(R.id.listView), R.id.txt_nota_name_, "房产公证").findViewById(R.id.btn_action));
		assertOpens(HistoryMatterActivity.class, matters);
		// From the on-site in-process list the matters screen gets appType "0" and flag 0. The
		// on-site history row in the next test passes flag 1 instead.
		assertEquals("0", matters.getStringExtra("appType"));
		assertEquals(0, matters.getIntExtra("flag", -1));
	}

	@Test
	public void historyOpensTheReadOnlyWizardOrTheMatters() throws Exception {
		logIn(MEMBER, PASSWORD);
		RegistrationHistoryHomeActivity home = Robolectric.setupActivity(RegistrationHistoryHomeActivity.class);
		RegistrationHistoryActivity app = open(RegistrationHistoryActivity.class, click(home.findViewById(R.id.appButton)));
		assertEquals("APP应用申请", text(app, R.id.acti_title));
		View done = row(app.findViewById(R.id.listView), R.id.txt_nota_name_, "学位公证");
		assertEquals("已领证", text(done, R.id.txt_status_));
		Intent toWizard = click(done.findViewById(R.id.btn_action));
		// A collected application opens the wizard with flag "history" and state "8".
		Bundle readOnly = toWizard.getBundleExtra("bundle");
		assertEquals("history", readOnly.getString("flag"));
		assertEquals("8", readOnly.getString("state"));
		// The collected application opens whole: step 1 its applicant, step 3 its documents, its matter's copies and language.
		CreateActivity wizard = Robolectric.buildActivity(CreateActivity.class, toWizard).setup().get();
		// The applicant's name in step 1 appears only once the application has loaded, so it
		// serves as the sign that loading is done.
		waitFor(() -> "李四".equals(ApplicationWizardTest.text(wizard, R.id.tv_2)));
		// pay_charge_btn brings up the documents step; create_second_btn later brings up the
		// matters.
		wizard.findViewById(R.id.pay_charge_btn).performClick();
		ExpandableListAdapter documents = documents(wizard);
		assertEquals("毕业证书", ((DocumentType) documents.getGroup(1)).getDD_VALUE());
		// The first cell of the second document type's grid is a stored picture whose path ends in
		// .png.
		assertTrue(((ImageAttribute) ApplicationWizardTest.grid(documents, 1).getAdapter().getItem(0)).getPath().endsWith(".png"));
		wizard.findViewById(R.id.create_second_btn).performClick();
		waitFor(() -> ApplicationWizardTest.row(wizard, 0) != null);
		ApplicationWizardTest.row(wizard, 0).findViewById(R.id.btn_open_notarization).performClick();
		// The matter screen is started by the wizard itself, so its intent is taken from the
		// wizard's shadow.
		NotaryMatterActivity copies = open(NotaryMatterActivity.class, shadowOf(wizard).getNextStartedActivity());
		// In NotaryMatterActivity the view appId shows the matter's copies and Item_id its
		// language. The wizard test sees appId "2" for a matter added with 2 copies.
		assertEquals("1", text(copies, R.id.appId));
		assertEquals("en", text(copies, R.id.Item_id));

		RegistrationHistoryActivity web = open(RegistrationHistoryActivity.class, click(home.findViewById(R.id.webButton)));
		assertEquals("已出证", text(row(web.findViewById(R.id.listView), R.id.txt_nota_name_, "职称公证"), R.id.txt_status_));

		RegistrationHistoryActivity onSite = open(RegistrationHistoryActivity.class, click(home.findViewById(R.id.onSiteButton)));
		assertEquals("处内申请", text(onSite, R.id.acti_title));
		Intent matters = click(row(onSite.findViewById(R.id.listView), R.id.txt_nota_name_, "继承公证").findViewById(R.id.btn_action));
		// Rows of the on-site history pass flag 1 to the matters screen, where the on-site
		// in-process rows pass 0.
		assertEquals(1, matters.getIntExtra("flag", -1));
		ListView list = open(HistoryMatterActivity.class, matters).findViewById(R.id.nota_history_matter_listview);
		View matter = list.getAdapter().getView(0, null, list);
		// The matter row's ids do not match what they show: app_time_text holds the matter,
		// notarize_name_text the status, and status_text the fee with 元.
		assertEquals("继承公证", text(matter, R.id.app_time_text));
		assertEquals("已出证", text(matter, R.id.notarize_name_text));
		assertEquals("180.0元", text(matter, R.id.status_text));
	}

	@Test
	public void payingWithAlipayIsRefusedAndTheApplicationStaysUnpaid() throws Exception {
		logIn(MEMBER, PASSWORD);
		Intent pay = click(appRow(inProcess(), "无犯罪记录公证").findViewById(R.id.btn_edit));
		PayActivity method = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		// Paying before a method is chosen only gives a toast and starts nothing.
		method.findViewById(R.id.actionButton).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		method.findViewById(R.id.alipayRadio).performClick();
		Intent alipay = click(method.findViewById(R.id.actionButton));
		assertOpens(ALiPayActivity.class, alipay);

		ALiPayActivity order = Robolectric.buildActivity(ALiPayActivity.class, alipay).setup().get();
		order.findViewById(R.id.do_pay_btn).performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// lastPayInfo holds the order string of the last pay call, and its out_trade_no must be
		// the application's app_id, in quotes.
		assertTrue(PayTask.lastPayInfo.contains("out_trade_no=\"" + pay.getStringExtra("app_id") + "\""));
		// A failed payment leaves the order screen open, and a freshly loaded list still shows the
		// application as 待缴费.
		assertFalse(order.isFinishing());
		assertEquals("待缴费", text(appRow(inProcess(), "无犯罪记录公证"), R.id.txt_content));

		// setPaidForTest(true) makes the next payment succeed. The setting is made through a
		// static method, so the finally resets it to keep it out of later tests.
		PayTask.setPaidForTest(true);
		try {
			order.findViewById(R.id.do_pay_btn).performClick();
			waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(order.isFinishing());
		} finally {
			PayTask.setPaidForTest(false);
		}
	}
}
