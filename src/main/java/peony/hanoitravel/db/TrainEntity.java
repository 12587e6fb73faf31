package peony.hanoitravel.db;

/**
 * A train between two stations (ids in tblStation) with one sitting type.
 */
public class TrainEntity {
	private int id;
	private int from_id;
	private int to_id;
	private String sitting_type;
	private String code;
	private String price;
	private String start;
	private String duration;

	public void setId(int id) {
		this.id = id;
	}

	public void setFrom_id(int from_id) {
		this.from_id = from_id;
	}

	public int getTo_id() {
		return to_id;
	}

	public void setTo_id(int to_id) {
		this.to_id = to_id;
	}

	public String getSitting_type() {
		return sitting_type;
	}

	public void setSitting_type(String sitting_type) {
		this.sitting_type = sitting_type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
