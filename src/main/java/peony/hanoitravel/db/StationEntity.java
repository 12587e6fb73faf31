/*
 * Mutable holder for one station; id, name and address can be set and read back, while telephone,
 * website and coordinates have setters here.
 */
package peony.hanoitravel.db;

/**
 * A station, origin or destination of trains.
 */
public class StationEntity {
	/**
	 * A plain int, so a station whose id was never set reports 0.
	 */
	private int id;
	private String name;
	private String address;
	private String telephone;
	private String website;
	/**
	 * Both coordinates are double and read 0.0 until set.
	 */
	private double latitude;
	private double longitude;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
