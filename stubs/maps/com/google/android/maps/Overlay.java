// Plain stand-in for the Google Maps v1 add-on class Overlay (com.google.android.maps).
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Something drawn over the map. The MapView draws its overlays in list order and offers a tap
 * to them topmost (last) first.
 */
public abstract class Overlay {

	/**
	 * Draws the overlay; called once with shadow true, then once with shadow false. The base
	 * overlay draws nothing.
	 */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/**
	 * A tap on the map at point p. Returns true when the overlay took the tap; the base overlay
	 * takes none.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
