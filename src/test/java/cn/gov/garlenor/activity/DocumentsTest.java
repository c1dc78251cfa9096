/*
 * Drives the document screens end to end against the test server: a profile document is uploaded
 * from the album and deleted by long press, an existing document and new pictures are attached to
 * a notarization application, the credentials tabs are switched and searched, and the image viewer
 * is paged. Robolectric only records started activities and never delivers their results. So each
 * next screen is built by hand from the recorded intent, and its result is handed back with
 * receiveResult. Server work finishes later than the click, so waitFor polls for it. The static
 * helpers at the end find tabs, grid cells and dots, and stub the media provider.
 */
package cn.gov.garlenor.activity;

import static cn.gov.garlenor.ServerTestSupport.MOBILE;
import static cn.gov.garlenor.ServerTestSupport.PASSWORD;
import static cn.gov.garlenor.ServerTestSupport.logIn;
import static cn.gov.garlenor.ServerTestSupport.post;
import static cn.gov.garlenor.ServerTestSupport.waitFor;
import static cn.gov.garlenor.activity.ApplicationWizardTest.addMatter;
import static cn.gov.garlenor.activity.ApplicationWizardTest.appId;
import static cn.gov.garlenor.activity.ApplicationWizardTest.grid;
import static cn.gov.garlenor.activity.ApplicationWizardTest.newApplication;
import static cn.gov.garlenor.activity.ApplicationWizardTest.picture;
import static cn.gov.garlenor.activity.ApplicationWizardTest.text;
import static cn.gov.garlenor.activity.ApplicationWizardTest.toStepThree;
import static cn.gov.garlenor.activity.ApplicationWizardTest.toStepTwo;
import static cn.gov.garlenor.activity.ApplicationWizardTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.view.MyGridView;

/** Documents: uploads to the profile and to an application, the credentials tabs and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

	/**
	 * Runs the application wizard test's double-click guard reset before every test, so each test
	 * starts from the same guard state.
	 */
	@Before
	public void restartDoubleClickGuard() throws Exception {
		new ApplicationWizardTest().restartDoubleClickGuard();
	}

	@Test
	public void aProfileDocumentIsUploadedFromTheAlbumAndALongPressDeletesIt() throws Exception {
		// Logs in before the credentials screen is built, so its lists load for a signed-in
		// member.
		logIn(MOBILE, PASSWORD);
		CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
		ExpandableListAdapter groups = groups(credentials, 0);
		// Tab 0 lists five document groups. Group 0 is the one the upload hint below names.
		assertEquals(5, groups.getGroupCount());
		// Position 0 of group 0's grid opens the upload screen. The recorded intent builds that
		// screen, so it receives whatever extras the credentials screen set.
		grid(groups, 0).performItemClick(null, 0, 0);
		Intent toUpload = shadowOf(credentials).getNextStartedActivity();
		UploadDocumentsActivity upload = Robolectric.buildActivity(UploadDocumentsActivity.class, toUpload).setup().get();
		// The detail text arrives from the server, so the test waits for it before checking the
		// hint.
		waitFor(() -> text(upload, R.id.tv_detail).equals("请上传身份证正反面，字迹清晰。"));
		assertEquals("您正在上传的证件资料是:身份证", text(upload, R.id.tv_hint));
		((EditText) upload.findViewById(R.id.et_pic_name)).setText("身份证复印件");
		// Saving before any picture is chosen must be refused with a toast, so the picture check
		// runs before any upload starts.
		upload.findViewById(R.id.btnRight).performClick();
		assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
		pickFromTheAlbum(upload);
		upload.findViewById(R.id.btnRight).performClick();
		waitFor(upload::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// After the result comes back, the grid counts 2 and the server's first group lists 3
		// attachments. The delete below lowers these to 1 and 2, so each count moves by exactly
		// one item.
		shadowOf(credentials).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		assertEquals(2, grid(groups, 0).getAdapter().getCount());
		assertEquals(3, uploadedPictures().getJSONObject(0).getJSONArray("ATTR_LIST").length());

		// The long press is consumed but starts no activity. The cell's delete button is clicked
		// next. cell lays the grid out first, because an unlaid grid has no child views.
		assertTrue(cell(grid(groups, 0), 1).performLongClick());
		assertNull(shadowOf(credentials).peekNextStartedActivity());
		cell(grid(groups, 0), 1).findViewById(R.id.item_delete_btn).performClick();
		// The delete finishes later, so the test waits for the grid to drop to one cell before
		// checking the toast and the server.
		waitFor(() -> grid(groups, 0).getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, uploadedPictures().getJSONObject(0).getJSONArray("ATTR_LIST").length());
	}

	@Test
	public void anApplicationTakesAnExistingDocumentAFurtherPictureAndRefusesAFileThatIsNoPicture() throws Exception {
		// Builds an application with the wizard helpers and adds a matter on step two, so the
		// addition screen has a matter to attach the picture to.
		CreateActivity create = newApplication();
		toStepTwo(create);
		addMatter(create, 1, "1");
		AdditionOfNotarizationActivity addition = Robolectric.buildActivity(AdditionOfNotarizationActivity.class,
				new Intent(create, AdditionOfNotarizationActivity.class)).setup().get();
		// The matter spinner fills from the server. The upload button is pressed only once it has
		// an entry.
		waitFor(() -> addition.matterSpinner.getCount() > 0);
		addition.findViewById(R.id.upload_button).performClick();
		UploadDocumentsActivity further = Robolectric.buildActivity(UploadDocumentsActivity.class,
				shadowOf(addition).getNextStartedActivity()).setup().get();
		((EditText) further.findViewById(R.id.et_pic_name)).setText("委托书");
		further.findViewById(R.id.btnRight).performClick();
		assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
		// The refused save must not leave a loading dialog showing: either no dialog was ever
		// made, or it is hidden.
		assertTrue(MyProcessDialog.loadingDialog == null || !MyProcessDialog.loadingDialog.isShowing());
		pickFromTheAlbum(further);
		further.findViewById(R.id.btnRight).performClick();
		waitFor(further::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

		// On step three, group 0's first cell opens the update screen for an existing document
		// rather than the upload screen.
		toStepThree(create);
		ExpandableListAdapter groups = ((ExpandableListView) view(create, R.id.listview)).getExpandableListAdapter();
		grid(groups, 0).performItemClick(null, 0, 0);
		Intent toUpdate = shadowOf(create).getNextStartedActivity();
		UpdateDocumentActivity update = Robolectric.buildActivity(UpdateDocumentActivity.class, toUpdate).setup().get();
		assertEquals("当前上传的证件类型是:身份证", text(update, R.id.tv_update_hint));
		// Choosing an existing document loads the member's documents into the spinner. Once it
		// holds at least two, the name field shows the first one's name.
		update.findViewById(R.id.doc_selected).performClick();
		waitFor(() -> ((Spinner) update.findViewById(R.id.spinner)).getCount() >= 2);
		assertEquals("身份证正面", text(update, R.id.et_pic_name));
		update.findViewById(R.id.btnRight).performClick();
		waitFor(update::isFinishing);
		shadowOf(create).receiveResult(toUpdate, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
		// Reads the application's attachments back from the server. The first group's first item
		// must be the chosen document's file.
		String path = new JSONArray(post("/fyi/nota/apply/getattr.htm", "app_id=" + appId())).getJSONObject(0)
				.getJSONArray("list").getJSONObject(0).getString("file_path");
		assertTrue(path.endsWith("id-front.png"));

		assertTrue(cell(grid(groups, 0), 1).performLongClick());
		assertNull(shadowOf(create).peekNextStartedActivity());
		// After a long press, an item click on cell 1 still opens the viewer. The viewer's first
		// image is the server path, not a local file.
		grid(groups, 0).performItemClick(null, 1, 1);
		Intent toViewer = shadowOf(create).getNextStartedActivity();
		assertEquals(path, toViewer.getStringArrayListExtra("images").get(0));
		cell(grid(groups, 0), 1).findViewById(R.id.item_delete_btn).performClick();
		waitFor(() -> grid(groups, 0).getAdapter().getCount() == 1);
		// The delete also reaches the server: the first group's list is now empty.
		assertEquals(0, new JSONArray(post("/fyi/nota/apply/getattr.htm", "app_id=" + appId())).getJSONObject(0)
				.getJSONArray("list").length());

		// Group 1 starts the refused case. A camera picture whose bytes are plain text must fail
		// to upload.
		grid(groups, 1).performItemClick(null, 0, 0);
		UpdateDocumentActivity refused = Robolectric.buildActivity(UpdateDocumentActivity.class,
				shadowOf(create).getNextStartedActivity()).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		refused.findViewById(R.id.ibtnCamera).performClick();
		Intent camera = shadowOf(refused).getNextStartedActivity();
		// The camera intent names its output file through EXTRA_OUTPUT. No camera runs, so the
		// test writes that file itself.
		File taken = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		taken.getParentFile().mkdirs();
		Files.write(taken.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
		// The camera answers with null data, because the picture is read from the output file, not
		// from the result intent.
		shadowOf(refused).receiveResult(camera, Activity.RESULT_OK, null);
		((EditText) refused.findViewById(R.id.et_pic_name)).setText("毕业证书");
		refused.findViewById(R.id.btnRight).performClick();
		// The failure toast is awaited, and the screen must stay open so the user can choose
		// again.
		waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());
	}

	@Test
	public void theCredentialsTabsShowOneAtATimeSearchAndOpenTheViewer() throws Exception {
		logIn(MOBILE, PASSWORD);
		CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
		// Tab 0 must finish loading before the second button switches tabs.
		groups(credentials, 0);
		credentials.findViewById(R.id.create_second_btn).performClick();
		ExpandableListAdapter uploaded = groups(credentials, 1);
		assertEquals(View.GONE, tab(credentials, 0).getVisibility());
		assertEquals("身份证", text(uploaded.getGroupView(0, false, null, null), R.id.item_title));
		// Position 1 of the identity group opens the viewer. It starts on page 1, which is the
		// back side of the card.
		grid(uploaded, 0).performItemClick(null, 1, 1);
		Intent toViewer = shadowOf(credentials).getNextStartedActivity();
		assertEquals(1, toViewer.getIntExtra("currentPage", -1));
		assertTrue(toViewer.getStringArrayListExtra("images").get(1).endsWith("id-back.png"));

		credentials.findViewById(R.id.create_first_btn).performClick();
		// Runs the main looper's pending work so the tab switch completes before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, tab(credentials, 1).getVisibility());
		((EditText) tab(credentials, 0).findViewById(R.id.inputEdit)).setText("毕业");
		// Searching narrows the five groups. One query keeps one group, another keeps none, and an
		// empty query brings all five back.
		tab(credentials, 0).findViewById(R.id.button).performClick();
		ExpandableListAdapter groups = ((ExpandableListView) tab(credentials, 0).findViewById(R.id.listView))
				.getExpandableListAdapter();
		waitFor(() -> groups.getGroupCount() == 1);
		assertEquals("毕业证书", text(groups.getGroupView(0, false, null, null), R.id.item_title));
		((EditText) tab(credentials, 0).findViewById(R.id.inputEdit)).setText("护照");
		tab(credentials, 0).findViewById(R.id.button).performClick();
		waitFor(() -> groups.getGroupCount() == 0);
		((EditText) tab(credentials, 0).findViewById(R.id.inputEdit)).setText("");
		tab(credentials, 0).findViewById(R.id.button).performClick();
		waitFor(() -> groups.getGroupCount() == 5);
	}

	@Test
	public void theViewerPagesThroughTheDownloadedPictures() throws Exception {
		// Takes two attachment paths straight from the server and opens the viewer on page 1
		// without going through any list screen.
		JSONArray mine = new JSONArray(post("/fyi/nota/profile/getattrOption.htm", "member_id=1"));
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(mine.getJSONObject(0).getString("ATTA_PATH"));
		urls.add(mine.getJSONObject(1).getString("ATTA_PATH"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class)
				.putStringArrayListExtra("images", urls).putExtra("currentPage", 1);
		ImageDetailsActivity viewer = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
		ImagePagerAdapter pages = (ImagePagerAdapter) ((ViewPager) viewer.findViewById(R.id.image_viewpager)).getAdapter();
		// Both pages load their pictures, including the page not on screen. The second picture is
		// then cached under the md5 of its URL.
		waitFor(() -> pages.views.get(0).getDrawable() != null && pages.views.get(1).getDrawable() != null);
		assertTrue(ImageDetailsActivity.getCacheFile(viewer, ImageDetailsActivity.md5(urls.get(1))).exists());
		// The indicator dot follows the current page. Moving to page 0 selects dot 0 and returns
		// dot 1 to normal.
		assertEquals(R.drawable.dot_selected, dot(viewer, 1));
		((ViewPager) viewer.findViewById(R.id.image_viewpager)).setCurrentItem(0);
		assertEquals(R.drawable.dot_selected, dot(viewer, 0));
		assertEquals(R.drawable.dot_normal, dot(viewer, 1));
		viewer.findViewById(R.id.image_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	/** Tab i's view in the credentials container. */
	static View tab(CredentialsActivity credentials, int i) {
		// Tab i is child i of the container. It is null until the tab has been added, which groups
		// waits for.
		return ((ViewGroup) credentials.findViewById(R.id.credentials_container)).getChildAt(i);
	}

	/** Tab i's document groups, once loaded. */
	static ExpandableListAdapter groups(CredentialsActivity credentials, int i) throws Exception {
		// Waits for both the tab and its list adapter, since either may be missing just after
		// setup.
		waitFor(() -> tab(credentials, i) != null
				&& ((ExpandableListView) tab(credentials, i).findViewById(R.id.listView)).getExpandableListAdapter() != null);
		return ((ExpandableListView) tab(credentials, i).findViewById(R.id.listView)).getExpandableListAdapter();
	}

	/** Grid cell position, with the grid laid out as the list lays it out. */
	static View cell(MyGridView grid, int position) {
		// Measures at an exact 480 px width with unbounded height, then lays out at the measured
		// height. This creates every row's children, not only those that fit, so getChildAt finds
		// the cell.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		grid.layout(0, 0, 480, grid.getMeasuredHeight());
		return grid.getChildAt(position);
	}

	/** The drawable resource of the viewer's page dot i. */
	static int dot(ImageDetailsActivity viewer, int i) {
		ImageView dot = (ImageView) ((LinearLayout) viewer.findViewById(R.id.image_indicator)).getChildAt(i);
		// getCreatedFromResId gives the resource the dot's drawable was loaded from, so the test
		// can compare it with dot_selected or dot_normal.
		return shadowOf(dot.getDrawable()).getCreatedFromResId();
	}

	/** Member 1's uploaded groups on the server. */
	static JSONArray uploadedPictures() throws Exception {
		// Asks the server for member 1's attachment groups starting at page 1. Each entry's
		// ATTR_LIST holds that group's pictures.
		return new JSONArray(post("/fyi/nota/profile/getAttachmentList.htm", "member_id=1&start=1"));
	}

	/** Picks a picture from the album: the media store answers its Uri with the picture's file. */
	static void pickFromTheAlbum(Activity activity) throws Exception {
		// picture writes a real picture into the activity's cache dir. The stub provider then
		// points the album Uri at this file.
		File file = new File(activity.getCacheDir(), "album.jpg");
		picture(file);
		// Registers a provider for the media authority. Every query returns one row with the
		// file's path, and the row has one value, so it fits a projection of exactly one column.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(projection);
				cursor.addRow(new Object[] { file.getPath() });
				return cursor;
			}

			@Override
			public String getType(Uri uri) {
				// Reports JPEG for every Uri, whatever it is.
				return "image/jpeg";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// The album button records its picking intent. That intent is only used to match the
		// result fed back below.
		activity.findViewById(R.id.ibtnAlbum).performClick();
		Intent album = shadowOf(activity).getNextStartedActivity();
		// The returned Uri lies under the media authority, so the screen's lookup of its path
		// lands in the stub above.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
	}
}
