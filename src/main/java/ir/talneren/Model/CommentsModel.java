/*
 * Carries one comment's id, parent id, body, author display name and creation date as text. It is
 * built either empty and filled by setters, or all at once by the five-argument constructor.
 */
package ir.talneren.Model;

public class CommentsModel {

	private String CommentID;
	private String ParentId;
	private String Body;
	private String DisplayName;
	private String CreatedDate;

	public CommentsModel() {
	}

	public String getBody() {
		return Body;
	}

	public String getCommentID() {
		return CommentID;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public String getParentId() {
		return ParentId;
	}

	/**
	 * Fields start with a capital letter, so the bare assignment reaches the field; a parameter
	 * renamed to match it would assign the parameter to itself.
	 */
	public void setBody(String body) {
		Body = body;
	}

	public void setCommentID(String commentID) {
		CommentID = commentID;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public CommentsModel(String commentID, String parentId, String body, String displayName, String createdDate) {
		CommentID = commentID;
		ParentId = parentId;
		Body = body;
		DisplayName = displayName;
		CreatedDate = createdDate;
	}
}
