package ir.talneren.Model;

/**
 * An image album as the image_albums endpoint lists it. Every field is a String.
 */
public class ImageCategoryModel {

	private String id;
	private String title;
	private String alias;
	private String description;
	private String component;
	private String parentId;
	private String parentTitle;

	public ImageCategoryModel(String id, String title, String alias, String description, String component, String parentId, String parentTitle) {
		this.id = id;
		this.title = title;
		this.alias = alias;
		this.description = description;
		this.component = component;
		this.parentId = parentId;
		this.parentTitle = parentTitle;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
