/*
 * Mirrors a checkbox into ActivateUserActivity.agreed: each check change writes the new checked
 * state straight into that field, where the activity can read it later.
 */
package cn.gov.garlenor.activity;

import android.widget.CompoundButton;

final class ActivateUserCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ActivateUserActivity activity;

    ActivateUserCheckedListener(ActivateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bool) {
        this.activity.agreed = bool;
    }
}
