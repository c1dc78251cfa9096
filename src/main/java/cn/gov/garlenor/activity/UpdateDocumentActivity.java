/*
 * Attaches a document image for an app_id, either by uploading a new picture or by reusing an
 * existing attachment picked in a spinner. onCreate reads the type, display value, list positions
 * and app id from the intent, takes memberId from getLoginType, and requests the type's
 * description. A gallery pick or camera shot is decoded into previewBitmap, with imageFile
 * pointing at its source. The upload button then either starts an UploadTask with handler
 * (uploadMode 1) or posts the spinner's choice from attachments. previewBitmap and the progress
 * dialog are released in onDestroy.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.AppDirectory;
import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.SelectedImage;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.BitmapSizeUtil;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.ImageSize;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.UploadTask;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.List;

/**
 * @Comment 更新证件资料页面
 * 
 */
public class UpdateDocumentActivity extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	private TextView titleText;
	private ImageButton galleryButton;
	private ImageButton cameraButton;
	private ImageButton backBtn;
	ImageView imagePreview;
	private Button uploadButton;
	private String attachmentType;
	private String appId;
	private String attachmentValue;
	private LinearLayout rootLayout;
	/* 提示信息 */
	private TextView hintText;
	EditText nameInput;
	TextView detailText;
	Bitmap previewBitmap;
	File imageFile;
	/**
	 * A memberId of 0 and positions of -1 (the intent default) mark missing values, and the upload
	 * checks refuse to run on them.
	 */
	int memberId, childPosition, groupPosition;
	/* 更新证件情况类型 */
	int uploadMode = 1;
	Spinner attachmentSpinner;
	String fileName;
	LinearLayout spinnerLayout;
	LinearLayout typeLayout;
	private RadioGroup typeGroup;
	/**
	 * Backs attachmentSpinner: the spinner's selected position is used as an index into this list,
	 * so both must keep the same order.
	 */
	List<SelectedImage> attachments;

	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateDocumentHandler(this);

	/* 获取当前会员的证件选项 */
	static void requestAttachmentOptions(UpdateDocumentActivity activity) {
		// Does nothing when memberId is 0, so no dialog opens and SelectedImagesCallback never
		// runs.
		if (activity.memberId != 0) {
			MyProcessDialog.showDialog(activity, "请稍后...", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", activity.memberId + "");
			HttpUtil.post(activity.appContext, "https://notary.example/fyi/nota/profile/getattrOption.htm", true,
					params, new SelectedImagesCallback(activity));
		}
	}

	static void clearPreviewBitmap(UpdateDocumentActivity activity) {
		// Only drops the reference; unlike onActivityResult and onDestroy, it does not call
		// recycle().
		activity.previewBitmap = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_info_makecopy);
		appContext = (AppContext) getApplication();
		
		Intent intent = getIntent();
		if (intent != null) {
			if (attachmentType != null) {
				attachmentType = null;
			}
			// This read replaces the value either way, which makes the null check above moot. A
			// missing extra leaves attachmentType null, and that blocks both upload paths.
			attachmentType = intent.getStringExtra("attachment_type");
			attachmentValue = intent.getStringExtra("attachment_value");
			memberId = appContext.getLoginType();
			childPosition = intent.getIntExtra("childPosition", -1);
			groupPosition = intent.getIntExtra("groupPosition", -1);
			appId = intent.getStringExtra("app_id");
			if (attachmentType != null) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("id", attachmentType);
				HttpUtil.post(appContext, "https://notary.example/fyi/nota/profile/getattryq.htm", true, params,
						new DocumentContentCallback(this));
			}
		}
		titleText = (TextView) findViewById(R.id.tvTitle); // 标题
		galleryButton = (ImageButton) findViewById(R.id.ibtnAlbum); // 从相册中选取
		cameraButton = (ImageButton) findViewById(R.id.ibtnCamera); // 拍照
		backBtn = (ImageButton) findViewById(R.id.btnBack);
		imagePreview = (ImageView) findViewById(R.id.preview); // 图片预览
		uploadButton = (Button) findViewById(R.id.btnRight); // 上传
		uploadButton.setText("上传");
		nameInput = (EditText) findViewById(R.id.et_pic_name); // 为上传图片命名
		spinnerLayout = (LinearLayout) findViewById(R.id.ll_old_type);
		spinnerLayout.setVisibility(View.VISIBLE);
		hintText = (TextView) findViewById(R.id.tv_update_hint);
		typeGroup = (RadioGroup) findViewById(R.id.rg_type);
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		attachmentSpinner = (Spinner) findViewById(R.id.spinner);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		detailText = (TextView) findViewById(R.id.tv_detail);
		/**
		 *  提示证件类型
		 */
		if (attachmentValue != null) {
			hintText.setText("当前上传的证件类型是:" + attachmentValue);
		}
		titleText.setText("上传证件资料"); // 设置界面标题
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(new UpdateDocumentRadioListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the gallery pick started in onClick and 2 is the camera capture.
		// Results that are not RESULT_OK are ignored.
		if (resultCode == RESULT_OK && requestCode == 1) {
			try {
				Uri selectedImage = data.getData();
				// The old preview is recycled and imageFile cleared first, so a failure below
				// leaves no stale picture or file behind.
				if (previewBitmap != null) {
					previewBitmap.recycle();
					previewBitmap = null;
					imageFile = null;
				}
				if (selectedImage != null) {
					// The content URI is turned into a file path through the MediaStore DATA
					// column of the first cursor row.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String picturePath = cursor.getString(column_index);
					imageFile = new File(picturePath);
					// The cursor comes from managedQuery, which ties it to the activity, and it is
					// closed by hand only below API 14.
					if (Integer.parseInt(Build.VERSION.SDK) < 14) {
						cursor.close();
					}
					/* 采样率 */
					BitmapFactory.Options options;
					ImageSize imageSize = BitmapSizeUtil.getImageSize(imagePreview);
					options = new BitmapFactory.Options();
					// This is a two-pass decode. The bounds-only pass fills outWidth and outHeight
					// without allocating pixels. calculateInSampleSize then compares them with the
					// preview's size, and the second pass decodes the reduced bitmap.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picturePath, options);

					options.inSampleSize = BitmapSizeUtil.calculateInSampleSize(options, imageSize.width, imageSize.height);
					options.inJustDecodeBounds = false;

					previewBitmap = BitmapFactory.decodeFile(picturePath, options);
				} else {
					// With no URI, the thumbnail bitmap in the data extra is used. imageFile stays
					// null in that case, so the mode 1 upload refuses it.
					Bundle extras = data.getExtras();
					previewBitmap = (Bitmap) extras.get("data");
				}
				imagePreview.setImageBitmap(previewBitmap); // 显示图片
			} catch (Exception e) {
				MessageUtils.showToast(appContext, "获取图片失败");
			}

		} else if (resultCode == RESULT_OK && requestCode == 2) {
			// onClick set imageFile before starting the camera, and the camera wrote to it through
			// EXTRA_OUTPUT, so the same two-pass decode reads it back.
			if (imageFile != null) {
				ImageSize imageSize = BitmapSizeUtil.getImageSize(imagePreview);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options); // 1st
																	// decode
				int size = BitmapSizeUtil.calculateInSampleSize(options, imageSize.width, imageSize.height);
				options.inSampleSize = size;
				options.inJustDecodeBounds = false;
				previewBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options); // 2nd
																			// decode
				imagePreview.setImageBitmap(previewBitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnAlbum:
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent, 1);
			break;
		case R.id.ibtnCamera:
			// Capture needs mounted storage because the photo goes to a file under
			// AppDirectory.rootPath. mkdir creates only the last directory level.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String rootPath = AppDirectory.rootPath;
				File root = new File(rootPath);
				if(!root.exists()) {
					root .mkdir();
				}
				imageFile = new File(rootPath, System.currentTimeMillis() + ".jpg");
				it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
				startActivityForResult(it, 2);
			} else {
				Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnRight: // 点击上传
			String name = nameInput.getText().toString().trim();
			if(!TextUtils.isEmpty(name)) {
				if(uploadMode == 1) {
					// If any of these values is missing, the same "choose a photo first" toast
					// appears, even when a photo was chosen.
					if (imageFile != null && attachmentType != null && memberId != 0 && groupPosition != -1
							&& childPosition != -1 && appId != null) {
						MyProcessDialog.showDialog(this, "请稍后...", false, false);
						// The fields travel as one query-style string. For example, memberId 12,
						// type 3 and app id A1 give member_id=12&attachment_type=3&app_id=A1, and
						// &filename= is appended only when fileName is set.
						StringBuilder typeBuilder = new StringBuilder("member_id=");;
						typeBuilder.append(memberId).append("&attachment_type=").append(attachmentType).append(
								"&app_id=" + appId);
						if(fileName != null) {
							typeBuilder.append("&filename=").append(fileName);
						}
						UploadTask uploadThread = new UploadTask(imageFile, handler, typeBuilder.toString(),
								"https://notary.example/fyi/nota/profile/upload_new_Att.htm", name);
						uploadThread.start();
					}else {
						MessageUtils.showToast(getApplicationContext(), "请先选择照片");
					}
				}else {
					// Reusing an attachment needs no image. The non-empty check makes the spinner
					// position a valid index into attachments, and when any check fails nothing is
					// shown.
					if(appId != null&&memberId != 0 && attachments != null&&!attachments.isEmpty() && attachmentType != null) {
						String attachmentId = attachments.get(attachmentSpinner.getSelectedItemPosition()).getATTACHMENT_ID();
						MyProcessDialog.showDialog(this, "请稍后...", true, false);
						RequestParams params = new RequestParams();
						params.addBodyParameter("attachment_id", attachmentId);
						params.addBodyParameter("app_id", appId);
						params.addBodyParameter("image_name", name);
						params.addBodyParameter("member_id", memberId+"");
						params.addBodyParameter("attachment_type", attachmentType);
						HttpUtil.post(appContext, "https://notary.example/fyi/nota/profile/upload_old_Att.htm", true,
								params, new UpdateDocumentUploadCallback(this));
					}
				}
			} else {
				MessageUtils.showToast(getApplicationContext(), "请先为图片命名");
			}
		
			break;
		case R.id.btnBack:
			finish();
			break;
		case R.id.root_layout:
			KeyboardUtil.hideKeyboard(v, getApplicationContext());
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
		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}

	}

}
