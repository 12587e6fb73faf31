/*
 * Mutable holder filled one setter call at a time; no setter checks or converts its value, so
 * nulls and any number are stored as given.
 */
package peony.hanoitravel.db;

/**
 * A full tblHotel row, read by DataBaseHelper.getHotelbyID. Image fields hold full file paths.
 */
public class HotelEntity {
	private int id;
	private String name;
	private String description;
	private String facility;
	/**
	 * ranking and price are float, so a value such as 4.5 keeps its fraction; when unset they read
	 * 0.0.
	 */
	private float ranking;
	private float price;
	private String address;
	private String telephone;
	private String website;
	/**
	 * latitude and longitude are double and read 0.0 until set.
	 */
	private double latitude;
	private double longitude;
	/**
	 * image1 to image3 are set separately, so any of them may stay null while the others hold
	 * paths.
	 */
	private String image1;
	private String image2;
	private String image3;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}

	public void setPrice(float price) {
		this.price = price;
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

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}
}
