/*
 * Holds the JSON key strings as instance fields, so a caller must create an object to read them;
 * WebServiceAllParser makes one and looks up each reply's array name and item fields through it.
 * Keys are grouped by item type, and most of them start with that type's name.
 */
package com.Android.stopbulimia.Data;

public class AllKeyName {

	/**
	 * Unlike the other groups, this one is a single table name with no fields under it.
	 */
	public String TABLE_CONTACTS = "contacts";

	// audio
	public String AudioPlay_arrayName = "play";
	public String AudioPlay_id = "play_id";
	public String AudioPlay_title = "play_title";
	public String AudioPlay_description = "play_description";
	public String AudioPlay_file = "play_file";
	public String AudioPlay_status = "play_status";
	public String AudioPlay_isAtFirst = "play_isAtFirst";
	/**
	 * The audio, links, help and faq groups all map their update date to the same "updated_date"
	 * key.
	 */
	public String AudioPlay_update_date = "updated_date";

	// record
	public String Record_tableName = "record";
	public String Record_id = "record_id";
	public String Record_path = "record_path";
	public String Record_title = "record_title";

	// links
	public String Links_arrayName = "link";
	public String Link_linkid = "link_id";
	public String Link_title = "link_title";
	public String Link_desc = "link_description";
	public String Link_logoUrl = "link_file";
	public String Link_urlWeb = "link_url";
	public String Link_linkCategory = "link_cat";
	public String Link_status = "link_status";
	/**
	 * JSON key lookups are case-sensitive, so this capitalised "Link_" value must match the reply
	 * exactly.
	 */
	public String Link_isAtFirst = "Link_isAtFirst";
	public String Link_update_date = "updated_date";

	// help
	public String Help_arrayName = "help";
	public String Help_helpId = "help_id";
	public String Help_helpTitle = "help_title";
	public String Help_helpDesc = "help_description";
	public String Help_helpName = "help_name";
	public String Help_status = "help_status";
	/**
	 * This holds the same string as AudioPlay_isAtFirst, not a "help_" key.
	 */
	public String Help_isAtFirst = "play_isAtFirst";
	public String Help_update_date = "updated_date";
	// faq
	public String Faq_arrayName = "faq";
	public String Faq_faq_id = "faq_id";
	public String Faq_faq_title = "faq_title";
	public String Faq_faq_desc = "faq_description";
	public String Faq_status = "faq_status";
	public String faq_isAtFirst = "faq_isAtFirst";
	public String Faq_update_date = "updated_date";

	// schedules
	public String schedule_arrayName = "schedule";
	public String Schedule_schedule_id = "schedule_id";
	public String Schedule_schedule_title = "schedule_title";
	public String Schedule_schedule_time = "schedule_time";
	public String Schedule_schedule_timesec = "schedule_timesec";
	public String Schedule_status = "schedule_status";
	public String Schedule_file_link = "schedule_link";
	/**
	 * This key has no "schedule_" prefix, unlike the other schedule keys.
	 */
	public String Schedule_create_at = "create_at";
}
