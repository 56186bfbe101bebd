/*
 * Plain holder for one schedule item: id, status, title, two time strings, a file link and a
 * creation time. Each has a getter and setter that store or return the value without checks.
 */
package com.Android.stopbulimia.Data;

public class ScheduleModel {
	// private variable
	private int id;
	private int status;
	private String title;
	/**
	 * Both times are kept as strings and never parsed here.
	 */
	private String scheduleTime;

	private String scheduleTimesec;
	private String schedulefile;

	private String schedule_create_at;

	public String getSchedule_create_at() {
		return schedule_create_at;
	}

	public void setSchedule_create_at(String schedule_create_at) {
		this.schedule_create_at = schedule_create_at;
	}

	// Empty constructor
	public ScheduleModel() {

	}

	public String getScheduleTimesec() {
		return scheduleTimesec;
	}

	public void setScheduleTimesec(String scheduleTimesec) {
		this.scheduleTimesec = scheduleTimesec;
	}

	/**
	 * The accessor name differs from the backing field schedulefile.
	 */
	public String getScheduleFile() {
		return schedulefile;
	}

	public void setScheduleFile(String file) {
		this.schedulefile = file;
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

	public String getScheduleTime() {
		return this.scheduleTime;
	}

	public void setScheduleTime(String sctime) {
		this.scheduleTime = sctime;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
