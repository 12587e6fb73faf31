/*
 * Host shim for running the app under Robolectric (not part of the app). Replaces Robolectric's legacy
 * TabHost.TabSpec shadow so that the framework's own TabSpec code runs.
 */
package hanoihost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
