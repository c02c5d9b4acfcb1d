/*
 * Describes one entry in a music list: title, play file, duration, download source, ordering, two
 * counter pairs and component, all kept as strings. Instances start empty and are filled through
 * setters, or are built in one step by the eleven-argument constructor.
 */
package ir.talneren.Model;

public class MusicListModel {

	private String id;
	private String title;
	private String playFile;
	/**
	 * Duration is text in whatever format it was supplied; nothing here parses it, so callers
	 * needing a number must convert it themselves.
	 */
	private String duration;
	private String downloadSource;
	private String ordering;
	/**
	 * hits/lastHit and downloadHits/downloadLastHit are separate String pairs. Incrementing one
	 * needs Integer.parseInt first, which throws NumberFormatException on null or non-digit text.
	 */
	private String hits;
	private String lastHit;
	private String downloadHits;
	private String downloadLastHit;
	private String component;

	public MusicListModel() {
	}

	public String getComponent() {
		return component;
	}

	public String getDownloadHits() {
		return downloadHits;
	}

	public String getDownloadLastHit() {
		return downloadLastHit;
	}

	public String getDownloadSource() {
		return downloadSource;
	}

	public String getDuration() {
		return duration;
	}

	public String getHits() {
		return hits;
	}

	public String getId() {
		return id;
	}

	public String getLastHit() {
		return lastHit;
	}

	public String getOrdering() {
		return ordering;
	}

	public String getPlayFile() {
		return playFile;
	}

	public String getTitle() {
		return title;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setDownloadHits(String downloadHits) {
		this.downloadHits = downloadHits;
	}

	public void setDownloadLastHit(String downloadLastHit) {
		this.downloadLastHit = downloadLastHit;
	}

	public void setDownloadSource(String downloadSource) {
		this.downloadSource = downloadSource;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastHit(String lastHit) {
		this.lastHit = lastHit;
	}

	public void setOrdering(String ordering) {
		this.ordering = ordering;
	}

	public void setPlayFile(String playFile) {
		this.playFile = playFile;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Eleven String parameters are assigned in declaration order; the four counter arguments sit
	 * side by side, so a swap among them compiles silently.
	 */
	public MusicListModel(String id, String title, String playFile, String duration, String downloadSource, String ordering, String hits, String lastHit, String downloadHits, String downloadLastHit, String component) {
		this.id = id;
		this.title = title;
		this.playFile = playFile;
		this.duration = duration;
		this.downloadSource = downloadSource;
		this.ordering = ordering;
		this.hits = hits;
		this.lastHit = lastHit;
		this.downloadHits = downloadHits;
		this.downloadLastHit = downloadLastHit;
		this.component = component;

	}
}
