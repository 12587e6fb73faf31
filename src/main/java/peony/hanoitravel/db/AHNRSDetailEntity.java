/*
 * Serializable holder for one place's full detail, filled field by field through its setters.
 */
package peony.hanoitravel.db;

import java.io.Serializable;

/**
 * Detail of one place of any guide type; fields a table lacks stay empty (0 for numbers).
 * Passed to the route screen in a Bundle.
 */
public class AHNRSDetailEntity implements Serializable {
	/**
	 * Fixed at 1 so the serialized form stays readable as long as the field set does not change.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String description;
	private String category;
	/**
	 * Both ranking and price are plain floats; a table without these columns leaves them at 0.0,
	 * which reads the same as a real zero.
	 */
	private float ranking;
	private float price;
	/**
	 * Field and accessor names are kept exactly as written, since callers use these getter and
	 * setter names.
	 */
	private String adress;
	private String telephone;
	private String officehour;
	private String website;
	private String facility;
	/**
	 * Coordinates default to 0.0 when unset, so a place without a position has latitude 0 and
	 * longitude 0 rather than null.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Up to three image references; unset ones stay null, so readers must check each one before
	 * use.
	 */
	private String image1;
	private String image2;
	private String image3;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public float getRanking() {
		return ranking;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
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

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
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

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}
}
