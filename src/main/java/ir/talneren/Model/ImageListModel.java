package ir.talneren.Model;

/**
 * One picture of an album as the image_album_items endpoint lists it. Every field is a String.
 */
public class ImageListModel {

	private String id;
	private String title;
	private String alias;
	private String image;
	private String thumb;
	private String date;
	private String ordering;
	private String description;
	private String component;

	public ImageListModel(String id, String title, String alias, String image, String thumb, String date, String ordering, String description, String component) {
		this.id = id;
		this.title = title;
		this.alias = alias;
		this.image = image;
		this.thumb = thumb;
		this.date = date;
		this.ordering = ordering;
		this.description = description;
		this.component = component;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}
}
