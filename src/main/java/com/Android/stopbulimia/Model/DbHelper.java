/*
 * Keeps the app's content in one SQLite database with six tables: audio items, recordings, links,
 * FAQ entries, help entries and schedules. The bulk create methods insert lists of models with the
 * ids those models carry, while recordings and schedules take ids from AUTOINCREMENT. Each update
 * method rewrites one row matched by id and reports whether any row changed. Generic methods take
 * a table and column name to count flagged rows, collect ids, change a status or delete a row.
 * Readers walk a cursor into new model lists, and the schema is created or rebuilt on the first
 * getWritableDatabase call.
 */
package com.Android.stopbulimia.Model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.FaqModel;
import com.Android.stopbulimia.Data.HelpModel;
import com.Android.stopbulimia.Data.LinksModel;
import com.Android.stopbulimia.Data.RecordModel;
import com.Android.stopbulimia.Data.ScheduleModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DbHelper extends SQLiteOpenHelper {
	
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file, so any change
	 * to the table strings below only reaches installed apps if this number is raised, which
	 * triggers onUpgrade.
	 */
	private static final int DATABASE_VERSION = 13;
	private static final String DATABASE_NAME	 = "stopbulimiadb";
	/**
	 * Single shared instance whose fields supply every table and column name, so the CREATE
	 * strings, inserts, updates and queries all agree on spelling; it must be initialised before
	 * the static CREATE strings that read it, which its declaration order ensures.
	 */
	public static AllKeyName allkeyMap = new AllKeyName();
	
	/**
	 * The audio id is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT because createPlay stores
	 * ids that come from the models, and status and isAtFirst are kept as INTEGER flags.
	 */
	private static final String CREATE_TABLE_AUDIOPLAY = "CREATE TABLE " + allkeyMap.AudioPlay_arrayName
			+ "(" + allkeyMap.AudioPlay_id + " INTEGER PRIMARY KEY," + allkeyMap.AudioPlay_title + " TEXT,"
					+ allkeyMap.AudioPlay_description + " TEXT,"
					+ allkeyMap.AudioPlay_file + " TEXT,"
					+ allkeyMap.AudioPlay_status + " INTEGER,"
					+ allkeyMap.AudioPlay_isAtFirst + " INTEGER,"
					+ allkeyMap.AudioPlay_update_date + " TEXT" + ")";
	
	/**
	 * Recording ids are generated by SQLite, which is why createRecord omits the id and returns
	 * the new row id.
	 */
	private static final String CREATE_TABLE_RECORDPLAY = "CREATE TABLE "+ allkeyMap.Record_tableName + "("
			+ allkeyMap.Record_id + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ allkeyMap.Record_path + " TEXT,"
			+ allkeyMap.Record_title + " TEXT)";
	
	private static final String CREATE_TABLE_LINKS = "CREATE TABLE " + allkeyMap.Links_arrayName
			+ "(" + allkeyMap.Link_linkid + " INTEGER PRIMARY KEY," + allkeyMap.Link_title + " TEXT,"
					+ allkeyMap.Link_desc + " TEXT,"
					+ allkeyMap.Link_linkCategory + " TEXT,"
					+ allkeyMap.Link_logoUrl + " TEXT,"
					+ allkeyMap.Link_urlWeb + " TEXT,"
					+ allkeyMap.Link_status + " INTEGER,"
					+ allkeyMap.Link_isAtFirst + " INTEGER,"
					+ allkeyMap.AudioPlay_update_date + " TEXT"
					+ ")";
	
	private static final String CREATE_TABLE_FAQ = "CREATE TABLE " + allkeyMap.Faq_arrayName
			+ "(" + allkeyMap.Faq_faq_id + " INTEGER PRIMARY KEY," + allkeyMap.Faq_faq_title + " TEXT,"
					+ allkeyMap.Faq_faq_desc + " TEXT,"
					+ allkeyMap.Faq_status + " INTEGER,"
					+ allkeyMap.faq_isAtFirst + " INTEGER,"
					+ allkeyMap.AudioPlay_update_date + " TEXT"
					+ ")";
	private static final String CREATE_TABLE_HELP = "CREATE TABLE " + allkeyMap.Help_arrayName
			+ "(" + allkeyMap.Help_helpId + " INTEGER PRIMARY KEY," + allkeyMap.Help_helpTitle + " TEXT,"
					+ allkeyMap.Help_helpDesc + " TEXT,"
					+ allkeyMap.Help_helpName + " TEXT,"
					+ allkeyMap.Help_status + " INTEGER,"
					+ allkeyMap.Help_isAtFirst + " INTEGER,"
					+ allkeyMap.AudioPlay_update_date + " TEXT"
					+ ")";
	
	/**
	 * create_at has a CURRENT_TIMESTAMP default, but createSchedule always supplies its own
	 * local-time string, so the default applies only to rows inserted elsewhere without that
	 * column.
	 */
	private static final String CREATE_TABLE_SCHEDULE = "CREATE TABLE "+ allkeyMap.schedule_arrayName + "("
			+ allkeyMap.Schedule_schedule_id + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ allkeyMap.Schedule_schedule_title + " TEXT,"
			+ allkeyMap.Schedule_file_link + " TEXT,"
			+ allkeyMap.Schedule_schedule_time + " TEXT,"
			+ allkeyMap.Schedule_schedule_timesec + " TEXT,"
			+ allkeyMap.Schedule_status + " INTEGER, "
			+ allkeyMap.Schedule_create_at
            + " DATETIME DEFAULT CURRENT_TIMESTAMP)";

	/**
	 * Passing a null CursorFactory makes SQLite use its default cursors; the database file is not
	 * opened here but on the first getWritableDatabase or getReadableDatabase call.
	 */
	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once when the database file does not exist yet; all six tables are created together, so
	 * a fresh install always has the full schema.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_AUDIOPLAY);
		db.execSQL(CREATE_TABLE_RECORDPLAY);
		db.execSQL(CREATE_TABLE_LINKS);
		db.execSQL(CREATE_TABLE_FAQ);
		db.execSQL(CREATE_TABLE_HELP);
		db.execSQL(CREATE_TABLE_SCHEDULE);
	}

	/**
	 * Every table is dropped and rebuilt whatever oldVersion is, so raising DATABASE_VERSION
	 * discards all stored audio, recordings, links, FAQ, help and schedule rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.AudioPlay_arrayName);
		db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.Record_tableName);
		db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.Links_arrayName);
		db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.Help_arrayName);
        db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.Faq_arrayName);
        db.execSQL("DROP TABLE IF EXISTS " + allkeyMap.schedule_arrayName);
		onCreate(db);
	}

	
	/**
	 * Each model becomes its own insert with no surrounding transaction, so every row is committed
	 * separately, and an empty list writes nothing.
	 */
	public void createPlay(ArrayList<AudioModel> playFileAll){
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < playFileAll.size(); i++){
			AudioModel temp = playFileAll.get(i);
			ContentValues cvPlay = new ContentValues();
			// The id comes from the model rather than from SQLite, so the local row keeps the same
			// key that updatePlayItem and updateStatus later match on.
			cvPlay.put(allkeyMap.AudioPlay_id, temp.getId());
			cvPlay.put(allkeyMap.AudioPlay_title, temp.getTitle());
			cvPlay.put(allkeyMap.AudioPlay_description, temp.getDescription());
			cvPlay.put(allkeyMap.AudioPlay_file, temp.getFile());
			cvPlay.put(allkeyMap.AudioPlay_status, temp.getStatus());
			cvPlay.put(allkeyMap.AudioPlay_isAtFirst, temp.getIsInitiale());
			cvPlay.put(allkeyMap.AudioPlay_update_date, temp.getUpdateDate());
			// A row whose id already exists breaks the primary key, and SQLiteDatabase.insert then
			// returns -1 instead of throwing, so that model is skipped while the loop carries on
			// with the rest.
			db.insert(allkeyMap.AudioPlay_arrayName, null, cvPlay);
		}
	}
	
	/**
	 * Writes every content column except the id for the row whose id matches the model's id.
	 */
	public boolean updatePlayItem(AudioModel audioModel) {
		boolean returnValue;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cvPlay = new ContentValues();
		cvPlay.put(allkeyMap.AudioPlay_title, audioModel.getTitle());
		cvPlay.put(allkeyMap.AudioPlay_description, audioModel.getDescription());
		cvPlay.put(allkeyMap.AudioPlay_file, audioModel.getFile());
		cvPlay.put(allkeyMap.AudioPlay_status, audioModel.getStatus());
		cvPlay.put(allkeyMap.AudioPlay_isAtFirst, audioModel.getIsInitiale());
		cvPlay.put(allkeyMap.AudioPlay_update_date, audioModel.getUpdateDate());
		// The where clause is built by joining the integer id into the text, for example "id=7"
		// when the id column is named id; because the id is the primary key, at most one row can
		// match.
		int updateCount = db.update(allkeyMap.AudioPlay_arrayName, cvPlay,
				allkeyMap.AudioPlay_id + "=" + audioModel.getId(), null);
		// Returns false when no row has that id; nothing is inserted in that case.
		if (updateCount > 0) {
			returnValue = true;
		} else {
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * The record id is left out so that SQLite assigns the next AUTOINCREMENT value, which is
	 * returned.
	 */
	public int createRecord(RecordModel record){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cvRecord = new ContentValues();
		cvRecord.put(allkeyMap.Record_path, record.getPath());
		cvRecord.put(allkeyMap.Record_title, record.getTitle());
		return (int) db.insert(allkeyMap.Record_tableName, null, cvRecord);
	}
	
	/**
	 * Same pattern as createPlay: one insert per link, keyed by the link's own id, and each failed
	 * insert returns -1 without stopping the loop.
	 */
	public void createLink(ArrayList<LinksModel> linkList){
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < linkList.size(); i++){
			LinksModel temp = linkList.get(i);
			ContentValues cvLink = new ContentValues();
			cvLink.put(allkeyMap.Link_linkid, temp.getId());
			cvLink.put(allkeyMap.Link_title, temp.getTitle());
			cvLink.put(allkeyMap.Link_desc, temp.getDesc());
			cvLink.put(allkeyMap.Link_linkCategory, temp.getLinkCategory());
			cvLink.put(allkeyMap.Link_logoUrl, temp.getLogoUrl());
			cvLink.put(allkeyMap.Link_urlWeb, temp.getUrlWeb());
			cvLink.put(allkeyMap.Link_status, temp.isShown());
			cvLink.put(allkeyMap.Link_isAtFirst, temp.getIsInitiale());
			cvLink.put(allkeyMap.Link_update_date, temp.getUpdateDate());
			// Each insert is committed on its own, so a failure partway through leaves the links
			// inserted before it in place.
			db.insert(allkeyMap.Links_arrayName, null, cvLink);
		}
	}
	
	/**
	 * Rewrites title, description, category, logo, web address, shown flag, isAtFirst and update
	 * date for the link matched by id, and returns true only if a row was changed.
	 */
	public boolean updateLinkItem(LinksModel linkModel) {
		boolean returnValue;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cvLink = new ContentValues();
		
		cvLink.put(allkeyMap.Link_title, linkModel.getTitle());
		cvLink.put(allkeyMap.Link_desc, linkModel.getDesc());
		cvLink.put(allkeyMap.Link_linkCategory, linkModel.getLinkCategory());
		cvLink.put(allkeyMap.Link_logoUrl, linkModel.getLogoUrl());
		cvLink.put(allkeyMap.Link_urlWeb, linkModel.getUrlWeb());
		cvLink.put(allkeyMap.Link_status, linkModel.isShown());
		cvLink.put(allkeyMap.Link_isAtFirst, linkModel.getIsInitiale());
		cvLink.put(allkeyMap.Link_update_date, linkModel.getUpdateDate());

		// The id is concatenated into the where clause, so an id with no stored row gives an
		// update count of 0.
		int updateCount = db.update(allkeyMap.Links_arrayName,
				cvLink, allkeyMap.Link_linkid + "=" + linkModel.getId(), null);

		if (updateCount > 0) {
			returnValue = true;
		} else {
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Help rows are inserted with their server help ids; an existing id makes that single insert
	 * return -1 and the loop moves on.
	 */
	public void createHelp(ArrayList<HelpModel> helpList){
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < helpList.size(); i++){
			HelpModel temp = helpList.get(i);
			ContentValues cvHelp = new ContentValues();
			cvHelp.put(allkeyMap.Help_helpId, temp.getHelpId());
			cvHelp.put(allkeyMap.Help_helpTitle, temp.getHelpTitle());
			cvHelp.put(allkeyMap.Help_helpDesc, temp.getHelpDesc());
			
			cvHelp.put(allkeyMap.Help_helpName, temp.getHelpName());
			cvHelp.put(allkeyMap.Help_status, temp.getStatus());
			cvHelp.put(allkeyMap.Help_isAtFirst, temp.getIsInitiale());
			cvHelp.put(allkeyMap.Help_update_date, temp.getUpdateDate());
			db.insert(allkeyMap.Help_arrayName, null, cvHelp);
		}
	}
	
	
	/**
	 * Matches on the help id and rewrites the other help columns; the result is true only when a
	 * stored row with that id existed.
	 */
	public boolean updateHelpItem(HelpModel helpModel) {
		boolean returnValue;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cvHelp = new ContentValues();
		
		cvHelp.put(allkeyMap.Help_helpTitle, helpModel.getHelpTitle());
		cvHelp.put(allkeyMap.Help_helpDesc, helpModel.getHelpDesc());
		cvHelp.put(allkeyMap.Help_helpName, helpModel.getHelpName());
		cvHelp.put(allkeyMap.Help_status, helpModel.getStatus());
		cvHelp.put(allkeyMap.Help_isAtFirst, helpModel.getIsInitiale());
		cvHelp.put(allkeyMap.Help_update_date, helpModel.getUpdateDate());

		int updateCount = db.update(allkeyMap.Help_arrayName,
				cvHelp, allkeyMap.Help_helpId + "=" + helpModel.getHelpId(), null);

		if (updateCount > 0) {
			returnValue = true;
		} else {
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * One insert per FAQ entry keyed by its own id, committed separately with no transaction
	 * around the loop.
	 */
	public void createFaq(ArrayList<FaqModel> faqList){
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < faqList.size(); i++){
			FaqModel temp = faqList.get(i);
			ContentValues cvFaq = new ContentValues();
			cvFaq.put(allkeyMap.Faq_faq_id, temp.getFaq_id());
			cvFaq.put(allkeyMap.Faq_faq_title, temp.getFaq_title());
			cvFaq.put(allkeyMap.Faq_faq_desc, temp.getFaq_desc());
			cvFaq.put(allkeyMap.Faq_status, temp.getStatus());
			cvFaq.put(allkeyMap.faq_isAtFirst, temp.getIsInitiale());
			cvFaq.put(allkeyMap.Faq_update_date, temp.getUpdateDate());
			db.insert(allkeyMap.Faq_arrayName, null, cvFaq);
		}
	}
	
	/**
	 * Rewrites title, description, status, isAtFirst and update date of the FAQ row with the
	 * model's id, and returns whether any row changed.
	 */
	public boolean updateFaQItem(FaqModel faqModel) {
		boolean returnValue;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cvFaq = new ContentValues();
		
		cvFaq.put(allkeyMap.Faq_faq_title, faqModel.getFaq_title());
		cvFaq.put(allkeyMap.Faq_faq_desc, faqModel.getFaq_desc());
		cvFaq.put(allkeyMap.Faq_status, faqModel.getStatus());
		cvFaq.put(allkeyMap.faq_isAtFirst, faqModel.getIsInitiale());
		cvFaq.put(allkeyMap.Faq_update_date, faqModel.getUpdateDate());

		int updateCount = db.update(allkeyMap.Faq_arrayName,
				cvFaq, allkeyMap.Faq_faq_id + "=" + faqModel.getFaq_id(), null);

		if (updateCount > 0) {
			returnValue = true;
		} else {
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Returns the row id of the last insert only: with three models it is the third new id, with
	 * an empty list it stays 0, and it is -1 if the last insert failed.
	 */
	public int createSchedule(ArrayList<ScheduleModel> scheduleList) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Starts at 0 so that an empty list returns 0 rather than a row id.
		int id = 0;
		for (int i = 0; i < scheduleList.size(); i++){
			ScheduleModel temp = scheduleList.get(i);
			ContentValues cvSchedule = new ContentValues();
			cvSchedule.put(allkeyMap.Schedule_schedule_title, temp.getTitle());
			cvSchedule.put(allkeyMap.Schedule_file_link, temp.getScheduleFile());
			cvSchedule.put(allkeyMap.Schedule_schedule_time, temp.getScheduleTime());
			cvSchedule.put(allkeyMap.Schedule_schedule_timesec, temp.getScheduleTimesec());
			cvSchedule.put(allkeyMap.Schedule_status, temp.getStatus());
			// The creation time is written explicitly in the device's local time through
			// getDateTime instead of relying on the column's CURRENT_TIMESTAMP default.
			cvSchedule.put(allkeyMap.Schedule_create_at, getDateTime());
			// The row id that SQLite returns is a long and is narrowed to int here; each pass
			// overwrites the previous id.
			id = (int) db.insert(allkeyMap.schedule_arrayName, null, cvSchedule);
		}
		return id;
	}

	//get list
	public ArrayList<AudioModel> getAllAudioPlay() {
		// Newest ids come first because of ORDER BY id DESC; an empty table makes moveToFirst
		// return false, so an empty list is returned.
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<AudioModel> audioList = new ArrayList<AudioModel>();
		String selectQuery = "SELECT  * FROM " + allkeyMap.AudioPlay_arrayName + " ORDER BY " + allkeyMap.AudioPlay_id + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				AudioModel audioModel = new AudioModel();
				audioModel.setId(cursor.getInt(cursor.getColumnIndex(allkeyMap.AudioPlay_id)));
				audioModel.setTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_title)));
				audioModel.setDescription(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_description)));
				audioModel.setFile(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_file)));
				audioModel.setStatus(cursor.getInt(cursor.getColumnIndex(allkeyMap.AudioPlay_status)));
				audioModel.setUpdateDate(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_update_date)));
				audioList.add(audioModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return audioList;
	}
	
	public ArrayList<AudioModel> getAllStoredAudioPlay() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<AudioModel> audioList = new ArrayList<AudioModel>();
		// Returns only audio rows whose status is 0; the query has no ORDER BY, so the list order
		// is whatever SQLite returns.
		String selectQuery = "SELECT  * FROM " + allkeyMap.AudioPlay_arrayName + " WHERE " + allkeyMap.AudioPlay_status + "=0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				AudioModel audioModel = new AudioModel();
				audioModel.setId(cursor.getInt(cursor.getColumnIndex(allkeyMap.AudioPlay_id)));
				audioModel.setTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_title)));
				audioModel.setDescription(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_description)));
				audioModel.setFile(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_file)));
				audioModel.setStatus(cursor.getInt(cursor.getColumnIndex(allkeyMap.AudioPlay_status)));
				audioModel.setUpdateDate(cursor.getString(cursor.getColumnIndex(allkeyMap.AudioPlay_update_date)));
				audioList.add(audioModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return audioList;
	}
	
	/**
	 * Recordings come back newest first, because AUTOINCREMENT ids only grow and the query sorts
	 * them in descending order.
	 */
	public ArrayList<RecordModel> getAllAudioRecord() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<RecordModel> recordList = new ArrayList<RecordModel>();
		String selectQuery = "SELECT  * FROM " + allkeyMap.Record_tableName + " ORDER BY " + allkeyMap.Record_id + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				RecordModel recordModel = new RecordModel();
				recordModel.setRecordId(cursor.getInt(cursor.getColumnIndex(allkeyMap.Record_id)));
				recordModel.setTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.Record_title)));
				recordModel.setPath(cursor.getString(cursor.getColumnIndex(allkeyMap.Record_path)));
				recordList.add(recordModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return recordList;
	}
	
	public ArrayList<ScheduleModel> getAllScheduleList() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<ScheduleModel> scheduleList = new ArrayList<ScheduleModel>();
		// Schedules are sorted by their AUTOINCREMENT id in descending order, so the most recently
		// created schedule is at index 0.
		String selectQuery = "SELECT  * FROM " + allkeyMap.schedule_arrayName + " ORDER BY " + allkeyMap.Schedule_schedule_id + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				ScheduleModel scheduledModel = new ScheduleModel();
				scheduledModel.setId(cursor.getInt(cursor.getColumnIndex(allkeyMap.Schedule_schedule_id)));
				scheduledModel.setTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.Schedule_schedule_title)));
				scheduledModel.setScheduleTime(cursor.getString(cursor.getColumnIndex(allkeyMap.Schedule_schedule_time)));
				scheduledModel.setScheduleTimesec(cursor.getString(cursor.getColumnIndex(allkeyMap.Schedule_schedule_timesec)));
				scheduledModel.setScheduleFile(cursor.getString(cursor.getColumnIndex(allkeyMap.Schedule_file_link)));
				scheduledModel.setStatus(cursor.getInt(cursor.getColumnIndex(allkeyMap.Schedule_status)));
				// create_at is read back as a string, which for rows written by createSchedule has
				// the yyyy-MM-dd HH:mm:ss form produced by getDateTime.
				scheduledModel.setSchedule_create_at(cursor.getString(cursor.getColumnIndex(allkeyMap.Schedule_create_at)));
				scheduleList.add(scheduledModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return scheduleList;
	}
		
	public ArrayList<LinksModel> getAllLinks() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<LinksModel> linkList = new ArrayList<LinksModel>();
		// Links are listed by link id in descending order, and the status column is loaded into
		// the model's shown flag.
		String selectQuery = "SELECT  * FROM " + allkeyMap.Links_arrayName + " ORDER BY " + allkeyMap.Link_linkid + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				LinksModel linksModel = new LinksModel();
				linksModel.setId(cursor.getInt(cursor.getColumnIndex(allkeyMap.Link_linkid)));
				linksModel.setTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_title)));
				linksModel.setDesc(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_desc)));
				linksModel.setLogoUrl(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_logoUrl)));
				linksModel.setUrlWeb(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_urlWeb)));
				linksModel.setLinkCategory(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_linkCategory)));
				linksModel.setShown(cursor.getInt(cursor.getColumnIndex(allkeyMap.Link_status)));
				linksModel.setUpdateDate(cursor.getString(cursor.getColumnIndex(allkeyMap.Link_update_date)));
				linkList.add(linksModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return linkList;
	}
	
	public ArrayList<HelpModel> getAllHelpList() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<HelpModel> helpList = new ArrayList<HelpModel>();
		// Help entries are the only list sorted in ascending id order, so the smallest help id
		// comes first.
		String selectQuery = "SELECT  * FROM " + allkeyMap.Help_arrayName + " ORDER BY " + allkeyMap.Help_helpId + " ASC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do {
				HelpModel helpModel = new HelpModel();
				helpModel.setHelpId(cursor.getInt(cursor.getColumnIndex(allkeyMap.Help_helpId)));
				helpModel.setHelpTitle(cursor.getString(cursor.getColumnIndex(allkeyMap.Help_helpTitle)));
				helpModel.setHelpDesc(cursor.getString(cursor.getColumnIndex(allkeyMap.Help_helpDesc)));
				helpModel.setHelpName(cursor.getString(cursor.getColumnIndex(allkeyMap.Help_helpName)));
				helpModel.setStatus(cursor.getInt(cursor.getColumnIndex(allkeyMap.Help_status)));
				helpModel.setUpdateDate(cursor.getString(cursor.getColumnIndex(allkeyMap.Help_update_date)));
				helpList.add(helpModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return helpList;
	}
	
	public ArrayList<FaqModel> getAllFaq() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<FaqModel> faqList = new ArrayList<FaqModel>();
		// FAQ entries are returned by id in descending order, and an empty table gives an empty
		// list.
		String selectQuery = "SELECT  * FROM " + allkeyMap.Faq_arrayName + " ORDER BY " + allkeyMap.Faq_faq_id + " DESC";
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				FaqModel faqModel = new FaqModel();
				faqModel.setFaq_id(cursor.getInt(cursor.getColumnIndex(allkeyMap.Faq_faq_id)));
				faqModel.setFaq_title(cursor.getString(cursor.getColumnIndex(allkeyMap.Faq_faq_title)));
				faqModel.setFaq_desc(cursor.getString(cursor.getColumnIndex(allkeyMap.Faq_faq_desc)));
				faqModel.setStatus(cursor.getInt(cursor.getColumnIndex(allkeyMap.Faq_status)));
				faqModel.setUpdateDate(cursor.getString(cursor.getColumnIndex(allkeyMap.Faq_update_date)));
				faqList.add(faqModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return faqList;
	}

	/**
	 * Counts the rows of the given table where the given column equals 1 by fetching them and
	 * reading the cursor count; both names are joined straight into the SQL, so they must be real
	 * table and column names.
	 */
	public int getNumberOfNewValues(String tableName,String columName){
		int returneNumber = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + tableName + " WHERE " + columName +" = 1";
		Cursor c = db.rawQuery(selectQuery, null);
		returneNumber = c.getCount();
		c.close();
		return returneNumber;
	}
	
	/**
	 * Collects the named column from every row of the table, in the order SQLite returns them,
	 * with no filter and no sorting.
	 */
	public ArrayList<Integer> getViewedAIdArray(String tableName, String columName) {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<Integer> getAllId = new ArrayList<Integer>();
		String selectQuery = "SELECT  * FROM " + tableName;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				getAllId.add(c.getInt(c.getColumnIndex(columName)));
			} while (c.moveToNext());
		}
		c.close();
		return getAllId;
	}
	
	/**
	 * The branch is chosen by substring: the table name is tested against audio, then help, then
	 * links, then FAQ, then schedule, and the first name it contains wins. A name that matches
	 * none of them makes no update and returns false.
	 */
	public boolean updateStatus(String tableName, int id, int status) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean ret = false;
		ContentValues args = new ContentValues();
		// For audio, links, help and FAQ both the status and the isAtFirst column are set to the
		// same value, so marking a row with 0 clears both flags in one update.
		if (tableName.contains(allkeyMap.AudioPlay_arrayName)) {
			args.put(allkeyMap.AudioPlay_status, status);
			args.put(allkeyMap.AudioPlay_isAtFirst, status);
			if( db.update(tableName, args, allkeyMap.AudioPlay_id + "=" + id, null) > 0) {
				ret = true;
			}else{
				ret = false;
			}
		}else if(tableName.contains(allkeyMap.Help_arrayName)){
			args.put(allkeyMap.Help_status, status);
			args.put(allkeyMap.AudioPlay_isAtFirst, status);
			if( db.update(tableName, args,allkeyMap.Help_helpId + "=" + id, null) > 0) {
				ret = true;
			}else{
				ret = false;
			}
		}else if (tableName.contains(allkeyMap.Links_arrayName)){
			args.put(allkeyMap.Link_status, status);
			args.put(allkeyMap.Link_isAtFirst, status);
			if( db.update(tableName, args, allkeyMap.Link_linkid + "=" + id, null) > 0) {
				ret=true;
			}else{
				ret = false;
			}
		}else if (tableName.contains(allkeyMap.Faq_arrayName)){
			args.put(allkeyMap.Faq_status, status);
			args.put(allkeyMap.faq_isAtFirst, status);
			if( db.update(tableName, args, allkeyMap.Faq_faq_id + "=" + id, null) > 0) {
				ret = true;
			}else{
				ret = false;
			}
		}else if (tableName.contains(allkeyMap.schedule_arrayName)){
			// Schedules have no isAtFirst column, so only the status is changed here.
			args.put(allkeyMap.Schedule_status, status);
			if( db.update(tableName, args, allkeyMap.Schedule_schedule_id + "=" + id, null) > 0) {
				ret = true;
			}else{
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Changes only the file column of the audio row with this id, leaving the other columns as
	 * they are, and returns false when no row has that id.
	 */
	public boolean updateAudioPath(int id, String path) {
        boolean returnValue;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(allkeyMap.AudioPlay_file, path);
        int updateCount = db.update(allkeyMap.AudioPlay_arrayName,
                contentValues, allkeyMap.AudioPlay_id + "=" + id, null);
        if (updateCount > 0) {
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

	public void deleteItemByTableName(String tableName, long id, String coloumName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is passed as a bound argument rather than joined into the SQL, and the number of
		// deleted rows is ignored, so deleting a missing id does nothing and reports nothing.
		db.delete(tableName, coloumName + " = ?", new String[] { String.valueOf(id) });
	}
	
	public void closeDB() {
		// getReadableDatabase returns the helper's current connection, opening it if needed, and
		// closing it means the next data call opens the database again.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * get datetime
	 */
	private String getDateTime() {
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between threads; the pattern gives a 19-character local date and time.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}
}
