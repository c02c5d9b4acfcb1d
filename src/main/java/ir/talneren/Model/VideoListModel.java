/*
 * Describes one video entry: id, title, slug, description, type, video, hd, thirdparty, streamer,
 * thumb and preview strings, plus category, featured flag, view count, ordering and component.
 * Every value is stored as a String without conversion, so numbers and flags need parsing by the
 * caller.
 */
package ir.talneren.Model;

public class VideoListModel {

	private String id;
	private String title;
	private String slug;
	private String description;
	/**
	 * type is free text. Nothing here restricts it to known values or ties it to which of video,
	 * hd, thirdparty or streamer is filled.
	 */
	private String type;
	private String video;
	private String hd;
	private String thirdparty;
	private String streamer;
	private String thumb;
	private String preview;
	private String category;
	/**
	 * featured is text, not a boolean, so testing it means comparing strings.
	 */
	private String featured;
	/**
	 * views and ordering are Strings, so comparing them directly is lexical: "100" sorts before
	 * "20".
	 */
	private String views;
	private String ordering;
	private String component;

	/**
	 * Leaves every field null until setters fill them.
	 */
	public VideoListModel() {
	}

	public String getCategory() {
		return category;
	}

	public String getComponent() {
		return component;
	}

	public String getDescription() {
		return description;
	}

	public String getFeatured() {
		return featured;
	}

	public String getHd() {
		return hd;
	}

	public String getId() {
		return id;
	}

	public String getOrdering() {
		return ordering;
	}

	public String getPreview() {
		return preview;
	}

	public String getSlug() {
		return slug;
	}

	public String getStreamer() {
		return streamer;
	}

	public String getThirdparty() {
		return thirdparty;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getVideo() {
		return video;
	}

	public String getViews() {
		return views;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFeatured(String featured) {
		this.featured = featured;
	}

	public void setHd(String hd) {
		this.hd = hd;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrdering(String ordering) {
		this.ordering = ordering;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setStreamer(String streamer) {
		this.streamer = streamer;
	}

	public void setThirdparty(String thirdparty) {
		this.thirdparty = thirdparty;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setViews(String views) {
		this.views = views;
	}

	/**
	 * Sixteen String parameters are assigned by position; neighbours such as video, hd, thirdparty
	 * and streamer can be swapped by mistake without any compile error.
	 */
	public VideoListModel(String id, String title, String slug, String description, String type, String video, String hd, String thirdparty, String streamer, String thumb, String preview, String category, String featured, String views, String ordering, String component) {
		this.id = id;
		this.title = title;
		this.slug = slug;
		this.description = description;
		this.type = type;
		this.video = video;
		this.hd = hd;
		this.thirdparty = thirdparty;
		this.streamer = streamer;
		this.thumb = thumb;
		this.preview = preview;
		this.category = category;
		this.featured = featured;
		this.views = views;
		this.ordering = ordering;
		this.component = component;

	}
}
