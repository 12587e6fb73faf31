// Plain stand-in for the Google Maps v1 add-on class ItemizedOverlay (com.google.android.maps).
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An overlay of items, each drawn with the marker at its point. Subclasses give the items through
 * size() and createItem(i) and call populate() whenever they change.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable mDefaultMarker;
	// Replaced whole by populate(), so drawing never sees a list being filled.
	private volatile List<Item> mItems = Collections.emptyList();
	private int mLastFocusedIndex = -1;

	public ItemizedOverlay(Drawable defaultMarker) {
		mDefaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * Reads the items again through size() and createItem(i).
	 */
	protected final void populate() {
		int n = size();
		List<Item> items = new ArrayList<Item>(n);
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
		mItems = items;
	}

	public final Item getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Sets the marker's bounds so that the middle of its bottom edge is the item's point.
	 */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = Math.max(0, marker.getIntrinsicWidth());
		int h = Math.max(0, marker.getIntrinsicHeight());
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	public int getLastFocusedIndex() {
		return mLastFocusedIndex;
	}

	protected void setLastFocusedIndex(int lastFocusedIndex) {
		mLastFocusedIndex = lastFocusedIndex;
	}

	/**
	 * A tap on item index. The base overlay does not take it.
	 */
	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * Finds the topmost item whose marker covers the tapped pixel and hands it to onTap(index).
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		List<Item> items = mItems;
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Point itemPoint = new Point();
		// Items are drawn in order, so the last one is on top.
		for (int i = items.size() - 1; i >= 0; i--) {
			projection.toPixels(items.get(i).getPoint(), itemPoint);
			if (hitTest(items.get(i), mDefaultMarker, tap.x - itemPoint.x, tap.y - itemPoint.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	/**
	 * Whether the offset (hitX, hitY) from the item's point falls on its marker.
	 */
	protected boolean hitTest(Item item, Drawable marker, int hitX, int hitY) {
		return marker.getBounds().contains(hitX, hitY);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// Markers are drawn in the second pass only; the stand-in draws no shadows.
		if (shadow)
			return;
		List<Item> items = mItems;
		Projection projection = mapView.getProjection();
		Point point = new Point();
		for (int i = 0; i < items.size(); i++) {
			projection.toPixels(items.get(i).getPoint(), point);
			canvas.save();
			canvas.translate(point.x, point.y);
			mDefaultMarker.draw(canvas);
			canvas.restore();
		}
	}
}
