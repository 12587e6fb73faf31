// Plain stand-in for the Google Maps v1 add-on class MapController (com.google.android.maps).
package com.google.android.maps;

/**
 * Keeps the centre, zoom level and last asked span of one MapView. Moves happen at once (the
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
	// The span asked for by zoomToSpan; cleared by setZoom. It is fitted again when the view's
	// size changes.
	private boolean mHasSpan = false;
	private int mLatSpanE6, mLonSpanE6;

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
		mHasSpan = false;
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		mMapView.onMapMoved();
		return mZoom;
	}

	/**
	 * Zooms to the closest level at which the given span (microdegrees) fits in the view.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		mHasSpan = true;
		mLatSpanE6 = Math.abs(latSpanE6);
		mLonSpanE6 = Math.abs(lonSpanE6);
		fitSpan();
		mMapView.onMapMoved();
	}

	/**
	 * Sets the zoom level at which the asked span fits the view's current size.
	 */
	void fitSpan() {
		if (!mHasSpan)
			return;
		int width = mMapView.getWidth() > 0 ? mMapView.getWidth() : UNMEASURED_SIZE;
		int height = mMapView.getHeight() > 0 ? mMapView.getHeight() : UNMEASURED_SIZE;
		int zoom = MAX_ZOOM;
		while (zoom > MIN_ZOOM
				&& (MapView.pixelsPerMicrodegree(zoom) * mLatSpanE6 > height
				|| MapView.pixelsPerMicrodegree(zoom) * mLonSpanE6 > width)) {
			zoom--;
		}
		mZoom = zoom;
	}

	GeoPoint getCenter() {
		return mCenter;
	}

	int getZoom() {
		return mZoom;
	}
}
