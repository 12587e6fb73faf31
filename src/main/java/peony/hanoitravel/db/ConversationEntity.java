/*
 * Mutable holder for one phrase: setters fill it field by field, and getters hand the values to
 * the code that shows or plays it. Text fields stay null and id stays zero until set.
 */
package peony.hanoitravel.db;

/**
 * One phrase: English, Vietnamese, and the path of its audio file; bPlay is true while it plays.
 */
public class ConversationEntity {
	private int id;
	private String english;
	private String vietnamese;
	private String category;
	private String audiofile;
	/**
	 * Starts false on every new instance, so a phrase counts as not playing until setbPlay(true)
	 * is called.
	 */
	private boolean bPlay = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getVietnamese() {
		return vietnamese;
	}

	public void setVietnamese(String vietnamese) {
		this.vietnamese = vietnamese;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getAudiofile() {
		return audiofile;
	}

	public void setAudiofile(String audiofile) {
		this.audiofile = audiofile;
	}

	public boolean getbPlay() {
		return bPlay;
	}

	public void setbPlay(boolean bPlay) {
		this.bPlay = bPlay;
	}
}
