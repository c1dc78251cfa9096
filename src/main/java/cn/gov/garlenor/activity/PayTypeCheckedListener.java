/*
 * Maps the PayActivity radio selection to payMethod codes: alipayRadio gives 1, bankcardRadio
 * gives 2 and knotRadio gives 3.
 */
package cn.gov.garlenor.activity;

import android.widget.RadioGroup;

import cn.gov.garlenor.R;

final class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PayActivity activity;

    PayTypeCheckedListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves payMethod unchanged.
        if (checkedId == R.id.alipayRadio) {
            this.activity.payMethod = 1;
        } else if (checkedId == R.id.bankcardRadio) {
            this.activity.payMethod = 2;
        } else if (checkedId == R.id.knotRadio) {
            this.activity.payMethod = 3;
        }

    }
}
