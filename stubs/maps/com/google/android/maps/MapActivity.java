// Plain stand-in for the Google Maps v1 add-on class MapActivity (com.google.android.maps).
package com.google.android.maps;

import android.app.Activity;

/**
 * An activity that shows a MapView.
 */
public abstract class MapActivity extends Activity {

	/**
	 * Whether the activity is showing route information (driving directions).
	 */
	protected abstract boolean isRouteDisplayed();
}
