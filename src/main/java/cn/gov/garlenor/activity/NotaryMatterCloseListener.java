/*
 * Closes NotaryMatterActivity on click by calling finish on it, so any view given this listener
 * acts as a close button.
 */
package cn.gov.garlenor.activity;

import android.view.View;

final class NotaryMatterCloseListener implements View.OnClickListener {
    final NotaryMatterActivity activity;

    NotaryMatterCloseListener(NotaryMatterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
