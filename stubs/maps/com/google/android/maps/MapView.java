// Plain stand-in for the Google Maps v1 add-on class MapView (com.google.android.maps).
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A map view without tiles: it keeps its overlays, controller (centre, zoom) and satellite flag,
 * draws the overlays, places child views at map points with MapView.LayoutParams and offers a tap
 * to the overlays, topmost first. The apiKey attribute is not needed.
 */
public class MapView extends ViewGroup {
	// Overlays may be added from background tasks while the view draws.
	private final List<Overlay> mOverlays = new CopyOnWriteArrayList<Overlay>();
	private final MapController mController;
	private boolean mSatellite = false;
	private final int mTouchSlop;
	private float mDownX, mDownY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mController = new MapController(this);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	/**
	 * Pixels per microdegree at a zoom level: the whole world (360 degrees) is 256 * 2^zoom pixels
	 * wide. The stand-in uses the same linear scale for latitude.
	 */
	static double pixelsPerMicrodegree(int zoom) {
		return 256.0 * (1 << zoom) / 360E6;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public MapController getController() {
		return mController;
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
		invalidate();
	}

	public GeoPoint getMapCenter() {
		return mController.getCenter();
	}

	public Projection getProjection() {
		final GeoPoint center = mController.getCenter();
		final double scale = pixelsPerMicrodegree(mController.getZoom());
		final int halfWidth = getWidth() / 2;
		final int halfHeight = getHeight() / 2;
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null)
					out = new Point();
				out.x = halfWidth + (int) Math.round((in.getLongitudeE6() - center.getLongitudeE6()) * scale);
				out.y = halfHeight - (int) Math.round((in.getLatitudeE6() - center.getLatitudeE6()) * scale);
				return out;
			}

			public GeoPoint fromPixels(int x, int y) {
				double lat = center.getLatitudeE6() - (y - halfHeight) / scale;
				double lon = center.getLongitudeE6() + (x - halfWidth) / scale;
				lat = Math.max(-90E6, Math.min(90E6, lat));
				return new GeoPoint((int) Math.round(lat), (int) Math.round(lon));
			}
		};
	}

	/**
	 * Centre or zoom changed: children placed at map points move, overlays are drawn again.
	 */
	void onMapMoved() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Projection projection = getProjection();
		Point anchor = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			projection.toPixels(lp.point, anchor);
			anchor.x += lp.x;
			anchor.y += lp.y;
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int left = anchor.x;
			int top = anchor.y;
			switch (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				left -= w / 2;
				break;
			case Gravity.RIGHT:
				left -= w;
				break;
			}
			switch (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL:
				top -= h / 2;
				break;
			case Gravity.BOTTOM:
				top -= h;
				break;
			}
			child.layout(left, top, left + w, top + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : mOverlays) {
			overlay.draw(canvas, this, true);
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * A tap (down and up at the same spot) goes to the overlays, topmost first, until one takes it.
	 * On the up of a tap, returns whether an overlay took it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)
				return true;
			GeoPoint p = getProjection().fromPixels((int) x, (int) y);
			Overlay[] overlays = mOverlays.toArray(new Overlay[0]);
			for (int i = overlays.length - 1; i >= 0; i--) {
				if (overlays[i].onTap(p, this))
					return true;
			}
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/**
	 * Places a child at a point of the map, offset by x, y and aligned to that spot by alignment
	 * (Gravity bits).
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int MODE_MAP = 0;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public int mode;
		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			this(width, height, point, 0, 0, alignment);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.mode = MODE_MAP;
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
