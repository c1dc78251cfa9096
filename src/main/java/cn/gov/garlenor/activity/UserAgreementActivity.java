/*
 * Shows a text screen whose content depends on the int extra flag. Flags 1 and 2 load agreement
 * texts from the portal. Flag 3 loads an identity type explanation under its own title. Flag 4
 * shows the content string extra as a country note. Each load shows a progress dialog and hands
 * the reply to UserAgreementCallback.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

public class UserAgreementActivity extends BaseActivity {

    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        initViews();
        backButton.setOnClickListener(this);
        titleView.setText("用户协议");
        // contentView is looked up before the branches because flag 4 writes to it at once.
        contentView = (TextView) findViewById(R.id.txt_content);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing flag defaults to 0, which matches no branch and leaves the agreement title
            // with no content loaded.
            int flag = intent.getIntExtra("flag", 0);
            if (flag == 1) {
                loadAgreement("https://www.portal.example/fyi/nota/msg/getzcxycontent.htm");
            } else if (flag == 2) {
                loadAgreement("https://www.portal.example/fyi/nota/msg/getjhxycontent.htm");
            } else if (flag == 3) {
                titleView.setText("身份类型说明");
                loadAgreement("https://www.portal.example/fyi/nota/msg/getsfsmcontent.htm");
            } else if (flag == 4) {
                titleView.setText("国家说明");
                String content = intent.getStringExtra("content");
                // A null or empty content extra falls back to a note that the country has no
                // special requirements.
                if (TextUtils.isEmpty(content)) {
                    contentView.setText("该国家没有特殊要求");
                } else {
                    contentView.setText(content);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.common_header_back:
                finish();
                break;
        }
    }

    /**
     * Sends a parameterless request to address after showing the progress dialog, which is not
     * closed here.
     */
    private void loadAgreement(String address) {
        MyProcessDialog.showDialog(this, "请稍后...", true, false);
        HttpUtil.send(this, address, false, null, new UserAgreementCallback(this));
    }


}
