/*
 * Plain bean for one FAQ row. Fields start at 0 or null and are filled only through the setters.
 */
package com.Android.stopbulimia.Data;

/**
 * One FAQ entry; status 1 means it has not been read yet.
 */
public class FaqModel {
	private int faq_id;
	private String faq_title;
	private String faq_desc;
	/**
	 * ContentScreensTest sees this drop to 0 as soon as the entry's group is expanded on the FAQ
	 * screen.
	 */
	private int status;
	private int isInitiale;
	private String updateDate;

	public FaqModel() {

	}

	public int getFaq_id() {
		return this.faq_id;
	}

	public void setFaq_id(int faq_id) {
		this.faq_id = faq_id;
	}

	public String getFaq_title() {
		return this.faq_title;
	}

	public void setFaq_title(String faq_title) {
		this.faq_title = faq_title;
	}

	public String getFaq_desc() {
		return this.faq_desc;
	}

	public void setFaq_desc(String faq_desc) {
		this.faq_desc = faq_desc;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsInitiale() {
		return this.isInitiale;
	}

	public void setIsInitiale(int isInitiale) {
		this.isInitiale = isInitiale;
	}

	public String getUpdateDate() {
		return this.updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

}
