/*
 * Shows the activation tip page. onCreate sets up the header, shows a progress dialog and requests
 * the tip content, whose reply goes to ActivateUserTipCallback. The right header icon opens
 * ActivateUserActivity and the back button finishes this screen.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

/**
 * 激活用户提示页面
 */
public class ActivateUserTipActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Bound in onCreate before the content request is sent.
	 */
	TextView tipTextView;
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.common_header_back:
			finish();
			break;
			
		case R.id.common_header_right_iv:
			Intent intentMe = new Intent();
			intentMe.setClass(ActivateUserTipActivity.this, ActivateUserActivity.class);
			startActivity(intentMe);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_user_tip);
		
		initViews();
		
		backButton.setOnClickListener(this);
		
		titleView.setText(R.string.menuactivate);
		
		//显示右侧图标  
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.drawable_activation_click);
		rightImage.setOnClickListener(this);
		
		tipTextView = (TextView) findViewById(R.id.tv_content);
		
		// The dialog opens before the request, and nothing in this class closes it.
		MyProcessDialog.showDialog(ActivateUserTipActivity.this,"请稍后...", true, false);
		
		HttpUtil.request(ActivateUserTipActivity.this, "https://www.notary.example/fyi/nota/msg/getjhcontent.htm", false, null, new ActivateUserTipCallback(this));
	}
}
