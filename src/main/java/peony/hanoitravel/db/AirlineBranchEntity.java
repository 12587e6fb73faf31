/*
 * Serializable holder for one airline branch, with a name, a contact line and map coordinates.
 */
package peony.hanoitravel.db;

import java.io.Serializable;

/**
 * A branch office of an airline. Passed in a Bundle.
 */
public class AirlineBranchEntity implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay compatible as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Number of the airline the branch belongs to.
	 */
	private int airline_id;
	private String name;
	private String address;
	private String telephone;
	/**
	 * Coordinates are doubles that stay 0.0 when never set.
	 */
	private double latitude;
	private double longitude;

	public void setId(int id) {
		this.id = id;
	}

	public void setAirline_id(int airline_id) {
		this.airline_id = airline_id;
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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
