/*
 * Holds one picture news item: id, title, alias, intro and full text, category and author details,
 * hit count, featured flag, date, component and intro image, all as strings. It performs no
 * conversion, so dates, counts and the featured flag reach callers exactly as supplied through the
 * setters or the fourteen-argument constructor.
 */
package ir.talneren.Model;

public class PictureNewsModel {

	private String id;
	private String title;
	private String alias;
	private String introText;
	private String fullText;
	/**
	 * Category and author each come as an id and name pair. Nothing here keeps the two in step, so
	 * setting catId alone leaves catTitle unchanged.
	 */
	private String catId;
	private String catTitle;
	private String authorId;
	private String authorName;
	private String hits;
	/**
	 * The featured flag is a String rather than a boolean, so checking it means comparing its
	 * text.
	 */
	private String featured;
	private String date;
	private String component;
	private String imageIntro;


	public PictureNewsModel() {
	}

	public String getAlias() {
		return alias;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getCatId() {
		return catId;
	}

	public String getCatTitle() {
		return catTitle;
	}

	public String getComponent() {
		return component;
	}

	public String getDate() {
		return date;
	}

	public String getFeatured() {
		return featured;
	}

	public String getFullText() {
		return fullText;
	}

	public String getHits() {
		return hits;
	}

	public String getId() {
		return id;
	}

	public String getImageIntro() {
		return imageIntro;
	}

	public String getIntroText() {
		return introText;
	}

	public String getTitle() {
		return title;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCatTitle(String catTitle) {
		this.catTitle = catTitle;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFeatured(String featured) {
		this.featured = featured;
	}

	public void setFullText(String fullText) {
		this.fullText = fullText;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageIntro(String imageIntro) {
		this.imageIntro = imageIntro;
	}

	public void setIntroText(String introText) {
		this.introText = introText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Fourteen String parameters are mapped by position; introText and fullText, and catId and
	 * catTitle, are adjacent pairs where a swap still compiles.
	 */
	public PictureNewsModel(String id, String title, String alias, String introText, String fullText, String catId, String catTitle, String authorId, String authorName, String hits, String featured, String date, String component, String imageIntro) {
		this.id = id;
		this.title = title;
		this.alias = alias;
		this.introText = introText;
		this.fullText = fullText;
		this.catId = catId;
		this.catTitle = catTitle;
		this.authorId = authorId;
		this.authorName = authorName;
		this.hits = hits;
		this.featured = featured;
		this.date = date;
		this.component = component;
		this.imageIntro = imageIntro;

	}
}
