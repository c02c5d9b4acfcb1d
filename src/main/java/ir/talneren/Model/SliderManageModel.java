/*
 * Holds one slider entry's image, link, place and sub_id strings. It is built through the
 * four-argument constructor, or empty through the no-argument one and then filled by setters.
 */
package ir.talneren.Model;

public class SliderManageModel {
	private String image;
	private String link;
	private String place;
	private String sub_id;

	/**
	 * All four parameters are Strings assigned by position, so swapping image and link still
	 * compiles.
	 */
	public SliderManageModel(String image, String link, String place, String sub_id) {
		this.image = image;
		this.link = link;
		this.place = place;
		this.sub_id = sub_id;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getPlace() {
		return place;
	}

	public String getSub_id() {
		return sub_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setSub_id(String sub_id) {
		this.sub_id = sub_id;
	}

	public SliderManageModel() {
	}
}
