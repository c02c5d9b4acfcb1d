/*
 * Wraps a list of slider entries found under the capitalised JSON key Response. Each SliderModel
 * carries alias, category, component, description, id, image, ordering, title and a ParamsBean of
 * link and attribute strings. Only the outer list has an @SerializedName, so under Gson's default
 * naming the inner fields take their JSON keys from their own names.
 */
package ir.talneren.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideResponse {

	/**
	 * The key is matched case-sensitively, so a payload using lowercase response leaves this list
	 * null.
	 */
	@SerializedName("Response")
	private List<SliderModel> response;

	public List<SliderModel> getResponse(){
		return response;
	}

	public void setResponse(List<SliderModel> response) {
		this.response = response;
	}

	/**
	 * Inner rather than static, so building one with new needs a SlideResponse instance, and its
	 * ParamsBean needs a SliderModel instance in turn.
	 */
	public class SliderModel {

		private String alias;

		private String category;

		private String component;

		private String description;

		private String id;

		private String image;

		private String ordering;

		/**
		 * Null until set; reading a link through getParams() without a check throws
		 * NullPointerException when the params object is absent.
		 */
		private ParamsBean params;

		private String title;

		public String getAlias() {
			return alias;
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

		public String getId() {
			return id;
		}

		public String getImage() {
			return image;
		}

		public String getOrdering() {
			return ordering;
		}

		public ParamsBean getParams() {
			return params;
		}

		public String getTitle() {
			return title;
		}

		public void setAlias(String alias){
			this.alias = alias;
		}

		public void setCategory(String category){
			this.category = category;
		}

		public void setComponent(String component){
			this.component = component;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public void setId(String id){
			this.id = id;
		}

		public void setImage(String image){
			this.image = image;
		}

		public void setOrdering(String ordering){
			this.ordering = ordering;
		}

		public void setParams(ParamsBean params){
			this.params = params;
		}

		public void setTitle(String title){
			this.title = title;
		}
		/**
		 * Under default naming the underscored field names such as link_url are the JSON keys
		 * themselves, so renaming a field changes which key fills it.
		 */
		public class ParamsBean{
			private String alt_attr;

			private String link_article;

			private String link_menu;

			private String link_rel;

			private String link_target;

			private String link_type;

			private String link_url;

			private String title_attr;

			public String getAlt_attr(){
				return alt_attr;
			}

			public String getLink_article(){
				return link_article;
			}

			public String getLink_menu(){
				return link_menu;
			}

			public String getLink_rel(){
				return link_rel;
			}

			public String getLink_target(){
				return link_target;
			}

			public String getLink_type(){
				return link_type;
			}

			public String getLink_url(){
				return link_url;
			}

			public String getTitle_attr(){
				return title_attr;
			}

			public void setAlt_attr(String alt_attr){
				this.alt_attr = alt_attr;
			}

			public void setLink_article(String link_article){
				this.link_article = link_article;
			}

			public void setLink_menu(String link_menu){
				this.link_menu = link_menu;
			}

			public void setLink_rel(String link_rel){
				this.link_rel = link_rel;
			}

			public void setLink_target(String link_target){
				this.link_target = link_target;
			}

			public void setLink_type(String link_type){
				this.link_type = link_type;
			}

			public void setLink_url(String link_url){
				this.link_url = link_url;
			}

			public void setTitle_attr(String title_attr){
				this.title_attr = title_attr;
			}
		}
	}
}
