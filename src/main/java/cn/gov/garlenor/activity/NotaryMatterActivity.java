/*
 * Shows the notary matter named in the Intent and requests its details from the server. The matter
 * text is set locally; a progress dialog is shown, and a POST carries app_id, item_id and a fixed
 * app=0. The response goes to NotaryMatterCallback, which receives this activity. The appId,
 * itemId, applyTime and validTime views are found here but not filled in this class. Without an
 * Intent, no request is made.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

public class NotaryMatterActivity extends BaseActivity {

    private ImageButton headerBackButton;
    private Button actionButton;
    private TextView headerTitleView;
    private TextView matterItemView;
    /**
     * These four views are package-visible and are not set anywhere in this class.
     */
    TextView appIdView;
    TextView itemIdView;
    TextView applyTimeView;
    TextView validTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notary_matter);
        matterItemView = (TextView) findViewById(R.id.matter_item);
        appIdView = (TextView) findViewById(R.id.appId);
        itemIdView = (TextView) findViewById(R.id.Item_id);
        applyTimeView = (TextView) findViewById(R.id.apply_time);
        validTimeView = (TextView) findViewById(R.id.validTime);
        actionButton = (Button) findViewById(R.id.actionButton);
        headerTitleView = (TextView) findViewById(R.id.titleView);
        headerBackButton = (ImageButton) findViewById(R.id.backButton);

        headerTitleView.setText("选择公证事项");
        // This screen has no header action.
        actionButton.setVisibility(View.GONE);
        headerBackButton.setOnClickListener(new NotaryMatterCloseListener(this));

        Intent intent = getIntent();
        // The request and the dialog depend on this check, so without an Intent only the header is
        // set up.
        if (intent != null) {
            String matterItem = intent.getStringExtra("matter_item");
            String appIdValue = intent.getStringExtra("app_id");
            String itemIdValue = intent.getStringExtra("Item_id");
            // 设置事项展示到页面上
            matterItemView.setText(matterItem);
            // 显示进度条
            MyProcessDialog.showDialog(this, "请稍后...", true, false);
            // 初始化参数
            RequestParams params = new RequestParams();
            params.addBodyParameter("app_id", appIdValue);
            // The "app" parameter is always "0" from this screen.
            params.addBodyParameter("app", "0");
            params.addBodyParameter("item_id", itemIdValue);

            // The callback gets the activity, so it can act on this screen when the response
            // arrives.
            HttpUtil.request(getApplicationContext(),
                    "https://www.service.example/fyi/nota/apply/view_MatterByCondition.htm",
                    true, params, new NotaryMatterCallback(NotaryMatterActivity.this));
        }
    }

}
