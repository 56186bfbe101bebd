/*
 * Static fields hold app-wide mutable state: the selected tab, play positions per list, recorded
 * files, the chosen record and track, and the schedule row.
 */
package com.Android.stopbulimia.Model;

import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.RecordModel;

import java.io.File;
import java.util.ArrayList;

public class AppManager {

	public static int tabSelected=1;
	
	public static int nowPlayingPlayList=0;
	public static int nowPlayingRecordedList=0;
	public static int nowPlayingScheduledList=0;
 
	public static ArrayList<File>  recordedFile =new ArrayList<File>();
	
	public static int activityFrom =-1 ;
	
	public static int rowNumber = 0;
	
	
	public static RecordModel selectedRecord=new RecordModel();
	
	public static AudioModel selectedPlay =new AudioModel();
	
	/**
	 * StarterService writes each armed schedule's id here, and NotificationBarAlarm reads whatever
	 * value was written last.
	 */
	public static int current_schedule_row = 0;
	
}
