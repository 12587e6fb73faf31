package peony.hanoitravel.maps;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import peony.hanoitravel.db.NearMeEntity;

/**
 * A map item for a place: its name is the title, its address the snippet; the place itself gives
 * the balloon's image and the detail to open (id and guide type).
 */
public class CustomOverlayItem extends OverlayItem {
	private final NearMeEntity entity;

	public CustomOverlayItem(GeoPoint point, NearMeEntity entity) {
		super(point, entity.getName(), entity.getAddress());
		this.entity = entity;
	}

	public NearMeEntity getEntity() {
		return entity;
	}
}
