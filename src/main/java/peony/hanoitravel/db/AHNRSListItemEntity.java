/*
 * Holds one list row and provides the orderings used to sort such rows: a natural order and five
 * static comparators for name, ranking and price. The name comparisons need a non-null name on
 * both items. The numeric ones go through Float.compare.
 */
package peony.hanoitravel.db;

import java.util.Comparator;

/**
 * One row of a place list (attractions, hotels, restaurants, dishes, nightlife, shops) or of a
 * tour company's tours; guidetype tells which (0-5, 8 for tours) and so which fields are filled.
 */
public class AHNRSListItemEntity implements Comparable<AHNRSListItemEntity> {
	/**
	 * Decides which of the other fields a row carries; fields a type lacks stay null or 0.
	 */
	private int guidetype;
	private int id;
	private String name;
	private String category;
	private String cuisine;
	private float ranking;
	private float price;
	private String image;

	public int getGuidetype() {
		return guidetype;
	}

	public void setGuidetype(int guidetype) {
		this.guidetype = guidetype;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCuisine() {
		return cuisine;
	}

	public void setCuisine(String cuisine) {
		this.cuisine = cuisine;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Natural order is by name, Z to A (ignoring case): AHNRSList sorts with it for "Name Descending".
	 */
	public int compareTo(AHNRSListItemEntity another) {
		// Arguments are swapped to reverse the order, e.g. this "b" and another "a":
		// "a".compareToIgnoreCase("b") is negative, so "b" sorts first. A null name on either item
		// throws.
		return another.name.compareToIgnoreCase(this.name);
	}

	public static Comparator<AHNRSListItemEntity> AHNRSComparatorNameASC = new Comparator<AHNRSListItemEntity>() {
		public int compare(AHNRSListItemEntity item1, AHNRSListItemEntity item2) {
			// A to Z, ignoring case, so "apple" and "Apple" compare equal; a null name throws.
			return item1.name.compareToIgnoreCase(item2.name);
		}
	};

	/**
	 * Highest ranking first.
	 */
	public static Comparator<AHNRSListItemEntity> AHNRSComparatorRankingDESC = new Comparator<AHNRSListItemEntity>() {
		public int compare(AHNRSListItemEntity item1, AHNRSListItemEntity item2) {
			// Arguments are swapped to make the order descending. E.g. rankings 4.5 and 3.0:
			// Float.compare(3.0, 4.5) is negative, so 4.5 comes first. Float.compare also gives
			// NaN a fixed place.
			return Float.compare(item2.ranking, item1.ranking);
		}
	};

	public static Comparator<AHNRSListItemEntity> AHNRSComparatorRankingASC = new Comparator<AHNRSListItemEntity>() {
		public int compare(AHNRSListItemEntity item1, AHNRSListItemEntity item2) {
			// Lowest ranking first; equal rankings compare as 0 and so keep no set order among
			// themselves.
			return Float.compare(item1.ranking, item2.ranking);
		}
	};

	/**
	 * Highest price first.
	 */
	public static Comparator<AHNRSListItemEntity> AHNRSComparatorPriceDESC = new Comparator<AHNRSListItemEntity>() {
		public int compare(AHNRSListItemEntity item1, AHNRSListItemEntity item2) {
			// Arguments are swapped as in the ranking comparator; e.g. 200.0 against 50.0 puts
			// 200.0 first, and a price left at 0 goes last.
			return Float.compare(item2.price, item1.price);
		}
	};

	public static Comparator<AHNRSListItemEntity> AHNRSComparatorPriceASC = new Comparator<AHNRSListItemEntity>() {
		public int compare(AHNRSListItemEntity item1, AHNRSListItemEntity item2) {
			// Lowest price first, so rows with no price (0) come before all priced ones.
			return Float.compare(item1.price, item2.price);
		}
	};
}
