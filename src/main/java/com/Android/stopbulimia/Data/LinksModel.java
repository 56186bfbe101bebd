/*
 * Plain bean for one link row. Fields start at 0 or null and carry no checks, and the read flag
 * uses isShown and setShown as its accessor names rather than the get and set pattern of the other
 * fields.
 */
package com.Android.stopbulimia.Data;

/**
 * One link. The read state is an int behind isShown and setShown: 1 means not opened yet.
 */
public class LinksModel {
	private int id;
	private String title;
	private String desc;
	/**
	 * LinksActivity rows show this through ImageLoader, which puts up the launcher icon until the
	 * image arrives.
	 */
	private String logoUrl;
	/**
	 * Sent as the "linkUrl" extra to LinkDetailsActivity, which loads it in its WebView.
	 */
	private String urlWeb;
	/**
	 * LinksActivity filters its list by this. ContentScreensTest sees one row each under the
	 * presentation and article buttons.
	 */
	private String linkCategory;
	/**
	 * After one tap, ContentScreensTest expects 0 for the tapped link and 1 for every other.
	 */
	private int isShown;
	private int isInitiale;
	private String updateDate;

	public LinksModel() {

	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLogoUrl() {
		return this.logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getUrlWeb() {
		return this.urlWeb;
	}

	public void setUrlWeb(String urlWeb) {
		this.urlWeb = urlWeb;
	}

	public String getLinkCategory() {
		return this.linkCategory;
	}

	public void setLinkCategory(String linkCategory) {
		this.linkCategory = linkCategory;
	}

	public int isShown() {
		return this.isShown;
	}

	public void setShown(int isShown) {
		this.isShown = isShown;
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
