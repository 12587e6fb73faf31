package peony.hanoitravel.maps;

import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Pins of plain items (title and snippet) whose balloon opens nothing, e.g. the current location.
 */
public class SimpleItemizedOverlay extends CustomItemizedOverlay<OverlayItem> {

	public SimpleItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView, false);
	}
}
