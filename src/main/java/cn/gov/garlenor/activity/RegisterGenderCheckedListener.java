/*
 * Maps the gender radio buttons to RegisterActivity.sex: acti_male gives 0, acti_female gives 1,
 * and any other id leaves sex unchanged. RegisterIdCardCallback writes the same codes.
 */
package cn.gov.garlenor.activity;

import android.widget.RadioGroup;

import cn.gov.garlenor.R;

final class RegisterGenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterGenderCheckedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.acti_male) {
            this.activity.sex = 0;
        } else if (checkedId == R.id.acti_female) {
            this.activity.sex = 1;
        }

    }
}
