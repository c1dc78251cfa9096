/*
 * Click handler that dismisses the activity's identityDialog and holds no state beyond the
 * activity it was built with.
 */
package cn.gov.garlenor.activity;

import android.view.View;

final class AgentCompanyCancelListener implements View.OnClickListener {

	AgentCompanyCancelListener(AgentCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.identityDialog.dismiss();
	}

	final AgentCompanyActivity activity;
}
