/*
 * Sets up the number-management screen header and attaches the action, manage and back buttons to
 * one onClick. In that onClick only the back button acts; clicks on the other two fall to the
 * default case and do nothing.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

public class NumberManagermentActivity extends BaseActivity {

    private Button actionButton;
    private Button manageButton;

    private TextView headerTitleView;
    private ImageButton headerBackButton;

    @Override
    public void onClick(View v) {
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

        setContentView(R.layout.activity_number_management);
        actionButton = (Button) findViewById(R.id.actionButton);
        headerTitleView = (TextView) findViewById(R.id.titleView);
        manageButton = (Button) findViewById(R.id.manage);
        headerBackButton = (ImageButton) findViewById(R.id.backButton);

        headerTitleView.setText("领号管理");
        // These two listeners are registered, but onClick has no case for their ids.
        actionButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);
    }

}
