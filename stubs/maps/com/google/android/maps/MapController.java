// Plain stand-in for the Google Maps v1 add-on class MapController (com.google.android.maps).
package com.google.android.maps;

/**
 * Keeps the centre and zoom level of one MapView. Moves happen at once (the
 * stand-in has no animation).
 */
public final class MapController {
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;
	// Size of the view assumed while the MapView has not been laid out yet.
	private static final int UNMEASURED_SIZE = 256;

	private final MapView mMapView;
	private GeoPoint mCenter = new GeoPoint(0, 0);
	private int mZoom = MIN_ZOOM;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mCenter = point;
		mMapView.onMapMoved();
	}

	/**
	 * Sets the zoom level, kept between 1 and 21, and returns the level set.
	 */
	public int setZoom(int zoomLevel) {
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		mMapView.onMapMoved();
		return mZoom;
	}

	/**
	 * Zooms to the closest level at which the given span (microdegrees) fits in the view.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int width = mMapView.getWidth() > 0 ? mMapView.getWidth() : UNMEASURED_SIZE;
		int height = mMapView.getHeight() > 0 ? mMapView.getHeight() : UNMEASURED_SIZE;
		int zoom = MAX_ZOOM;
		while (zoom > MIN_ZOOM
				&& (MapView.pixelsPerMicrodegree(zoom) * Math.abs(latSpanE6) > height
				|| MapView.pixelsPerMicrodegree(zoom) * Math.abs(lonSpanE6) > width)) {
			zoom--;
		}
		mZoom = zoom;
		mMapView.onMapMoved();
	}

	GeoPoint getCenter() {
		return mCenter;
	}

	int getZoom() {
		return mZoom;
	}
}
