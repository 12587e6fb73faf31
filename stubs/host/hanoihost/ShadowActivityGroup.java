/*
 * Host shim for running the app under Robolectric (not part of the app). Replaces Robolectric's legacy
 * ActivityGroup shadow so that the framework's own ActivityGroup code runs.
 */
package hanoihost;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowChildActivity {
}
