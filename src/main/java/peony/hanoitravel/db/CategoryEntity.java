package peony.hanoitravel.db;

/**
 * A category, cuisine, sitting type or sort option; checked marks the chosen row in a dialog.
 */
public class CategoryEntity {
	private int id;
	private String name;
	private boolean checked = false;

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
