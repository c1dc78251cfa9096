/*
 * Click listener that closes FullCostActivity by calling finish, whichever view was clicked.
 */
package cn.gov.garlenor.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final FullCostActivity activity;

    FinishClickListener(FullCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
