/*
 * Plain bean for one recorded clip, written by DbHelper.createRecord and read back through
 * getAllAudioRecord.
 */
package com.Android.stopbulimia.Data;

/**
 * One recorded clip: its title and the path of its file.
 */
public class RecordModel {
	private int recordId;
	private String title;
	/**
	 * AudioTest expects deleting the clip to remove the file at this path as well as its row.
	 */
	private String path;

	public RecordModel() {

	}

	public int getRecordId() {
		return this.recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
