/*
 * Serializable holder for one bank location, with a name, address, optional contact fields and map
 * coordinates.
 */
package peony.hanoitravel.db;

import java.io.Serializable;

/**
 * An ATM (type false) or a branch (type true) of a bank; only branches have telephone and
 * office hours. Passed in a Bundle.
 */
public class BankATMBranchEntity implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int bank_id;
	/**
	 * A boolean, so there are only two kinds of location; it defaults to false, the ATM case, when
	 * never set.
	 */
	private boolean type;
	private String name;
	private String address;
	/**
	 * Telephone and office hours stay null for ATMs, so readers must handle null.
	 */
	private String telephone;
	private String officehour;
	/**
	 * Coordinates default to 0.0 when unset.
	 */
	private double latitude;
	private double longitude;

	public void setId(int id) {
		this.id = id;
	}

	public void setBank_id(int bank_id) {
		this.bank_id = bank_id;
	}

	public void setType(boolean type) {
		this.type = type;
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
