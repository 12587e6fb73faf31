/*
 * Host shim for running the app under Robolectric (not part of the app). Replaces Robolectric's legacy
 * TabHost shadow so that the framework's own TabHost code runs.
 */
package hanoihost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {
}
