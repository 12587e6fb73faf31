/*
 * Mutable holder for one taxi company; each setter stores its value unchanged, null included.
 */
package peony.hanoitravel.db;

/**
 * A taxi company; logo is the full path of its image.
 */
public class TaxiEntity {
	private int id;
	private String name;
	/**
	 * telephone1 and telephone2 are kept apart, so either may be null while the other is set.
	 */
	private String telephone1;
	private String telephone2;
	private String logo;
	/**
	 * Float, so a fractional ranking such as 3.5 keeps its half.
	 */
	private float ranking;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone1() {
		return telephone1;
	}

	public void setTelephone1(String telephone1) {
		this.telephone1 = telephone1;
	}

	public String getTelephone2() {
		return telephone2;
	}

	public void setTelephone2(String telephone2) {
		this.telephone2 = telephone2;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setRanking(float ranking) {
		this.ranking = ranking;
	}
}
