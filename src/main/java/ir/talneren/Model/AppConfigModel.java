/*
 * Holds an app configuration payload: a status code plus a list of entries, each carrying several
 * link strings and two update fields, all as plain text with no parsing or validation.
 */
package ir.talneren.Model;

import java.util.List;

public class AppConfigModel {


	private List<DataItem> data;

	/**
	 * A primitive int, so it reads 0 when never set rather than null.
	 */
	private int status;

	public List<DataItem> getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public void setData(List<DataItem> data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * Non-static inner class, so creating one with new needs an enclosing AppConfigModel, as in
	 * config.new DataItem(). Every field stays null until its setter runs.
	 */
	public class DataItem{

		private String telegram;

		private String twitter;

		private String aparat;

		private String optionalUpdate;

		private String forceUpdate;

		private String id;

		private String instagram;

		public String getAparat(){
			return aparat;
		}

		public String getForceUpdate(){
			return forceUpdate;
		}

		public String getId(){
			return id;
		}

		public String getInstagram(){
			return instagram;
		}

		public String getOptionalUpdate(){
			return optionalUpdate;
		}

		public String getTelegram(){
			return telegram;
		}

		public String getTwitter(){
			return twitter;
		}

		public void setAparat(String aparat){
			this.aparat = aparat;
		}

		public void setForceUpdate(String forceUpdate){
			this.forceUpdate = forceUpdate;
		}

		public void setId(String id){
			this.id = id;
		}

		public void setInstagram(String instagram){
			this.instagram = instagram;
		}

		public void setOptionalUpdate(String optionalUpdate){
			this.optionalUpdate = optionalUpdate;
		}

		public void setTelegram(String telegram){
			this.telegram = telegram;
		}

		public void setTwitter(String twitter){
			this.twitter = twitter;
		}
	}
}
