/*
 * Holds a slider response: a show flag, a message, a status, a URL and a list of slides. Each
 * slide is a DataBean with alias, category, component, description, id, image, ordering, title and
 * a ParamsBean of link and attribute strings. The nested types are static, so slides and their
 * params can be created and used without an enclosing SlideModel instance.
 */
package ir.talneren.Model;

import java.util.ArrayList;

public class SlideModel {

	/**
	 * isShow is a String, not a boolean, so whether the slider shows depends on how callers
	 * compare its text.
	 */
	private String isShow;
	private String msg;
	/**
	 * Boxed Integer rather than int, so it stays null when never set; auto-unboxing it into an int
	 * then throws NullPointerException.
	 */
	private Integer status;
	private String url;
	private ArrayList<DataBean> data;

	public ArrayList<DataBean> getData() {
		return data;
	}

	public void setData(ArrayList<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {

		private String alias;
		private String category;
		private String component;
		private String description;
		private String id;
		private String image;
		/**
		 * Ordering is text, so sorting slides by it compares strings and "10" lands before "2"
		 * unless it is parsed first.
		 */
		private String ordering;
		/**
		 * Each slide carries its own params object. It is null until setParams runs, so reading a
		 * link through getParams() needs a null check first.
		 */
		private ParamsBean params;
		private String title;

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getComponent() {
			return component;
		}

		public void setComponent(String component) {
			this.component = component;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getOrdering() {
			return ordering;
		}

		public void setOrdering(String ordering) {
			this.ordering = ordering;
		}

		public ParamsBean getParams() {
			return params;
		}

		public void setParams(ParamsBean params) {
			this.params = params;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public static class ParamsBean {

			/**
			 * Fields and accessors both use underscore names, such as link_url and getLink_url;
			 * renaming a field alone leaves the accessor names out of step.
			 */
			private String alt_attr;
			private String link_article;
			private String link_menu;
			private String link_rel;
			private String link_target;
			private String link_type;
			private String link_url;
			private String title_attr;

			public String getAlt_attr() {
				return alt_attr;
			}

			public void setAlt_attr(String alt_attr) {
				this.alt_attr = alt_attr;
			}

			public String getLink_article() {
				return link_article;
			}

			public void setLink_article(String link_article) {
				this.link_article = link_article;
			}

			public String getLink_menu() {
				return link_menu;
			}

			public void setLink_menu(String link_menu) {
				this.link_menu = link_menu;
			}

			public String getLink_rel() {
				return link_rel;
			}

			public void setLink_rel(String link_rel) {
				this.link_rel = link_rel;
			}

			public String getLink_target() {
				return link_target;
			}

			public void setLink_target(String link_target) {
				this.link_target = link_target;
			}

			public String getLink_type() {
				return link_type;
			}

			public void setLink_type(String link_type) {
				this.link_type = link_type;
			}

			public String getLink_url() {
				return link_url;
			}

			public void setLink_url(String link_url) {
				this.link_url = link_url;
			}

			public String getTitle_attr() {
				return title_attr;
			}

			public void setTitle_attr(String title_attr) {
				this.title_attr = title_attr;
			}
		}
	}
	
	public String getIsShow() {
		return isShow;
	}
	
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public Integer getStatus() {
		return status;
	}
	
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
