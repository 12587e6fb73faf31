/*
 * Plain holder for one bank or tour company; type tells which of the two a given object is.
 */
package peony.hanoitravel.db;

/**
 * A bank (type 6) or a tour company (type 8); logo is the full path of its image.
 */
public class BTCEntity {
	/**
	 * Set by whoever fills the object. Nothing here checks it, so any int is accepted.
	 */
	private int type;
	private int id;
	private String name;
	private String description;
	private String address;
	private String email;
	private String website;
	private String telephone;
	/**
	 * Full file path of the image; null when not set.
	 */
	private String logo;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
