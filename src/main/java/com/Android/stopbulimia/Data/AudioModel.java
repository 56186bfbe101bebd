/*
 * Plain bean for one audio preset row, with no constructor arguments and no checks. Every int
 * starts at 0 and every String at null until a setter runs, so a freshly built model reads as
 * status 0.
 */
package com.Android.stopbulimia.Data;

/**
 * One audio preset. The file holds the server URL until the preset is downloaded, then the local path; status 1 means not downloaded yet.
 */
public class AudioModel {
	private int id;
	private String title;
	private String description;
	private String file;
	/**
	 * AudioTest reads this as 0 after a finished download, and as 1 while the preset is new or
	 * after a failed or cancelled download.
	 */
	private int status;
	private int isInitiale;
	private String updateDate;

	public AudioModel() {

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

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFile() {
		return this.file;
	}

	public void setFile(String file) {
		this.file = file;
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
