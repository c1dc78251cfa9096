/*
 * Lists applications from one of two sources, chosen by the "flag" extra: 1 sets the website title
 * and endpoint, 2 the internal-network ones. Each choice shows a progress dialog and posts
 * member_id to its endpoint. The response goes to NowDealNetApplyCallback with this activity;
 * listView and historyList are package-visible. With any other flag, the title stays unset and no
 * request is made.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NotaHistory;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NowDealNetApplyActivity extends BaseActivity {

    private TextView headerTitleView;
    private ImageButton headerBackButton;
    ListView listView;
    /**
     * A new, empty list is created on each onCreate.
     */
    List<NotaHistory> historyList;

    /**
     * 获取申请列表
     */
    private void loadApplications(String url) {
        MyProcessDialog.showDialog(this, "正在获取，请稍后···", true, false);
        RequestParams params = new RequestParams();
        // member_id is the value of appContext.getLoginType(), turned into a string.
        params.addBodyParameter("member_id", appContext.getLoginType() + "");
        HttpUtil.request(appContext, url, true, params, new NowDealNetApplyCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first, then the back button finishes here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nowdealnetapply);
        findViewById(R.id.actionButton).setVisibility(View.GONE);
        headerTitleView = (TextView) findViewById(R.id.titleView);
        headerBackButton = (ImageButton) findViewById(R.id.backButton);
        listView = (ListView) findViewById(R.id.listView);
        headerBackButton.setOnClickListener(this);
        historyList = new ArrayList<NotaHistory>();

        // A missing extra gives 0, which matches neither branch.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            headerTitleView.setText("网站申请");
            loadApplications("https://www.service.example/fyi/nota/apply/applyProcessByUser1.htm");

        } else if (flag == 2) {
            headerTitleView.setText("内网申请");
            loadApplications("https://www.service.example/fyi/nota/apply/nota_apply_n.htm");
        }

    }

}
