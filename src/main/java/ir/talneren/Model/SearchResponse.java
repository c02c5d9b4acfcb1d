/*
 * Models a search reply shaped for Gson: a status number, a message and a list of result items.
 * Each item holds a category id, title, intro and full text, and a nested Images object of image
 * paths, float settings, alt texts and captions. The @SerializedName annotations fix the JSON key
 * for every field, so Java fields can be renamed freely while the annotation strings decide which
 * keys map to them.
 */
package ir.talneren.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponse {

	/**
	 * When the data key is absent this stays null, and iterating it then throws
	 * NullPointerException.
	 */
	@SerializedName("data")
	private ArrayList<DataItem> data;

	@SerializedName("msg")
	private String msg;

	/**
	 * An int, so a reply without a status key leaves it at 0, which cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("status")
	private int status;

	public ArrayList<DataItem> getData(){
		return data;
	}

	public String getMsg(){
		return msg;
	}

	public int getStatus(){
		return status;
	}

	public void setData(ArrayList<DataItem> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Non-static inner class, so code that builds one with new needs an enclosing SearchResponse,
	 * as in response.new DataItem().
	 */
	public class DataItem{

		@SerializedName("catid")
		private String catid;

		@SerializedName("fulltext")
		private String fulltext;

		@SerializedName("id")
		private String id;

		/**
		 * Images is a nested object rather than a string. A missing images key leaves this null,
		 * and getImages().getImageIntro() then throws.
		 */
		@SerializedName("images")
		private Images images;

		@SerializedName("introtext")
		private String introtext;

		@SerializedName("title")
		private String title;

		public String getCatid(){
			return catid;
		}

		public String getFulltext(){
			return fulltext;
		}

		public String getId(){
			return id;
		}

		public Images getImages(){
			return images;
		}

		public String getIntrotext(){
			return introtext;
		}

		public String getTitle(){
			return title;
		}

		public void setCatid(String catid) {
			this.catid = catid;
		}

		public void setFulltext(String fulltext) {
			this.fulltext = fulltext;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImages(Images images) {
			this.images = images;
		}

		public void setIntrotext(String introtext) {
			this.introtext = introtext;
		}

		public void setTitle(String title) {
			this.title = title;
		}


		/**
		 * Nested two levels deep, so each instance belongs to a DataItem, which in turn belongs to
		 * a SearchResponse.
		 */
		public class Images {

			@SerializedName("float_fulltext")
			private String floatFulltext;

			@SerializedName("float_intro")
			private String floatIntro;

			@SerializedName("image_fulltext")
			private String imageFulltext;

			@SerializedName("image_fulltext_alt")
			private String imageFulltextAlt;

			@SerializedName("image_fulltext_caption")
			private String imageFulltextCaption;

			@SerializedName("image_intro")
			private String imageIntro;

			@SerializedName("image_intro_alt")
			private String imageIntroAlt;

			@SerializedName("image_intro_caption")
			private String imageIntroCaption;

			public String getFloatFulltext() {
				return floatFulltext;
			}

			public String getFloatIntro() {
				return floatIntro;
			}

			public String getImageFulltext() {
				return imageFulltext;
			}

			public String getImageFulltextAlt() {
				return imageFulltextAlt;
			}

			public String getImageFulltextCaption() {
				return imageFulltextCaption;
			}

			public String getImageIntro() {
				return imageIntro;
			}

			public String getImageIntroAlt() {
				return imageIntroAlt;
			}

			public String getImageIntroCaption() {
				return imageIntroCaption;
			}

			public void setFloatFulltext(String floatFulltext) {
				this.floatFulltext = floatFulltext;
			}

			public void setFloatIntro(String floatIntro) {
				this.floatIntro = floatIntro;
			}

			public void setImageFulltext(String imageFulltext) {
				this.imageFulltext = imageFulltext;
			}

			public void setImageFulltextAlt(String imageFulltextAlt) {
				this.imageFulltextAlt = imageFulltextAlt;
			}

			public void setImageFulltextCaption(String imageFulltextCaption) {
				this.imageFulltextCaption = imageFulltextCaption;
			}

			public void setImageIntro(String imageIntro) {
				this.imageIntro = imageIntro;
			}

			public void setImageIntroAlt(String imageIntroAlt) {
				this.imageIntroAlt = imageIntroAlt;
			}

			public void setImageIntroCaption(String imageIntroCaption) {
				this.imageIntroCaption = imageIntroCaption;
			}
		}
	}
}
