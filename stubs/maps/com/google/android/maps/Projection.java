// Plain stand-in for the Google Maps v1 add-on interface Projection (com.google.android.maps).
package com.google.android.maps;

import android.graphics.Point;

/**
 * Converts between points on the map and pixels of the MapView.
 */
public interface Projection {

	/**
	 * Pixel position of the point, relative to the top left of the MapView. Fills out when it is
	 * not null and returns it, otherwise returns a new Point.
	 */
	Point toPixels(GeoPoint in, Point out);

	/**
	 * The point on the map shown at the given pixel of the MapView.
	 */
	GeoPoint fromPixels(int x, int y);
}
