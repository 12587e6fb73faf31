package peony.hanoitravel.db;

/**
 * One row of the hotel list: price in dollars, ranking in stars, the first image's path.
 */
public class HotelListEntity {
	private int id;
	private String name;
	private float price;
	private float ranking;
	private String image;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getRanking() {
		return ranking;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
