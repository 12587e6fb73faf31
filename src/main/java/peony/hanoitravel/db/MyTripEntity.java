package peony.hanoitravel.db;

/**
 * A tblMyTrip row: which place (guide_type, guide_id) and its position in the trip.
 */
public class MyTripEntity implements Comparable<MyTripEntity> {
	private int id;
	private int guide_type;
	private int guide_id;
	private int guide_order;

	public void setId(int id) {
		this.id = id;
	}

	public int getGuide_type() {
		return guide_type;
	}

	public void setGuide_type(int guide_type) {
		this.guide_type = guide_type;
	}

	public int getGuide_id() {
		return guide_id;
	}

	public void setGuide_id(int guide_id) {
		this.guide_id = guide_id;
	}

	public void setGuide_order(int guide_order) {
		this.guide_order = guide_order;
	}

	/**
	 * Natural order is the trip order, lowest guide_order first.
	 */
	public int compareTo(MyTripEntity another) {
		return guide_order < another.guide_order ? -1 : (guide_order == another.guide_order ? 0 : 1);
	}
}
