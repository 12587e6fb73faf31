/*
 * Plain holder for one airline's contact data and logo. Unlike the branch entities it is not
 * Serializable, so it cannot be put in a Bundle as it is.
 */
package peony.hanoitravel.db;

/**
 * An airline; branch is its number of branches, logo the full path of its image.
 */
public class AirlineEntity {
	private int id;
	private String name;
	private String description;
	private String website;
	private String email;
	private String telephone;
	/**
	 * Used as a full file path, not a resource id.
	 */
	private String logo;
	/**
	 * A count, not a list; it says nothing about which branches exist.
	 */
	private int branch;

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

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public int getBranch() {
		return branch;
	}

	public void setBranch(int branch) {
		this.branch = branch;
	}
}
