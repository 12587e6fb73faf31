/*
 * Host shim for running the app under Robolectric (not part of the app). Robolectric's own Activity shadow turns
 * finish() into a flag; an embedded activity's finish() must go to its parent's finishFromChild, as on a device.
 */
package hanoihost;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
	@RealObject
	private Activity self;

	@Implementation
	@Override
	protected void finish() {
		Activity parent = getParent();
		if (parent == null) {
			super.finish();
		} else {
			parent.finishFromChild(self);
		}
	}
}
