package ir.talneren.Model;

/**
 * A branch: its display name and the path segment of its page on the charity site.
 */
public class BranchModel {

	private String name;
	private String url;

	public BranchModel(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
