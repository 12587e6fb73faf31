package peony.hanoitravel.maps;

import android.view.MotionEvent;

/**
 * Told about a single tap on a TapControlledMapView that no overlay took.
 */
public interface OnSingleTapListener {
	/**
	 * @return true when the tap is handled here; false leaves it unconsumed
	 */
	public boolean onSingleTap(MotionEvent e);
}
