package peony.hanoitravel.db;

/**
 * A place of my trip as listed: image is the full path of its picture, icon the drawable of
 * its guide type; bEdit shows the row's edit handles.
 */
public class MyTripItemEntity {
	private int id;
	private int type;
	private String name;
	private String address;
	private String image;
	private int icon;
	private double latitude;
	private double longitude;
	private boolean bEdit = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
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

	public boolean isbEdit() {
		return bEdit;
	}

	public void setbEdit(boolean bEdit) {
		this.bEdit = bEdit;
	}
}
