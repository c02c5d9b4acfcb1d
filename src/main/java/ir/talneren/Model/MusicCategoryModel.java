/*
 * Holds one music category's id, title, author, image, ordering, hit counters and component as
 * strings, filled either by setters or by the eight-argument constructor.
 */
package ir.talneren.Model;

public class MusicCategoryModel {

	private String id;
	private String title;
	private String author;
	private String image;
	/**
	 * Ordering and hit counts are kept as text, so comparing them directly is lexical: "10" sorts
	 * before "9". Parse them to numbers before sorting or adding.
	 */
	private String ordering;
	private String hits;
	private String lastHit;
	private String component;


	public MusicCategoryModel() {
	}

	public String getAuthor() {
		return author;
	}

	public String getComponent() {
		return component;
	}

	public String getHits() {
		return hits;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLastHit() {
		return lastHit;
	}

	public String getOrdering() {
		return ordering;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLastHit(String lastHit) {
		this.lastHit = lastHit;
	}

	public void setOrdering(String ordering) {
		this.ordering = ordering;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Arguments are all Strings and assigned by position, so swapping two, such as hits and
	 * lastHit, still compiles but stores values in the wrong fields.
	 */
	public MusicCategoryModel(String id, String title, String author, String image, String ordering, String hits, String lastHit, String component) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.image = image;
		this.ordering = ordering;
		this.hits = hits;
		this.lastHit = lastHit;
		this.component = component;

	}
}
