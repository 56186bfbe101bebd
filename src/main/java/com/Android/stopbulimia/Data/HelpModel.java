/*
 * Plain bean for one help row. It carries no logic: every field is set and read as is, starting at
 * 0 or null.
 */
package com.Android.stopbulimia.Data;

/**
 * One help entry; its description is HTML.
 */
public class HelpModel {
	private int helpId;
	private String helpTitle;
	/**
	 * ContentScreensTest finds this text in the data HelpActivity passes to its WebView through
	 * loadDataWithBaseURL, so markup such as h2 headings is rendered rather than escaped.
	 */
	private String helpDesc;
	private String helpName;
	private int status;
	private int isInitiale;
	private String updateDate;

	public HelpModel() {

	}

	public int getHelpId() {
		return this.helpId;
	}

	public void setHelpId(int helpId) {
		this.helpId = helpId;
	}

	public String getHelpTitle() {
		return this.helpTitle;
	}

	public void setHelpTitle(String helpTitle) {
		this.helpTitle = helpTitle;
	}

	public String getHelpDesc() {
		return this.helpDesc;
	}

	public void setHelpDesc(String helpDesc) {
		this.helpDesc = helpDesc;
	}

	public String getHelpName() {
		return this.helpName;
	}

	public void setHelpName(String helpName) {
		this.helpName = helpName;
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
