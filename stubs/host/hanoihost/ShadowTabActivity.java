/*
 * Host shim for running the app under Robolectric (not part of the app). Replaces Robolectric's legacy
 * TabActivity shadow, which fakes the tabs, so that the framework's own TabActivity code runs.
 */
package hanoihost;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowChildActivity {
}
