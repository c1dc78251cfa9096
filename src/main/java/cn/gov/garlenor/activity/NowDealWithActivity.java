/*
 * Menu for applications in progress, with three entry buttons and a back button that all share one
 * onClick. App applications open AppApplicationApplyActivity. The website and internal-network
 * buttons both open NowDealNetApplyActivity with flag 1 or 2, which that screen uses to pick its
 * title and endpoint.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

public class NowDealWithActivity extends BaseActivity {

    private TextView headerTitleView;
    private ImageButton headerBackButton;
    private Button appApplyButton;
    private Button netApplyButton;
    private Button innerNetApplyButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.app_apply:
                Intent intent1 = new Intent(appContext, AppApplicationApplyActivity.class);
                startActivity(intent1);
                break;
            case R.id.net_apply:
                Intent intent2 = new Intent(appContext, NowDealNetApplyActivity.class);
                // Flag 1 selects the website-application list.
                intent2.putExtra("flag", 1);
                startActivity(intent2);
                break;
            case R.id.inner_net_apply:
                Intent intent3 = new Intent(appContext, NowDealNetApplyActivity.class);
                // Flag 2 selects the internal-network list.
                intent3.putExtra("flag", 2);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nowdealwith);
        // The header action button is not used on this screen.
        findViewById(R.id.actionButton).setVisibility(View.GONE);

        headerTitleView = (TextView) findViewById(R.id.titleView);
        appApplyButton = (Button) findViewById(R.id.app_apply);
        netApplyButton = (Button) findViewById(R.id.net_apply);
        innerNetApplyButton = (Button) findViewById(R.id.inner_net_apply);
        headerBackButton = (ImageButton) findViewById(R.id.backButton);
        headerTitleView.setText("正在办理");

        appApplyButton.setOnClickListener(this);
        netApplyButton.setOnClickListener(this);
        innerNetApplyButton.setOnClickListener(this);
        // All four views use this activity's onClick, which dispatches on the view id.
        headerBackButton.setOnClickListener(this);

    }

}
