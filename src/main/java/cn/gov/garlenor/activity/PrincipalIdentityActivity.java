/*
 * Collects the member number and name of the person being represented, then posts both to the
 * server. The post is made only when both fields are non-empty after trimming, with a progress
 * dialog opened first. The reply goes to PrincipalIdentityCallback, which is given this activity.
 * The back button closes the screen, and onCreate stores the intent's userId extra in a field.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

/**
 * 被代理人信息界面
 */
public class PrincipalIdentityActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private TextView titleText;
	private ImageButton backImageButton;
	private EditText nameEdit;
	private EditText memberNoEdit;

	String userId;

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.acti_back:
			finish();
			break;
			
		case R.id.acti_submit:
			// Both values are trimmed, so a field holding only spaces counts as empty and shows
			// its prompt instead of being sent.
			String memberNo = memberNoEdit.getText().toString().trim();
			String name = nameEdit.getText().toString().trim();
			// The member number is checked before the name, so each tap reports only the first
			// missing field.
			if(TextUtils.isEmpty(memberNo)) {
				MessageUtils.showToast(appContext, "请填写会员编号");
			} else if(TextUtils.isEmpty(name)) {
				MessageUtils.showToast(appContext, "请填写姓名");
			} else {
				// The dialog opens before the request starts and nothing in this method closes it;
				// the callback receives this activity.
				MyProcessDialog.showDialog(PrincipalIdentityActivity.this, "请稍后...", false, false);
				RequestParams parames = new RequestParams();
				parames.addBodyParameter("member_no", memberNo);
				parames.addBodyParameter("name", name);
				// The request goes through the application context, while the callback holds this
				// activity.
				HttpUtil.request(appContext, "https://www.notary.example/fyi/nota/apply/user_agent.htm", true, parames, new PrincipalIdentityCallback(PrincipalIdentityActivity.this));
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal_identity);
		submitButton = (Button)findViewById(R.id.acti_submit);
		titleText = (TextView) findViewById(R.id.acti_title);
		backImageButton = (ImageButton)findViewById(R.id.acti_back);
		nameEdit = (EditText)findViewById(R.id.nameEdit);
		memberNoEdit = (EditText)findViewById(R.id.memberNoEdit);
		
		titleText.setText("被代理人身份确认");
		submitButton.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		userId = getIntent().getStringExtra("userId");
	}
}
