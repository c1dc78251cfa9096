/*
 * Loads notice text about applying for notarisation from the server, and opens CreateActivity from
 * the right header icon. If the launching Intent carried a "bundle" extra, its is_oneself and
 * member_id are kept and passed on in a new Bundle of the same shape. initViews must run before
 * the inherited header views are used.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.util.HttpUtil;

public class NotaryToldBidActivity extends BaseActivity {

    TextView contentView;
    private String isOneself;
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notary_toldbid);

        this.initViews();
        contentView = (TextView) findViewById(R.id.content);

        backButton.setOnClickListener(this);

        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);

        titleView.setText("公证申办告知");

        // 加载告知内容
        String url = "https://www.service.example/fyi/nota/apply/getappgz.htm";
        // The request has no parameters, and the response goes to NotaryToldBidCallback with this
        // activity. It is sent before the bundle is read, but neither step depends on the other.
        HttpUtil.request(appContext, url, false, null, new NotaryToldBidCallback(this));
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Without a bundle, both fields stay null.
        if (bundle != null) {
            isOneself = bundle.getString("is_oneself");
            memberId = bundle.getString("member_id");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header_back:
                finish();
                break;
            case R.id.common_header_right_iv:
                Intent intent = new Intent(appContext, CreateActivity.class);
                // The Bundle is forwarded only when isOneself is set; memberId goes along even if
                // it is null.
                if (isOneself != null) {
                    // 传值到创建页面
                    Bundle bundle = new Bundle();
                    bundle.putString("is_oneself", isOneself);
                    bundle.putString("member_id", memberId);
                    intent.putExtra("bundle", bundle);
                }
                startActivity(intent);
            default:
                break;
        }
    }
}
