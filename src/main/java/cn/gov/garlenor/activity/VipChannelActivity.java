/*
 * Shows the VIP channel screen with a title, a back button and a submit button, and both buttons
 * send clicks to this activity's onClick. Back finishes the screen. Any other click, submit
 * included, falls to the default branch and does nothing.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.gov.garlenor.R;

public class VipChannelActivity extends BaseActivity {

    private Button submitButton;
    private TextView headerTitleView;
    private ImageButton headerBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viprenzhen);

        submitButton = (Button) findViewById(R.id.button_submit);
        headerTitleView = (TextView) findViewById(R.id.title);
        headerBackButton = (ImageButton) findViewById(R.id.back_button);

        headerTitleView.setText("VIP通道");

        // Both buttons share this activity as listener, so onClick tells them apart by view id.
        submitButton.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            default:
                break;
        }
    }

}
