/*
 * Handles the second registration step, collecting birthday, gender, domicile and current address.
 * On create it binds the header and form views and, when a member id is known, posts that id to
 * get_must with BaseInfoLoadCallback handling the reply. The header right image saves the form: it
 * checks the three text fields, toasts the first empty one, and otherwise posts all five values to
 * must_save with BaseInfoMessageCallback. Other clicks open a date picker on the birthday button,
 * open a phone-rebinding dialog, or hide the soft keyboard.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.dialog.PhoneVerifyBuilder;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.http.RequestParams;

/**
 * 注册第二步，填写必须信息
 */
public class BaseInfoMustActivity extends BaseActivity implements
		View.OnClickListener {

	TextView fieldLabel1;// 字段一
	TextView fieldLabel2;// 字段二
	TextView fieldLabel3;// 字段三
	TextView fieldLabel4;// 字段四

	/** 出生日期Button */
	Button birthdayButton;
	/** 性别选择 RadioGroup */
	private RadioGroup sexGroup;
	/** 性别 */
	int sex;

	/** 性别选项按钮 */
	RadioButton maleButton;
	RadioButton femaleButton;
	EditText domicileInput; // 户籍所在地
	EditText addressInput; // 现住址
	TextView hintView1; // 提示字段1
	TextView hintView2; // 提示字段2
	private Button bindPhoneButton; // 重新绑定手机号按钮
	/** 当前登录用户ID */
	int memberId;
	private LinearLayout rootLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back: // 返回
			finish();
			break;
		case R.id.common_header_right_iv: // 保存必填信息
			// Every field is trimmed first, so input of only spaces, such as "   ", counts as
			// empty.
			String birthdayString = birthdayButton.getText().toString().trim();
			String domicile = domicileInput.getText().toString().trim();
			String address = addressInput.getText().toString().trim();
			// The checks run in the order birthday, domicile, address. Each break leaves the
			// switch after one toast, so only the first missing field is reported.
			if (TextUtils.isEmpty(birthdayString)) {
				MessageUtils.showToast(appContext, "出生日期不能为空");
				break;
			}
			if (TextUtils.isEmpty(domicile)) {
				MessageUtils.showToast(appContext, "户籍所在地不能为空");
				break;
			}
			if (TextUtils.isEmpty(address)) {
				MessageUtils.showToast(appContext, "现住址不能为空");
				break;
			}
			// When memberId is 0 the fields pass validation, but nothing is sent and no message is
			// shown.
			if (memberId != 0) {
				MyProcessDialog.showDialog(BaseInfoMustActivity.this, "请稍候···",
						true, false);
				RequestParams params = new RequestParams();
				params.addBodyParameter("member_id", memberId + "");
				params.addBodyParameter("domicile", domicile);
				params.addBodyParameter("address", address);
				params.addBodyParameter("birthday", birthdayString);
				params.addBodyParameter("sex", sex + "");
				HttpUtil.post(appContext,
						"https://www.garlenor.gov.cn/fyi/nota/profile/must_save.htm", true,
						params, new BaseInfoMessageCallback(
								BaseInfoMustActivity.this));
			}
			break;
		case R.id.baseinfomust_et_birthday: // 选择出生日期
			// The picker is bound to birthdayButton, whose text is what the save step reads as the
			// birthday.
			WidgetUtils.showDatePicker(birthdayButton,this);
			break;

		case R.id.baseinfomust_bt_bind_phone: // 重新绑定手机号
		{
			// Rebinding needs a member id, so without one only a toast is shown.
			if (memberId == 0) {
				MessageUtils.showToast(appContext,
						"请先登录···");
			} else {
				PhoneVerifyBuilder builder = new PhoneVerifyBuilder(
						BaseInfoMustActivity.this);
				builder.setTitle("重新绑定手机号码");
				// The confirm listener receives both this activity and the builder that creates
				// the dialog.
				builder.setPositiveButton("确定",
						new RevisePhoneClickListener(
								BaseInfoMustActivity.this, builder));
				builder.setNegativeButton("取消", new DismissClickListener(this));
				builder.create().show();
			}
		}
			break;
		case R.id.base_info_must_root_layout: // 软键盘的收缩点击事件
			// Tapping the root layout, outside the inputs, hides the keyboard through KeyboardUtil
			// using the tapped view.
			KeyboardUtil.hideSoftInput(v,
					getApplicationContext());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_user_base_must_info);
		initViews();
		titleView
				.setText(getResources().getString(R.string.activity_title_regist_information));
		// The right header image acts as the save button; its click runs the validation and save
		// path in onClick.
		rightImage.setImageResource(R.drawable.selector_user_protocol);
		rightImage.setVisibility(View.VISIBLE);
		// This replaces the title set a few lines above, so the screen shows the second-step
		// title.
		titleView.setText(getResources().getString(
				R.string.activity_title_regist_information_second));
		rootLayout = (LinearLayout) findViewById(R.id.base_info_must_root_layout);
		fieldLabel1 = (TextView) findViewById(R.id.baseinfomust_tv_field1);
		fieldLabel2 = (TextView) findViewById(R.id.baseinfomust_tv_field2);
		fieldLabel3 = (TextView) findViewById(R.id.baseinfomust_tv_field3);
		fieldLabel4 = (TextView) findViewById(R.id.baseinfomust_tv_field4);

		birthdayButton = (Button) findViewById(R.id.baseinfomust_et_birthday);
		sexGroup = (RadioGroup) findViewById(R.id.baseinfomust_rg_sex);
		maleButton = (RadioButton) findViewById(R.id.radio_man);
		femaleButton = (RadioButton) findViewById(R.id.radio_woman);
		domicileInput = (EditText) findViewById(R.id.baseinfomust_et_houseplace);
		addressInput = (EditText) findViewById(R.id.baseinfomust_et_address);
		hintView1 = (TextView) findViewById(R.id.baseinfomust_tv_hint1);
		hintView2 = (TextView) findViewById(R.id.baseinfomust_tv_hint2);

		bindPhoneButton = (Button) findViewById(R.id.baseinfomust_bt_bind_phone);
		sexGroup.setOnCheckedChangeListener(new BaseInfoGenderListener(this));
		rootLayout.setOnClickListener(this);
		birthdayButton.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightImage.setOnClickListener(this);

		memberId = appContext.getLoginType();
		// The form loads only for a known member; with 0 the fields start empty and no dialog
		// appears.
		if(memberId != 0) {
			MyProcessDialog.showDialog(BaseInfoMustActivity.this, "请稍后...", true, false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("member_id", memberId + "");
			HttpUtil.post(appContext,
					"https://www.garlenor.gov.cn/fyi/nota/profile/get_must.htm", true,
					params, new BaseInfoLoadCallback(
							BaseInfoMustActivity.this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
