/*
 * Shows one help topic whose title and HTML content arrive as the intent extras "name" and
 * "content", plus a header button that starts a notarization application. onCreate hides the
 * standard title and shows the right image as that button. The text views are filled only when
 * both extras are non-empty; otherwise they keep their layout text.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;

public class HelpInfoActivity extends BaseActivity {
	// 顶部标题文字
	private TextView titleText;
    // 中部内容文字
	private TextView contentText;
    // 左上角返回按钮
	private ImageButton headerBackButton;
    // 右上角制作公证申请按钮
	private ImageView nextButton;

	// 点击事件
	@Override
	public void onClick(View v) {
        switch (v.getId()) {

            //点击返回按钮，返回上一级
            case R.id.back_imagebutton:
                finish();
                break;

            //点击制作公证申请按钮
            //登陆的话跳转到创建申请页面
            //没登陆跳转到登陆页面
            case R.id.right_imageview:
                // A login type of 0 means not logged in: the login page opens and this page
                // finishes, so it is not on the stack behind login. Any other value opens
                // CreateApplicationActivity and keeps this page on the stack.
                if (appContext.getLoginType() != 0) {
                    //登陆了
                    navigateTo(HelpInfoActivity.this,
                            CreateApplicationActivity.class);
                } else {
                    navigateTo(HelpInfoActivity.this,LoginActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
	}

	// 加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpinfo);
		titleText = (TextView) findViewById(R.id.content_description_textview);
		contentText = (TextView) findViewById(R.id.content_detail_textview);
		headerBackButton = (ImageButton) findViewById(R.id.back_imagebutton);
		// 隐藏标题栏文字
		findViewById(R.id.title_textview).setVisibility(View.GONE);
		nextButton = (ImageView) findViewById(R.id.right_imageview);
		// 显示右上角按钮
		nextButton.setVisibility(View.VISIBLE);
		// 右上角按钮的背景图片(这里是制作公证申请按钮的图片)
		nextButton.setImageResource(R.drawable.make_notarization_application);
		// 为按钮添加点击事件
		headerBackButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			String titleStr = intent.getStringExtra("name");
			String contentStr = intent.getStringExtra("content");
			if (!TextUtils.isEmpty(titleStr) && !TextUtils.isEmpty(contentStr)) {
				titleText.setText(titleStr);
				// Html.fromHtml(...).toString() keeps only the plain text, so tags in the content
				// are not shown and all styling and links are dropped.
				contentText.setText(Html.fromHtml(contentStr).toString());
			}
		}
	}
}
