package peony.hanoitravel.db;

/**
 * One row of the attraction list: category name (not id) and the first image's path.
 */
public class AttractionListEntity {
	private int id;
	private String name;
	private String category;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
