/*
 * Walks a new notarisation application through its entry screens and the four steps of
 * CreateActivity, checking each step's refusals and what the server stored afterwards. Each screen
 * is built by Robolectric from the intent the previous one started. Results are handed back with
 * receiveResult, because activities built separately do not deliver them to each other. The wizard
 * shows its steps inside R.id.main_fragment, so view looks an id up only in the shown step, and
 * waitFor covers every load that finishes later. The current application is identified by the
 * application context's token, and the static click guard is reset before each test.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.MOBILE;
import static cn.gov.garlenor.ServerTestSupport.PASSWORD;
import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.post;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.AppApplicationApplyBean;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.view.MyGridView;

/** Creating an application: the entry screens, the four steps of CreateActivity, resuming and viewing it. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationWizardTest {

	@Before
	public void restartDoubleClickGuard() throws Exception {
		// Each test's simulated clock starts again at 0, while the guard's last click is static.
		Field last = KeyboardUtil.class.getDeclaredField("lastClickTime");
		// setAccessible lets the reflective write go through whatever access the field declares.
		last.setAccessible(true);
		// setLong with a null target writes the static field. -800 puts the last click 800 ms
		// before simulated time 0, so each test's first tap counts as a new click.
		last.setLong(null, -800);
	}

	@Test
	public void forOneselfTheApplicationIsCreatedAndStepOneSavesTheApplicant() throws Exception {
		CreateActivity create = newApplication();
		// The applicant's stored birthday and sex are prefilled in step 1.
		assertEquals("1990-01-01", text(create, R.id.bir_tv));
		assertTrue(((RadioButton) view(create, R.id.male_radio)).isChecked());
		EditText address = view(create, R.id.address_edit);
		// An empty address is refused with a toast and the wizard stays on step 1. An emptied
		// birthday is refused next in the same way.
		address.setText("");
		view(create, R.id.next_bt).performClick();
		assertEquals("现住址不能为空", ShadowToast.getTextOfLatestToast());
		address.setText("上海市黄浦区中山东一路1号");
		((TextView) view(create, R.id.bir_tv)).setText("");
		view(create, R.id.next_bt).performClick();
		assertEquals("出生日期不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) view(create, R.id.bir_tv)).setText("1990-02-03");

		// Only after a successful save does step 2 appear, so the server record can be read right
		// after it.
		toStepTwo(create);
		JSONObject saved = new JSONObject(post("/fyi/nota/apply/viewModifyByUser.htm", "app_id=" + appId()));
		assertEquals("上海市黄浦区中山东一路1号", saved.getString("ADDRESS"));
		assertEquals("1990-02-03", saved.getString("BIRTHDAY"));
		// The male radio, checked since the start, is stored as SEX "0", while the principal in
		// the next test is stored as "1".
		assertEquals("0", saved.getString("SEX"));
		assertEquals(0, saved.getInt("is_oneself"));
		// Member 1 still has 1990-01-01: changing the birthday in step 1 changes the application
		// and not the member.
		JSONObject member = new JSONObject(post("/fyi/nota/apply/get_msg.htm", "member_id=1"));
		assertEquals("1990-01-01", member.getString("BIRTHDAY"));
	}

	@Test
	public void forAPrincipalStepOneShowsThePrincipalAndStepTwoWaitsForIt() throws Exception {
		logIn(MOBILE, PASSWORD);
		// Opened from a notary's exclusive channel, which hands on the notary's user id.
		CreateApplicationActivity choice = Robolectric.buildActivity(CreateApplicationActivity.class,
				new Intent().putExtra("userId", "12")).setup().get();
		// commit_friend_btn is the choice for applying on behalf of a principal, and it leads to
		// PrincipalIdentityActivity.
		choice.findViewById(R.id.commit_friend_btn).performClick();
		PrincipalIdentityActivity principal = Robolectric
				.buildActivity(PrincipalIdentityActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
		((EditText) principal.findViewById(R.id.memberNoEdit)).setText("GZ1201");
		((EditText) principal.findViewById(R.id.nameEdit)).setText("王五");
		principal.findViewById(R.id.acti_submit).performClick();
		// A member number with a name that does not match is refused through a request, so the
		// toast is awaited.
		waitFor(() -> "会员编号与姓名不符".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) principal.findViewById(R.id.nameEdit)).setText("李四");
		principal.findViewById(R.id.acti_submit).performClick();
		// peek does not consume the intent, so the wait can poll it, and the next line then takes
		// it.
		waitFor(() -> shadowOf(principal).peekNextStartedActivity() != null);
		Intent toIdentity = shadowOf(principal).getNextStartedActivity();
		// For a principal is_oneself is "1", where newApplication expects "0", and the notary's
		// userId is passed on.
		assertEquals("1", toIdentity.getStringExtra("is_oneself"));
		assertEquals("12", toIdentity.getStringExtra("userId"));

		CreateActivity create = created(Robolectric.buildActivity(IdentityChoiceActivity.class, toIdentity).setup().get());
		// Step 1 shows the principal in tv_2 and the logged-in member in label_tv_5, and the
		// entrust section is shown.
		assertEquals("李四", text(create, R.id.tv_2));
		assertEquals("张三", text(create, R.id.label_tv_5));
		assertEquals(View.VISIBLE, view(create, R.id.entrustLayout).getVisibility());
		// Step 2 cannot be opened until step 1 has been saved.
		create.findViewById(R.id.create_second_btn).performClick();
		assertEquals("请先填写第一步的信息", ShadowToast.getTextOfLatestToast());
		toStepTwo(create);
		JSONObject saved = new JSONObject(post("/fyi/nota/apply/viewModifyByUser.htm", "app_id=" + appId()));
		assertEquals(1, saved.getInt("is_oneself"));
		assertEquals("李四", saved.getString("NAME"));
		assertEquals("1", saved.getString("SEX"));
	}

	@Test
	public void stepTwoAddsAMatterShowsItsFeesSavesAndResumesAsADraft() throws Exception {
		CreateActivity create = newApplication();
		toStepTwo(create);
		// Recreated, as after turning the phone, the wizard shows one step.
		ActivityController<CreateActivity> again = Robolectric.buildActivity(CreateActivity.class, create.getIntent())
				.setup();
		// recreate rebuilds the activity as a configuration change does. Exactly one child of
		// main_fragment may then be visible, and no step may lie over another.
		again.recreate();
		assertEquals(1, shown(again.get(), R.id.main_fragment));
		// The checks go on with the first activity, create, and not with the recreated one.
		Spinner country = view(create, R.id.view_country_spinner);
		// INVALID_POSITION leaves no country chosen, and next is then refused.
		country.setSelection(AdapterView.INVALID_POSITION);
		view(create, R.id.next_btn).performClick();
		assertEquals("请选择国家", ShadowToast.getTextOfLatestToast());
		((Spinner) view(create, R.id.main_view_apply_type_spinner)).setSelection(1);
		// select idles the looper after setSelection so the spinner's callback runs. Choosing a
		// country shows the service agreement.
		select(country, 1);
		assertEquals(View.VISIBLE, view(create, R.id.select_service_agreement).getVisibility());
		// With a type and country chosen, next still refuses while no matter has been added.
		view(create, R.id.next_btn).performClick();
		assertEquals("请先添加公证事项", ShadowToast.getTextOfLatestToast());

		// Matter 1 with 2 copies is listed as 学历公证 and gives a total of 320. FullCostActivity
		// shows the same total as 320.0.
		addMatter(create, 1, "2");
		assertEquals("学历公证", text(row(create, 0), R.id.tv_matter));
		assertEquals("320", text(create, R.id.cost_content));
		view(create, R.id.selected_apply_cost_btn).performClick();
		FullCostActivity fees = Robolectric.buildActivity(FullCostActivity.class,
				shadowOf(create).getNextStartedActivity()).setup().get();
		// A null parent is enough to build and read the first fee row.
		View fee = ((ListView) fees.findViewById(R.id.fullcost_list)).getAdapter().getView(0, null, null);
		assertEquals("320.0", text(fee, R.id.totalfee));

		toStepThree(create);
		// This is the bundle the drafts list builds for a draft: flag "now", state "0",
		// completeType 2 and the application's id.
		Bundle draft = new Bundle();
		draft.putString("flag", "now");
		draft.putString("state", "0");
		draft.putString("app_id", appId());
		draft.putInt("completeType", 2);
		CreateActivity resumed = Robolectric.buildActivity(CreateActivity.class,
				new Intent(create, CreateActivity.class).putExtra("bundle", draft)).setup().get();
		// btn_next belongs to step 3, so its presence shows that the draft reopens at step 3,
		// where it was left.
		waitFor(() -> view(resumed, R.id.btn_next) != null);
		resumed.findViewById(R.id.create_second_btn).performClick();
		waitFor(() -> row(resumed, 0) != null);
		// The type and country chosen earlier are restored, checked by their labels 工作 and 德国.
		assertEquals("工作", ((Spinner) view(resumed, R.id.main_view_apply_type_spinner)).getSelectedItem().toString());
		assertEquals("德国", ((Spinner) view(resumed, R.id.view_country_spinner)).getSelectedItem().toString());
	}

	@Test
	public void mattersAreEditedDeletedAndClearedWhenTheCountryChanges() throws Exception {
		CreateActivity create = newApplication();
		toStepTwo(create);
		addMatter(create, 0, "1");
		// btn_add_notarization on a row opens the edit screen for that matter, filled in with its
		// copies.
		row(create, 0).findViewById(R.id.btn_add_notarization).performClick();
		Intent toEdit = shadowOf(create).getNextStartedActivity();
		AdditionOfNotarizationActivity edit = Robolectric.buildActivity(AdditionOfNotarizationActivity.class, toEdit)
				.setup().get();
		waitFor(() -> "1".equals(text(edit, R.id.sztb_text)));
		assertEquals("出生公证", edit.matterSpinner.getSelectedItem().toString());
		((EditText) edit.findViewById(R.id.sztb_text)).setText("3");
		edit.findViewById(R.id.confirm_button).performClick();
		waitFor(edit::isFinishing);
		// The edit screen's result is handed to the wizard by hand, and the total becomes 320 with
		// 3 copies.
		shadowOf(create).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("320", text(create, R.id.cost_content));

		// A second of simulated time passes before the add button is tapped again, so the static
		// click guard does not take the two taps as close together.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		addMatter(create, 2, "1");
		assertEquals(2, list(create).getCount());
		// Deleting row 0 removes the first matter, and the second one moves up to position 0.
		row(create, 0).findViewById(R.id.btn_delete_notarization).performClick();
		waitFor(() -> list(create).getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("无犯罪记录公证", text(row(create, 0), R.id.tv_matter));

		// Changing the country while matters are listed asks for confirmation. Confirming removes
		// every matter, on the server too, as the empty itemlist of getselectitem shows.
		select(view(create, R.id.view_country_spinner), 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		waitFor(() -> list(create).getCount() == 0);
		assertEquals(View.GONE, view(create, R.id.item_selected_layout).getVisibility());
		JSONObject stepTwo = new JSONObject(post("/fyi/nota/apply/getselectitem.htm", "app_id=" + appId()));
		assertEquals(0, stepTwo.getJSONArray("itemlist").length());
		// The clock is moved again for the click guard before the next add.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		addMatter(create, 0, "1");
		// Changing the country back with a matter listed asks again, and the dialog is left open.
		select(view(create, R.id.view_country_spinner), 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void stepThreeUploadsTheDocumentsAndStepFourSubmitsTheAnswers() throws Exception {
		CreateActivity create = newApplication();
		toStepTwo(create);
		addMatter(create, 1, "1");
		toStepThree(create);
		// Step 3 refuses to go on until every document type has a picture.
		view(create, R.id.btn_next).performClick();
		assertEquals("请上传全部证件资料", ShadowToast.getTextOfLatestToast());
		ExpandableListAdapter groups = ((ExpandableListView) view(create, R.id.listview)).getExpandableListAdapter();
		// Matter 1 requires two document types, each with its own grid of pictures.
		assertEquals(2, groups.getGroupCount());
		for (int group = 0; group < 2; group++) {
			uploadWithTheCamera(create, grid(groups, group));
			// grid builds the child again after the upload, so it shows the new picture, two items
			// in all.
			assertEquals(2, grid(groups, group).getAdapter().getCount());
		}

		view(create, R.id.btn_next).performClick();
		ListAdapter questions = questions(create);
		// Step 4 asks six questions. answer ticks option 0 of questions 1 to 3 and option 1 of
		// question 4, counting from 1.
		assertEquals(6, questions.getCount());
		answer(questions, 0, R.id.singleChOp, 0);
		answer(questions, 1, R.id.optionChOp, 0);
		answer(questions, 2, R.id.multiChCb, 0);
		answer(questions, 3, R.id.multiChCb, 1);
		view(create, R.id.next_bt).performClick();
		// Question 5's text box is required, and the toast names it by its 1-based number, 5 for
		// index 4.
		assertEquals("请在问题5的输入框输入值", ShadowToast.getTextOfLatestToast());
		((EditText) questions.getView(4, null, null).findViewById(R.id.multLineEditText)).setText("王五 13900000000");
		((EditText) questions.getView(5, null, null).findViewById(R.id.multLineEditText)).setText("需要加急");
		view(create, R.id.next_bt).performClick();
		waitFor(create::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		JSONArray answers = new JSONArray(post("/fyi/nota/apply/getquestion.htm", "app_id=" + appId()));
		// Each ANSWER_OPTION joins the question's number to the option's, both counted from 1.
		// Question 1 option 1 gives "11", question 3 option 1 gives "31", and question 4 option 2
		// gives "42".
		assertEquals("11", answers.getJSONObject(0).getString("ANSWER_OPTION"));
		assertEquals("31", answers.getJSONObject(2).getString("ANSWER_OPTION"));
		assertEquals("42", answers.getJSONObject(3).getString("ANSWER_OPTION"));
		// The text of question 5 is stored as its ANSWER_CONTENT, and the text typed into question
		// 6 is stored on the same entry as QUESTION_SUPPLEMENT.
		assertEquals("王五 13900000000", answers.getJSONObject(4).getString("ANSWER_CONTENT"));
		assertEquals("需要加急", answers.getJSONObject(4).getString("QUESTION_SUPPLEMENT"));
		// Once submitted, the application has STATUS "3", the state that 查看 passes for an
		// application in review.
		JSONArray inProcess = new JSONArray(post("/fyi/nota/apply/applyProcessByUser.htm", "member_id=1"));
		String status = null;
		for (int i = 0; i < inProcess.length(); i++) {
			if (inProcess.getJSONObject(i).getString("APP_ID").equals(appId())) {
				status = inProcess.getJSONObject(i).getString("STATUS");
			}
		}
		assertEquals("3", status);

		// Opened again from 正在办理 → 查看, step 4 shows the supplement in its box.
		ListView applications = ApplicationListsTest.inProcess().findViewById(R.id.apply_listview);
		int mine = 0;
		// Steps through the in-process list until the row whose APP_ID is this application. The
		// loop relies on the application being listed.
		while (!((AppApplicationApplyBean) applications.getAdapter().getItem(mine)).getAPP_ID().equals(appId())) {
			mine++;
		}
		CreateActivity viewed = Robolectric.buildActivity(CreateActivity.class, ApplicationListsTest
				.click(applications.getAdapter().getView(mine, null, applications).findViewById(R.id.btn_edit))).setup().get();
		// infor_upload_btn brings up step 4, the questionnaire.
		viewed.findViewById(R.id.infor_upload_btn).performClick();
		assertEquals("需要加急", text(questions(viewed).getView(5, null, null), R.id.multLineEditText));
	}

	@Test
	public void answersTypedAnewAreWhatStepFourSubmitsAgain() throws Exception {
		CreateActivity create = newApplication();
		toStepTwo(create);
		addMatter(create, 0, "1");
		toStepThree(create);
		CreateActivity first = returnedQuestionnaire(create);
		ListAdapter questions = questions(first);
		// Option 2 of question 1 comes with a text box, found by the literal view id 3.
		answer(questions, 0, R.id.singleChOp, 2);
		((EditText) questions.getView(0, null, null).findViewById(3)).setText("朋友推荐");
		answer(questions, 1, R.id.optionChOp, 0);
		answer(questions, 2, R.id.multiChCb, 0);
		answer(questions, 3, R.id.multiChCb, 1);
		((EditText) questions.getView(4, null, null).findViewById(R.id.multLineEditText)).setText("王五 13900000000");
		view(first, R.id.next_bt).performClick();
		waitFor(first::isFinishing);

		// The questionnaire is opened a second time to check that the stored text is read back and
		// that typing over it replaces it.
		CreateActivity again = returnedQuestionnaire(create);
		ListAdapter shown = questions(again);
		EditText other = shown.getView(0, null, null).findViewById(3);
		assertEquals("朋友推荐", other.getText().toString());
		other.setText("老同学推荐");
		((EditText) shown.getView(4, null, null).findViewById(R.id.multLineEditText)).setText("赵六 13900000001");
		view(again, R.id.next_bt).performClick();
		waitFor(again::isFinishing);
		JSONArray answers = new JSONArray(post("/fyi/nota/apply/getquestion.htm", "app_id=" + appId()));
		// The second submission stores the new texts and not the first ones.
		assertEquals("老同学推荐", answers.getJSONObject(0).getString("ANSWER_CONTENT"));
		assertEquals("赵六 13900000001", answers.getJSONObject(4).getString("ANSWER_CONTENT"));
	}

	@Test
	public void aReturnedApplicationOpensItsMarkedStepsAndHistoryIsReadOnly() throws Exception {
		CreateActivity create = newApplication();
		toStepTwo(create);
		addMatter(create, 0, "2");
		toStepThree(create);

		// The steps in bh, "2,4", appear as tag 1 on create_second_btn and pay_charge_btn, and
		// create_first_btn has no tag.
		CreateActivity returned = open(create, "now", "5", "2,4");
		assertEquals(1, returned.findViewById(R.id.create_second_btn).getTag());
		assertEquals(1, returned.findViewById(R.id.pay_charge_btn).getTag());
		assertNull(returned.findViewById(R.id.create_first_btn).getTag());
		waitFor(() -> row(returned, 0) != null);
		// In a returned application step 2 keeps its next button, so its matters can be changed.
		assertEquals(View.VISIBLE, view(returned, R.id.next_btn).getVisibility());
		returned.findViewById(R.id.infor_upload_btn).performClick();
		waitFor(() -> view(returned, R.id.myList) instanceof ListView);
		// A step tapped again is built anew, and the step tapped next shows alone.
		returned.findViewById(R.id.infor_upload_btn).performClick();
		returned.findViewById(R.id.create_second_btn).performClick();
		// shown counts visible children, so 1 means the step built again did not stay under the
		// one tapped next.
		assertEquals(1, shown(returned, R.id.main_fragment));
		returned.findViewById(R.id.pay_charge_btn).performClick();
		returned.findViewById(R.id.pay_charge_btn).performClick();
		returned.findViewById(R.id.create_first_btn).performClick();
		assertEquals(1, shown(returned, R.id.main_fragment));

		// Opened with flag "history" the wizard is read-only: step 1 and step 2 have their next
		// buttons gone.
		CreateActivity history = open(create, "history", "3", null);
		waitFor(() -> view(history, R.id.summary_tv_1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view(history, R.id.next_bt).getVisibility());
		history.findViewById(R.id.create_second_btn).performClick();
		waitFor(() -> row(history, 0) != null);
		assertEquals(View.GONE, view(history, R.id.next_btn).getVisibility());
		row(history, 0).findViewById(R.id.btn_open_notarization).performClick();
		NotaryMatterActivity matter = Robolectric.buildActivity(NotaryMatterActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		// The matter added with 2 copies shows appId "2", its matter 出生公证 and the language en.
		waitFor(() -> "2".equals(text(matter, R.id.appId)));
		assertEquals("出生公证", text(matter, R.id.matter_item));
		assertEquals("en", text(matter, R.id.Item_id));
	}

	@Test
	public void theIdentityLabelOpensTheIdentityTypeNote() throws Exception {
		IdentityChoiceActivity identity = Robolectric.buildActivity(IdentityChoiceActivity.class).setup().get();
		identity.findViewById(R.id.tv_identity_type).performClick();
		UserAgreementActivity note = Robolectric
				.buildActivity(UserAgreementActivity.class, shadowOf(identity).getNextStartedActivity()).setup().get();
		// The note's text arrives later, so the wait is on its prefix before the title is checked.
		waitFor(() -> text(note, R.id.txt_content).startsWith("身份类型说明："));
		assertEquals("身份类型说明", text(note, R.id.common_header_title));
	}

	@Test
	public void anApplicationForAPrincipalWhoIsNoMemberShowsTheServersMessage() throws Exception {
		logIn(MOBILE, PASSWORD);
		IdentityChoiceActivity identity = Robolectric.buildActivity(IdentityChoiceActivity.class,
				new Intent().putExtra("is_oneself", "1").putExtra("member_id", "9999")).setup().get();
		identity.findViewById(R.id.btn_identity_submit).performClick();
		// dialog is a field of IdentityChoiceActivity, and its confirm button sends the creation
		// request.
		identity.dialog.getBtn_confirm().performClick();
		waitFor(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
		// When the server refuses the creation, the identity screen stays open.
		assertTrue(!identity.isFinishing());
	}

	/** Logs in, chooses "for myself" and confirms the identity: CreateActivity at step 1 with the applicant's data. */
	static CreateActivity newApplication() throws Exception {
		logIn(MOBILE, PASSWORD);
		CreateApplicationActivity choice = Robolectric.buildActivity(CreateApplicationActivity.class).setup().get();
		choice.findViewById(R.id.commit_oneself_btn).performClick();
		Intent toIdentity = shadowOf(choice).getNextStartedActivity();
		// For oneself is_oneself is "0".
		assertEquals("0", toIdentity.getStringExtra("is_oneself"));
		return created(Robolectric.buildActivity(IdentityChoiceActivity.class, toIdentity).setup().get());
	}

	/** Confirms the identity; CreateActivity started as the filing notice starts it, at step 1 with its data. */
	static CreateActivity created(IdentityChoiceActivity identity) throws Exception {
		// The confirm dialog opens on submit, and its confirmation creates the application and
		// finishes the screen.
		identity.findViewById(R.id.btn_identity_submit).performClick();
		identity.dialog.getBtn_confirm().performClick();
		waitFor(identity::isFinishing);
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		// The filing notice itself is never run. The bundle on its intent, if there is one, is
		// copied onto a direct CreateActivity intent, so the wizard starts as the notice would
		// start it.
		Intent toNotice = shadowOf(identity).getNextStartedActivity();
		assertEquals(NotaryToldBidActivity.class.getName(), toNotice.getComponent().getClassName());
		Intent toCreate = new Intent(identity, CreateActivity.class);
		if (toNotice.getBundleExtra("bundle") != null) {
			toCreate.putExtra("bundle", toNotice.getBundleExtra("bundle"));
		}
		CreateActivity create = Robolectric.buildActivity(CreateActivity.class, toCreate).setup().get();
		// A filled birthday shows that step 1's data has arrived.
		waitFor(() -> !text(create, R.id.bir_tv).isEmpty());
		return create;
	}

	static void toStepTwo(CreateActivity create) throws Exception {
		view(create, R.id.next_bt).performClick();
		// The country spinner is in step 2, so its having items means step 2 is shown and its
		// choices have loaded.
		waitFor(() -> view(create, R.id.view_country_spinner) != null
				&& ((Spinner) view(create, R.id.view_country_spinner)).getCount() > 0);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	/** Adds matter (its index in the choices) with copies through AdditionOfNotarizationActivity. */
	static void addMatter(CreateActivity create, int matter, String copies) throws Exception {
		// Before step 2 has a matter list, list gives null, which is counted as 0.
		int before = list(create) == null ? 0 : list(create).getCount();
		view(create, R.id.selected_apply_btn).performClick();
		waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
		Intent toAddition = shadowOf(create).getNextStartedActivity();
		AdditionOfNotarizationActivity addition = Robolectric
				.buildActivity(AdditionOfNotarizationActivity.class, toAddition).setup().get();
		// The matter choices load later, so the index is chosen only after they arrive.
		// levelSpinner is always set to position 1.
		waitFor(() -> addition.matterSpinner.getCount() > 0);
		addition.matterSpinner.setSelection(matter);
		addition.levelSpinner.setSelection(1);
		((EditText) addition.findViewById(R.id.sztb_text)).setText(copies);
		addition.findViewById(R.id.confirm_button).performClick();
		waitFor(addition::isFinishing);
		// The result is handed to the wizard by hand, and exactly one more row is then expected.
		shadowOf(create).receiveResult(toAddition, shadowOf(addition).getResultCode(), shadowOf(addition).getResultIntent());
		assertEquals(before + 1, list(create).getCount());
	}

	static void toStepThree(CreateActivity create) throws Exception {
		view(create, R.id.next_btn).performClick();
		waitFor(() -> view(create, R.id.listview) != null
				&& ((ExpandableListView) view(create, R.id.listview)).getExpandableListAdapter() != null);
	}

	/** Taps the camera cell of grid, takes a picture and uploads it; the result goes back to step 3. */
	static void uploadWithTheCamera(CreateActivity create, MyGridView grid) throws Exception {
		// A click on position 0 with a null view taps the first cell, which starts
		// UpdateDocumentActivity.
		grid.performItemClick(null, 0, 0);
		Intent toUpdate = shadowOf(create).getNextStartedActivity();
		UpdateDocumentActivity update = Robolectric.buildActivity(UpdateDocumentActivity.class, toUpdate).setup().get();
		// External storage is reported as mounted before the camera button is tapped.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		update.findViewById(R.id.ibtnCamera).performClick();
		Intent camera = shadowOf(update).getNextStartedActivity();
		// The camera intent's EXTRA_OUTPUT Uri names the file the screen expects. picture writes a
		// real JPEG there, so the screen finds it when RESULT_OK comes back with no data.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(update).receiveResult(camera, Activity.RESULT_OK, null);
		((EditText) update.findViewById(R.id.et_pic_name)).setText("证件照片");
		// btnRight uploads the named picture, and the screen finishes once that is done.
		update.findViewById(R.id.btnRight).performClick();
		waitFor(update::isFinishing);
		shadowOf(create).receiveResult(toUpdate, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
	}

	/** Writes a small picture into file, as the camera would. */
	static void picture(File file) throws Exception {
		// A 40 by 30 image in one colour is enough for a picture file.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(Color.ORANGE);
		graphics.fillRect(0, 0, 40, 30);
		// mkdirs creates the directories of the output path in case they do not exist yet.
		file.getParentFile().mkdirs();
		ImageIO.write(image, "jpg", file);
	}

	/** The grid of group's pictures, as the expandable list shows it. */
	static MyGridView grid(ExpandableListAdapter groups, int group) {
		// The child at group, 0 is built afresh with no convertView, so each call reflects the
		// adapter's current pictures. Its first child is the grid.
		return (MyGridView) ((LinearLayout) groups.getChildView(group, 0, false, null, null)).getChildAt(0);
	}

	/** Ticks option of a question's answer group. */
	static void answer(ListAdapter questions, int question, int group, int option) {
		((ViewGroup) questions.getView(question, null, null).findViewById(group)).getChildAt(option).performClick();
	}

	/** CreateActivity opened for the current application as the lists open it. */
	static CreateActivity open(Activity from, String flag, String state, String steps) throws Exception {
		// bh may be null, as it is for history, and is then stored as null.
		Bundle bundle = new Bundle();
		bundle.putString("flag", flag);
		bundle.putString("state", state);
		bundle.putString("app_id", appId());
		bundle.putString("bh", steps);
		return Robolectric.buildActivity(CreateActivity.class, new Intent(from, CreateActivity.class)
				.putExtra("bundle", bundle)).setup().get();
	}

	/** Step 4 of the current application opened as returned (state "5"), once its questions have loaded. */
	static CreateActivity returnedQuestionnaire(Activity from) throws Exception {
		// This is the bundle a returned application is opened with, and infor_upload_btn brings up
		// step 4.
		CreateActivity returned = open(from, "now", "5", "2,4");
		returned.findViewById(R.id.infor_upload_btn).performClick();
		questions(returned);
		return returned;
	}

	/** Step 4's questions, once they have loaded. */
	static ListAdapter questions(Activity create) throws Exception {
		// Step 4's list is ready only once its adapter is set after its request.
		waitFor(() -> view(create, R.id.myList) instanceof ListView && ((ListView) view(create, R.id.myList)).getAdapter() != null);
		return ((ListView) view(create, R.id.myList)).getAdapter();
	}

	static String appId() {
		// The token of the application context is what the server takes as this application's
		// app_id.
		return ((AppContext) RuntimeEnvironment.getApplication()).getToken();
	}

	/** The shown step's view. */
	static View step(Activity create) {
		ViewGroup steps = create.findViewById(R.id.main_fragment);
		// Searching from the last child backwards takes the one added last when several are
		// visible. With none visible, main_fragment itself is returned.
		for (int i = steps.getChildCount() - 1; i >= 0; i--) {
			if (steps.getChildAt(i).getVisibility() == View.VISIBLE) {
				return steps.getChildAt(i);
			}
		}
		return steps;
	}

	/** How many of the pages (steps, tabs) in the activity's container are shown. */
	static int shown(Activity activity, int container) {
		// The main looper is idled first so that pending fragment changes are applied before
		// counting.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pages = activity.findViewById(container);
		int shown = 0;
		for (int i = 0; i < pages.getChildCount(); i++) {
			shown += pages.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	/** The view id of the shown step, or of another activity. */
	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity activity, int id) {
		// Activities without main_fragment are searched whole. In the wizard only the shown step
		// is searched, so a lookup never reaches a view of a hidden step.
		return (T) (activity.findViewById(R.id.main_fragment) == null ? activity.findViewById(id)
				: step(activity).findViewById(id));
	}

	static ListAdapter list(Activity create) {
		// Gives null before step 2 shows its matter list.
		ListView list = view(create, R.id.item_selected_content);
		return list == null ? null : list.getAdapter();
	}

	/** Row position of step 2's matters. */
	static View row(Activity create, int position) {
		ListAdapter list = list(create);
		// Gives null while the list is missing or shorter than position, so it can serve as a
		// waitFor condition.
		return list == null || list.getCount() <= position ? null : list.getView(position, null, null);
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// The 100 ms idle lets the selection callback posted by setSelection run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String text(Activity activity, int id) {
		// Reads through view, so in the wizard only the shown step's TextView is found.
		return ((TextView) view(activity, id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
