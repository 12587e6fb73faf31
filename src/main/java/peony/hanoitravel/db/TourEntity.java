/*
 * Mutable holder for one tour: setters store each value as given and getters return it unchanged,
 * with no parsing or checks.
 */
package peony.hanoitravel.db;

/**
 * A tour of a tour company; price, duration and category are shown as stored.
 */
public class TourEntity {
	private int id;
	private String name;
	private String description;
	/**
	 * price and duration are text, not numbers, so comparing or adding them by value needs parsing
	 * first.
	 */
	private String price;
	private String duration;
	private String category;
	/**
	 * An int that reads 0 until setCompany_id is called.
	 */
	private int company_id;
	private String image1;
	private String itinerary;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getItinerary() {
		return itinerary;
	}

	public void setItinerary(String itinerary) {
		this.itinerary = itinerary;
	}
}
