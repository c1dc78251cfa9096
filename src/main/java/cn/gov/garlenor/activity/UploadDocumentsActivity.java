/*
 * Lets the user take or pick a picture, name it, and upload it in one of two ways: for the app_id
 * in the intent (uploadFlag 1), or as an attachment type for the logged-in member. onCreate reads
 * the intent and, unless the flag is 1, fetches the type's description through
 * UploadDocumentContentCallback. onActivityResult fills bitmap and imageFile, and the save button
 * starts an UploadTask with handler. bitmap and the progress dialog are released in onDestroy.
 */
package cn.gov.garlenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.AppDirectory;
import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.BitmapSizeUtil;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.ImageSize;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.UploadTask;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * @Comment 上传证件资料页面
 * 
 */
@SuppressLint("HandlerLeak")
public class UploadDocumentsActivity extends BaseActivity {

	// 标题栏控件
	private TextView titleText;
	private Button saveButton;
	private ImageButton backBtn;
	// 选取图像控件
	private ImageButton galleryButton; // 选取图像
	private ImageButton cameraButton; // 拍摄图像
	private ImageView imagePreview; // 图片预览
	private Bitmap bitmap;
	private File imageFile;
	private EditText nameInput;
	private TextView hintText;
	private TextView typeText;
	TextView detailText;
	private int memberId;
	/**
	 * Both default to -1 from the intent. The member-type upload refuses to run while either is
	 * -1, and the flag 1 path ignores them.
	 */
	int childPosition, groupPosition;
	private String attachmentType;
	private LinearLayout rootLayout;
	private AppContext appContext;
	/**
	 * 标示上传方式，flag = 1:按 app_id 上传；其余按证件类型上传
	 */
	int uploadFlag;

	/**
	 * Passed to each UploadTask that the save button starts.
	 */
	private Handler handler = new UploadDocumentsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_aptitude_picture);
		backBtn = (ImageButton) findViewById(R.id.btnBack);
		titleText = (TextView) findViewById(R.id.tvTitle);
		saveButton = (Button) findViewById(R.id.btnRight);
		saveButton.setText("保存");
		galleryButton = (ImageButton) findViewById(R.id.ibtnAlbum); // 选取图像
		cameraButton = (ImageButton) findViewById(R.id.ibtnCamera); // 拍摄图像
		imagePreview = (ImageView) findViewById(R.id.preview); // 图片预览
		nameInput = (EditText) findViewById(R.id.et_pic_name); // 为上传图片命名
		hintText = (TextView) findViewById(R.id.tv_hint);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		typeText = (TextView) findViewById(R.id.tv_type);
		detailText = (TextView) findViewById(R.id.tv_detail);
		titleText.setText("证件资料上传");
		saveButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		appContext = (AppContext) getApplication();
		Intent intent = getIntent();
		if (intent != null) {
			if (attachmentType != null) {
				attachmentType = null;
			}
			memberId = appContext.getLoginType();
			attachmentType = intent.getStringExtra("attachment_type");
			childPosition = intent.getIntExtra("childPosition", -1);
			groupPosition = intent.getIntExtra("groupPosition", -1);
			String attachmentValue = intent.getStringExtra("uploadName");
			if (attachmentValue != null) {
				hintText.setText("您正在上传的证件资料是:" + attachmentValue);
			}
			// A missing flag reads as 0, so the member-type path is the default. Flag 1 hides the
			// hint, type and detail views and skips the description request.
			uploadFlag = intent.getIntExtra("flag", 0);
			if (uploadFlag == 1) {
				hintText.setVisibility(View.GONE);
				typeText.setVisibility(View.GONE);
				detailText.setVisibility(View.GONE);
			} else {
				if (attachmentType != null) {
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", attachmentType);
					HttpUtil.post(appContext, "https://notary.example/fyi/nota/profile/getattryq.htm", true, params,
							new UploadDocumentContentCallback(this));
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only requestCode is tested. Anything that fails inside these branches, including a
			// result with no data, lands in the catch below and is logged.
			if (requestCode == 1) { // 选择照片
				Uri selectedImage = data.getData();
				// The old preview is recycled and imageFile cleared before the new pick is
				// resolved.
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
					imageFile = null;
				}
				if (selectedImage != null) {
					// The picked URI becomes a file path through the MediaStore DATA column of the
					// first cursor row, and imageFile points at that path for upload.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String picturePath = cursor.getString(column_index);
					imageFile = new File(picturePath);
					/*
					 * 低于 API 14 时手动关闭游标
					 */
					if (Integer.parseInt(Build.VERSION.SDK) < 14) {
						cursor.close();
					}
					/* 采样率 */
					BitmapFactory.Options options;
					ImageSize imageSize = BitmapSizeUtil.getImageSize(imagePreview);
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picturePath, options);
					// The bounds-only pass comes first, then the sample size is taken from the
					// preview's size, so a large photo is decoded reduced instead of at full size.
					options.inSampleSize = BitmapSizeUtil.calculateInSampleSize(options, imageSize.width, imageSize.height);
					options.inJustDecodeBounds = false;

					bitmap = BitmapFactory.decodeFile(picturePath, options);
				} else {
					// With no URI, the thumbnail bitmap in the data extra is shown and imageFile
					// stays null.
					Bundle extras = data.getExtras();
					bitmap = (Bitmap) extras.get("data");

				}

				imagePreview.setImageBitmap(bitmap); // 显示图片预览
			} else if (requestCode == 2) { // 拍摄照片
				if (imageFile != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options); // 1st
																				// decode
					// Calculate inSampleSize
					options.inSampleSize = 8;
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options); // 2nd
																						// decode
					imagePreview.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage(), e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnAlbum: // 启动手机相册
			try {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(photoPickerIntent, 1);
			} catch (Exception e) {}
			break;
		case R.id.ibtnCamera: // 启动摄像头
			try {
				// The photo is written through EXTRA_OUTPUT to a new millisecond-named .jpg under
				// AppDirectory.rootPath. When storage is not mounted, the tap does nothing.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String sdRootPath = AppDirectory.rootPath;
					File root = new File(sdRootPath);
					if(!root.exists()) {
						root.mkdir();
					}
					imageFile = new File(sdRootPath, System.currentTimeMillis() + ".jpg");
					it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
					startActivityForResult(it, 2);
				}
			} catch (Exception e) {}
			break;
		case R.id.btnRight: // 上传
			String name = nameInput.getText().toString().trim(); // 获取图片名
			if(!TextUtils.isEmpty(name)) {
				if (uploadFlag == 1) {
					// app_id is read from the intent at tap time, not kept from onCreate.
					String appId = getIntent().getStringExtra("app_id");
					if (bitmap != null && appId != null) {
						MyProcessDialog.showDialog(this, "上传中...", true, false);
						// Flag 1 sends only app_id=<id>, for example app_id=A1, to the
						// special-attachment endpoint.
						String flag = "app_id=" + appId;
						UploadTask uploadThread = new UploadTask(imageFile, handler, flag,
								"https://notary.example/fyi/nota/apply/upload_specil_Att.htm", name);
						uploadThread.start();
					} else {
						MessageUtils.showToast(getApplicationContext(), "请先选择照片");
					}
				} else {
					// The member path needs a preview, a type, a nonzero memberId and both
					// positions. Its form string is, for example, member_id=12&attachment_type=3
					// for memberId 12 and type 3.
					if (bitmap != null && attachmentType != null && memberId != 0 && groupPosition != -1
							&& childPosition != -1) {
						MyProcessDialog.showDialog(this, "上传中...", false, false);
						String flag = "member_id=" + memberId + "&attachment_type="
								+ attachmentType;
						UploadTask uploadThread = new UploadTask(imageFile, handler, flag,
								"https://notary.example/fyi/nota/profile/upload_att.htm", name);
						uploadThread.start();
					} else {
						MessageUtils.showToast(getApplicationContext(), "请先选择照片");
					}
				} 
			} else {
				MessageUtils.showToast(getApplicationContext(), "请先为图片命名");
			}
			
			break;
		case R.id.btnBack: // 退出
			finish();
			break;
		case R.id.root_layout:
			KeyboardUtil.hideKeyboard(v, appContext);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loadingDialog is a static field of MyProcessDialog, so it is closed only when one
		// exists.
		if (MyProcessDialog.loadingDialog != null) {
			MyProcessDialog.closeDialog();
		}
		// Recycling frees the pixel memory of the last preview.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
