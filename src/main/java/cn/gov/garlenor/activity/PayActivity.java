/*
 * Lets the user pick a payment method and proceed to payment. PayTypeCheckedListener is attached
 * to the radio group and receives this activity; payMethod is package-visible and starts at 0.
 * When the pay button is pressed, 0 shows a "choose a payment method" toast, while 1 or 2 opens
 * ALiPayActivity with the app_id from the Intent.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.pay.ALiPayActivity;
import cn.gov.garlenor.util.MessageUtils;

public class PayActivity extends BaseActivity {

    private Button payButton;
    private TextView headerTitleView;
    private ImageButton headerBackButton;
    private RadioGroup payMethodGroup;
    private String appId;
    /**
     * It defaults to 0 and is not assigned in this class, so until it changes the pay button only
     * shows the toast.
     */
    int payMethod;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.actionButton:
                // Only 0, 1 and 2 act here. Any other value takes no action.
                switch (payMethod) {
                    case 0:
                        MessageUtils.showToast(appContext, "请选择支付方式");
                        break;
                    // Both values open the same screen and pass the same app_id.
                    case 1:
                    case 2:
                        Intent intent = new Intent();
                        intent.putExtra("app_id", appId);
                        intent.setClass(appContext, ALiPayActivity.class);
                        startActivity(intent);
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);
        payButton = (Button) findViewById(R.id.actionButton);
        headerTitleView = (TextView) findViewById(R.id.titleView);
        headerBackButton = (ImageButton) findViewById(R.id.backButton);
        payMethodGroup = (RadioGroup) findViewById(R.id.payMethodGroup);

        headerTitleView.setText("付款");
        payButton.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);
        payMethodGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        // appId is read only on a pay click, so it is set here after the listeners without any
        // effect; it is null if the extra is absent.
        appId = getIntent().getStringExtra("app_id");

    }

}
