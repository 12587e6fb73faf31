/*
 * Mutable holder for one embassy: setters store each value without checks and getters return it as
 * stored, so any field never set stays null or zero. Being Serializable lets the whole object be
 * written into a Bundle and rebuilt from it.
 */
package peony.hanoitravel.db;

import java.io.Serializable;

/**
 * A foreign embassy; flag is the full path of its flag image. Passed in a Bundle.
 */
public class EmbassyEntity implements Serializable {
	/**
	 * Fixed stream version for Java serialization; keeping it while fields change lets copies
	 * written earlier still be read, with fields they lack left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private int idValue;
	private String name;
	private String flag;
	private String address;
	private String telephone;
	private String fax;
	private String email;
	private String officehour;
	/**
	 * Both coordinates read 0.0 when never set, and that is itself a real point, so an unset
	 * position cannot be told apart from a set one by its value.
	 */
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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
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

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOfficehour() {
		return officehour;
	}

	public void setOfficehour(String officehour) {
		this.officehour = officehour;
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
