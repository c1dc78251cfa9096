/*
 * Shows the static loading dialog on a bare activity and checks that the first child of its
 * content root is painted in the dark overlay colour.
 */
package cn.gov.garlenor.entity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.gov.garlenor.R;

@RunWith(RobolectricTestRunner.class)
public class MyProcessDialogTest {

	@Test
	public void theLoadingDialogIsDrawnOnTheDarkOverlayColour() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Closing first discards any dialog left in the static field by another test, so the
		// dialog inspected is the one this activity creates.
		MyProcessDialog.closeDialog();
		MyProcessDialog.showDialog(activity, "请稍候···", true, false);
		ViewGroup content = (ViewGroup) MyProcessDialog.loadingDialog.findViewById(android.R.id.content);
		assertEquals(activity.getColor(R.color.overlay_dark_40), ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		MyProcessDialog.closeDialog();
	}
}
