/*
 * Plain holder for one attraction, filled through its setters. It is not Serializable.
 */
package peony.hanoitravel.db;

/**
 * A full tblAttraction row, read by DataBaseHelper.getAttractionbyID for the home screen's
 * top attractions. Image fields hold full file paths.
 */
public class AttractionEntity {
	private int id;
	private String name;
	private String description;
	private float ranking;
	/**
	 * A numeric id, unlike the category name that AttractionListEntity carries.
	 */
	private int category_id;
	private String address;
	private String telephone;
	private String officehour;
	/**
	 * Coordinates default to 0.0 when unset.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Three image fields, each a full path or null when the row has none.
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setOfficehour(String officehour) {
		this.officehour = officehour;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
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
