/*
 * Mutable holder for one police station or hospital: setters store each value without checks,
 * getters return it as set, and Serializable lets the object be written whole into a Bundle and
 * read back.
 */
package peony.hanoitravel.db;

import java.io.Serializable;

/**
 * A police station or a hospital (only hospitals have a description). Passed in a Bundle.
 */
public class PoliceHealthEntity implements Serializable {
	/**
	 * Fixed serialization version, so a copy written into a Bundle reads back into this class as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int idValue;
	private String name;
	/**
	 * Stays null unless setDescription is called, so readers must allow for a missing description.
	 */
	private String description;
	private String address;
	private String telephone;
	private double latitude;
	private double longitude;

	public void setIdValue(int idValue) {
		this.idValue = idValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
