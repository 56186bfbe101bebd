/*
 * Lets the user pick a preset or recorded audio item, choose a delay in hours and ten-minute
 * steps, and save it as a schedule that fires a NotificationBarAlarm broadcast once that delay has
 * passed. Three tabs share one ListView. The preset and record tabs show titles from DbHelper as a
 * single-choice list, and the schedule tab shows pending schedules through ScheduleAdapter with a
 * delete context menu. Static AppManager fields carry the selected item, tab and row, and
 * initiateActivity reads them on every resume to restore the screen. Picking a row fills
 * newSchedule, and the add button uses it up, so one pick yields at most one schedule.
 */
package com.Android.stopbulimia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.RecordModel;
import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.Model.DbHelper;
import com.Android.stopbulimia.Model.ScheduleAdapter;
import com.Android.stopbulimia.alarm.NotificationBarAlarm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleActivity extends Activity implements View.OnClickListener{
	
	ImageView imgVwHomeButton,imgVwPlayTab,imgVwRecordTab,imgVwScheduleTab;
	ListView listViewSchedule;
	TextView txVwPreset,txVwRecorded,txVwScheduled,timeTxtView,itemNameTxtName;
	Button hourBtnUp,hourBtnDown,minBtnUp,minBtnDown,scheduleAddButton;
	ScheduleAdapter scheduleAdapter;
	/**
	 * Runs the minute refresh of the schedule list while the screen is in front.
	 */
	final Handler handler = new Handler();
	/**
	 * Position into ScheduleListStore used by the Delete menu item; it stays at its last value
	 * until the next long press.
	 */
	int deleteItem;
	
	/**
	 * Rows behind the preset and record tabs; a tapped position indexes these, so each must stay
	 * in the same order as its title list.
	 */
	ArrayList<AudioModel> playListStore = new ArrayList<AudioModel>();
	ArrayList<RecordModel> recordListStore = new ArrayList<RecordModel>();
	/**
	 * Holds only schedules with status 0 and time left; every ScheduleAdapter in this class is
	 * built on this one list object.
	 */
	ArrayList<ScheduleModel> ScheduleListStore = new ArrayList<ScheduleModel>();
	
	/**
	 * Schedule being prepared from the picked item; null means nothing is picked, and the add
	 * button then shows a toast instead of saving.
	 */
	ScheduleModel newSchedule=new ScheduleModel();
	
	DbHelper database;
	
	/**
	 * Titles shown in the preset and record tabs, filled in the same order as playListStore and
	 * recordListStore.
	 */
	ArrayList<String> playTitles = new ArrayList<String>();
	ArrayList<String> recordTitles = new ArrayList<String>();
	
	//for hour
	TextView hourTextViewUp,hourTextViewMid,hourTextViewBottom;
	/**
	 * Hour wheel range; the value wraps from 24 to 0 going up and from 0 to 24 going down, so 25
	 * values can be reached.
	 */
	int hourStart=0,hourEnd=24;
	
	
	//for min
	TextView minTextViewUp,minTextViewMid,minTextViewBottom;
	/**
	 * Minute wheel range, moved in steps of ten; the value wraps between 50 and 0.
	 */
	int minStart=0,minEnd=50;
	
	/**
	 * Supplies the table and column names passed to deleteItemByTableName.
	 */
	AllKeyName allKeyHere = new AllKeyName();
	
	
	/**
	 * Binds views and listeners and opens the database; which tab and item show first is left to
	 * initiateActivity, which onResume calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);
		
		//for label text
		Typeface tf = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel = (TextView) findViewById(R.id.appLabelName);
		topLabel.setTypeface(tf);
		database = new DbHelper(getApplicationContext());
		
		txVwPreset = (TextView) findViewById(R.id.TxVwPresetId);
		txVwRecorded = (TextView) findViewById(R.id.TxVwRecordedId);
		txVwScheduled= (TextView) findViewById(R.id.TxVwScheduled);
		timeTxtView = (TextView) findViewById(R.id.timeSetLabel);
		itemNameTxtName = (TextView) findViewById(R.id.itemNameLabel);
		
		scheduleAddButton = (Button) findViewById(R.id.addToScheduleButton);
		scheduleAddButton.setOnClickListener(this);
		
		imgVwHomeButton = (ImageView) findViewById(R.id.imgVwHomeFromSchedule);
		listViewSchedule = (ListView) findViewById(R.id.listViewScheduleID);
		// In the preset or record tab, a tap picks that row: AppManager records the source (1
		// preset, 0 record) and the row, then initiateActivity rebuilds newSchedule and checks the
		// row. In the schedule tab a tap does nothing.
		listViewSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
			if(AppManager.tabSelected == 1){
				Log.d("select", playListStore.get(position).getTitle());
				AppManager.activityFrom = 1;
				AppManager.rowNumber = position;
				AppManager.selectedPlay = playListStore.get(position);
				initiateActivity();
			} else if (AppManager.tabSelected == 2) {
				Log.d("select", recordListStore.get(position).getTitle());
				AppManager.activityFrom = 0;
				AppManager.rowNumber = position;
				AppManager.selectedRecord = recordListStore.get(position);
				initiateActivity();
			}
		}
		});
		
		// A long press records the row before opening the menu, because the delete handler reads
		// deleteItem rather than the menu info. It is set whichever way the screen opens.
		listViewSchedule.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() { 
		    @Override
		    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) { 
		    	deleteItem = position;
		    	parent.showContextMenu();
		        return true; 
		    } 
		}); 
		
		imgVwHomeButton.setOnClickListener(this);
		
		
		imgVwPlayTab = (ImageView) findViewById(R.id.imgVwPlayTab);
		imgVwRecordTab = (ImageView) findViewById(R.id.imgVwRecordTab);
		imgVwScheduleTab = (ImageView) findViewById(R.id.imgVwScheduleTab);
		
		imgVwPlayTab.setOnClickListener(this);
		imgVwRecordTab.setOnClickListener(this);
		imgVwScheduleTab.setOnClickListener(this);
		
		
		
		//for hour
		hourBtnUp = (Button) findViewById(R.id.button1);
		hourBtnDown = (Button) findViewById(R.id.button2);
		hourTextViewUp = (TextView) findViewById(R.id.textView1);
		hourTextViewMid = (TextView) findViewById(R.id.textView2);
		hourTextViewBottom = (TextView) findViewById(R.id.textView3);
		
		// The middle label holds the chosen value and the outer labels show its neighbours; the
		// wheels start at 1 hour and 10 minutes.
		hourTextViewUp.setText("0");
		hourTextViewMid.setText("1"); 
		hourTextViewBottom.setText("2");
		
		hourBtnUp.setOnClickListener(this);
		hourBtnDown.setOnClickListener(this);
		
		//for minute
		minBtnUp = (Button) findViewById(R.id.minbutton1);
		minBtnDown = (Button) findViewById(R.id.minbutton2);
		minTextViewUp = (TextView) findViewById(R.id.mintextView1);
		minTextViewMid = (TextView) findViewById(R.id.mintextView2);
		minTextViewBottom = (TextView) findViewById(R.id.mintextView3);
		
		minTextViewUp.setText("0");
		minTextViewMid.setText("10"); 
		minTextViewBottom.setText("20");
		
		minBtnUp.setOnClickListener(this);
		minBtnDown.setOnClickListener(this);
		// Shows the starting pick, here Set: 1:10.
		timeTxtView.setText("Set: "+hourTextViewMid.getText()+":"+minTextViewMid.getText());

		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs before the timer is posted so the list and selection already match AppManager when
		// the first refresh fires.
		initiateActivity();
		// The runnable reposts itself every 60000 ms, so schedules whose time has passed drop out
		// of the list. onPause removes it, and the next onResume posts it again.
		// refresh the active schedule list every minute
		handler.postDelayed(new Runnable() { 
			@Override 
		    public void run() { 
		    	getActiveAllScheduleList();
		    	if(scheduleAdapter != null) scheduleAdapter.notifyDataSetChanged();
		         handler.postDelayed(this, 60000);
		    } 
		}, 60000); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passing null clears every callback and message on this handler, not only the refresh
		// runnable.
		handler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Every click first parses the hour and minute from the middle labels, because those labels
	 * are the only record of the wheel values; each case then acts on its own view id.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		
		String getString = String.valueOf(hourTextViewMid.getText());
		int curentHour = Integer.parseInt(getString);
		
		String getMinString = String.valueOf(minTextViewMid.getText());
		int curentMin = Integer.parseInt(getMinString);

		switch (v.getId()) {
		case R.id.imgVwHomeFromSchedule: 
			// The database is closed here before finishing the activity.
			database.close();
			this.finish();
			break;
			
		// The preset tab reloads rows from the database, shows their titles as a single-choice
		// list, and detaches the delete menu, which belongs only to the schedule tab.
		case R.id.imgVwPlayTab: txVwPreset.setTextColor(getResources().getColor(R.color.tabSelecteded));
								txVwRecorded.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								txVwScheduled.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								AppManager.tabSelected = 1;
								playTitles.clear();
							    playListStore = database.getAllStoredAudioPlay();
								for(int i=0;i<playListStore.size();i++){
							    	playTitles.add(playListStore.get(i).getTitle());
							    }
								listViewSchedule.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
								listViewSchedule.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,playTitles));
								unregisterForContextMenu(listViewSchedule);
								break;
								
		// Same steps as the preset tab but for recordings; tabSelected tells the row tap handler
		// which store to read.
		case R.id.imgVwRecordTab: txVwPreset.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								txVwRecorded.setTextColor(getResources().getColor(R.color.tabSelecteded));
								txVwScheduled.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								AppManager.tabSelected = 2;
								recordTitles.clear();
							    recordListStore = database.getAllAudioRecord();
							    
							    for(int i=0;i<recordListStore.size();i++){
							    	recordTitles.add(recordListStore.get(i).getTitle());
							    }
							    listViewSchedule.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
							    listViewSchedule.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,recordTitles));
							    unregisterForContextMenu(listViewSchedule);
								break;
								
		// The schedule tab filters the pending schedules, wraps them in a new ScheduleAdapter and
		// attaches the long-press delete menu.
		case R.id.imgVwScheduleTab: txVwPreset.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								txVwRecorded.setTextColor(getResources().getColor(R.color.tabUnselecteded));
								txVwScheduled.setTextColor(getResources().getColor(R.color.tabSelecteded));
								AppManager.tabSelected = 3;
								getActiveAllScheduleList();
								scheduleAdapter = new ScheduleAdapter(ScheduleListStore, this);
								listViewSchedule.setAdapter(scheduleAdapter);
							    registerForContextMenu(listViewSchedule);
								break;
								
		// Hour up: below 24 it adds one, so 23 becomes 24 with neighbours 23 and 0; at 24 it wraps
		// to 0 with neighbours 24 and 1.
		case R.id.button1: if(curentHour < hourEnd){   //upButton for Hours
							curentHour++;
							hourTextViewUp.setText(String.valueOf(curentHour-1>=0?curentHour-1:0));
							hourTextViewMid.setText(String.valueOf(curentHour));
							hourTextViewBottom.setText(String.valueOf(curentHour+1>24?0:curentHour+1));
						}
						else {
							curentHour = 0;
							hourTextViewUp.setText("24");
							hourTextViewMid.setText(String.valueOf(curentHour));
							hourTextViewBottom.setText(String.valueOf(1));
						}
						
						// A zero minute is padded to 00 only in the summary text, e.g. Set: 5:00,
						// while the wheel label keeps 0.
						String minTxt = minTextViewMid.getText().toString();
						if(minTxt.equals("0")) minTxt = "00";
						timeTxtView.setText("Set: "+hourTextViewMid.getText()+":"+minTxt);
						
						break;
						
		// Hour down: above 0 it subtracts one, so 1 becomes 0 with upper neighbour 24; at 0 it
		// wraps to 24 with neighbours 23 and 0.
		case R.id.button2: if(curentHour > hourStart){ //downButton for hours
							curentHour--;
							hourTextViewUp.setText(String.valueOf(curentHour-1<0?24:curentHour-1));
							hourTextViewMid.setText(String.valueOf(curentHour));
							hourTextViewBottom.setText(String.valueOf(curentHour+1>24?"":curentHour+1));
						}
						else {
							curentHour=24;
							hourTextViewBottom.setText("0");
							hourTextViewMid.setText(String.valueOf(curentHour));
							hourTextViewUp.setText(String.valueOf(23));
						}
						
						String minTxts = minTextViewMid.getText().toString();
						if(minTxts.equals("0")) minTxts = "00";
						timeTxtView.setText("Set: "+hourTextViewMid.getText()+":"+minTxts);
						
						break;
						
		// Minute up: 40 becomes 50 with lower neighbour 0; at 50 it wraps to 0 with neighbours 50
		// and 10.
		case R.id.minbutton1: if(curentMin < minEnd){  //upButton for min
						curentMin +=10;
						minTextViewUp.setText(String.valueOf(curentMin-10>=0?curentMin-10:0));
						minTextViewMid.setText(String.valueOf(curentMin));
						minTextViewBottom.setText(String.valueOf(curentMin+10>minEnd?0:curentMin+10));
					}
					else {
						curentMin=0;
						minTextViewUp.setText("50");
						minTextViewMid.setText(String.valueOf(curentMin));
						minTextViewBottom.setText(String.valueOf(10));
					}
					
					String minTxtss = minTextViewMid.getText().toString();
					if(minTxtss.equals("0")) minTxtss = "00";
					timeTxtView.setText("Set: "+hourTextViewMid.getText()+":"+minTxtss);
					
					break;		
					
		// Minute down: 10 becomes 0 with upper neighbour 50; at 0 it wraps to 50 with neighbours
		// 40 and 0.
		case R.id.minbutton2:  if(curentMin> minStart){ //downButton for min
							curentMin -=10;
							minTextViewUp.setText(String.valueOf(curentMin-10<0?minEnd:curentMin-10));
							minTextViewMid.setText(String.valueOf(curentMin));
							minTextViewBottom.setText(String.valueOf(curentMin+10>minEnd?"":curentMin+10));
					}
					else {
						curentMin=minEnd;
						minTextViewBottom.setText("0");
						minTextViewMid.setText(String.valueOf(curentMin));
						minTextViewUp.setText(String.valueOf(curentMin-10));
					}
					
					String minTxtsss = minTextViewMid.getText().toString();
					if(minTxtsss.equals("0")) minTxtsss = "00";
					timeTxtView.setText("Set: "+hourTextViewMid.getText()+":"+minTxtsss);
					
					break;
						
		case R.id.addToScheduleButton: 
			// Saves the current pick with the delay shown on the wheels.
			makeAudioScheduled();
			break;
			
		
			
		}
	}
	
	
	/**
	 * Keeps schedules with status 0 whose delay has not yet run out. It takes the seconds elapsed
	 * since the stored creation time and subtracts them from the stored delay. For example, a
	 * 3600-second schedule created 1000 seconds ago has 2600 seconds left and stays. One created
	 * 3600 or more seconds ago is dropped.
	 */
	public void getActiveAllScheduleList(){
		ArrayList<ScheduleModel> activescheduleList = new ArrayList<ScheduleModel>();
		ArrayList<ScheduleModel> scheduleList = database.getAllScheduleList();
		
		for(int j=0;j<scheduleList.size();j++){
			if(scheduleList.get(j).getStatus() == 0) {
				long futureTime = 0,curTime = 0;
				SimpleDateFormat zDateFormatL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Formatting now and parsing it back drops the milliseconds, so both times have
				// whole-second precision in the stored format.
				String currentDateandTime = zDateFormatL.format(new Date());
				 
				String DateTime = scheduleList.get(j).getSchedule_create_at();
				 
				try {
					Date fd = zDateFormatL.parse(DateTime);
					futureTime = fd.getTime();
					Date cd = zDateFormatL.parse(currentDateandTime);
					curTime = cd.getTime();
					
				} catch (ParseException e) {
					Log.e("log", e.getMessage(), e);
				}
				// Elapsed milliseconds become whole seconds before the int cast.
				int exdiff = (int) ((curTime - futureTime) / 1000);
				// The delay is stored as decimal text of seconds, as makeAudioScheduled writes it.
				int setTimeget =Integer.parseInt(scheduleList.get(j).getScheduleTimesec());
				int setTimeSec = setTimeget - exdiff;
				
				 if(setTimeSec>0){
					 activescheduleList.add(scheduleList.get(j));
				 }
			}
		}
		// The list is refilled in place, so an adapter built on it shows the refreshed rows and
		// a long-pressed position indexes the same list that Delete reads.
		ScheduleListStore.clear();
		ScheduleListStore.addAll(activescheduleList);
	}
	
	
	/**
	 * Turns the wheel values into a label such as 2 hr 30 min and a delay in seconds, e.g. 2*3600
	 * + 30*60 = 9000. It stores both on newSchedule and hands it to setupAlarm.
	 */
	public void makeAudioScheduled(){
		if(newSchedule != null){
			String strTime = hourTextViewMid.getText().toString()+" hr "+minTextViewMid.getText().toString()+" min";
			int time = (int) ((Float.parseFloat(hourTextViewMid.getText().toString())*60*60) + (Float.parseFloat(minTextViewMid.getText().toString())*60));
			
			newSchedule.setStatus(0);
			newSchedule.setScheduleTime(strTime);
			newSchedule.setScheduleTimesec(time+"");
			itemNameTxtName.setText("");
			setupAlarm(time, newSchedule);
			// Clearing newSchedule makes a second press show the toast until initiateActivity
			// builds a new one.
			newSchedule = null;
			
		}
		else Toast.makeText(this, "Please select Preset or Recorded file!", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Saves the schedule, sets a one-shot RTC_WAKEUP alarm that broadcasts to NotificationBarAlarm
	 * after the given seconds, then switches to the schedule tab so the new entry shows.
	 */
	private void setupAlarm(int seconds, ScheduleModel newScedule) {
		
		ArrayList<ScheduleModel> newScheduleList = new ArrayList<ScheduleModel>();
		newScheduleList.add(newScedule);
		
		// The value from createSchedule is kept in AppManager and used as the PendingIntent
		// request code, so schedules with different values get separate alarms. With an equal
		// code, FLAG_UPDATE_CURRENT replaces the extras of the existing PendingIntent.
		AppManager.current_schedule_row = database.createSchedule(newScheduleList);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(getBaseContext(), NotificationBarAlarm.class);
		intent.putExtra("custom_msg", newScedule.getTitle());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AppManager.current_schedule_row, 
		intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The trigger time is counted on the wall clock from this moment.
		Calendar cal = Calendar.getInstance();
		
		cal.add(Calendar.SECOND, seconds);
		
		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
		txVwPreset.setTextColor(getResources().getColor(R.color.tabUnselecteded));
		txVwRecorded.setTextColor(getResources().getColor(R.color.tabUnselecteded));
		txVwScheduled.setTextColor(getResources().getColor(R.color.tabSelecteded));
		AppManager.tabSelected = 3;
		getActiveAllScheduleList();
		scheduleAdapter = new ScheduleAdapter(ScheduleListStore, this);
		listViewSchedule.setAdapter(scheduleAdapter);
		registerForContextMenu(listViewSchedule);
		
	}
	
	
	
	/**
	 * Restores the screen from AppManager.activityFrom. A value of 0 opens the record tab with
	 * selectedRecord picked, and 1 opens the preset tab with selectedPlay picked. Any other value
	 * clears the pick and shows pending schedules. A pick sets newSchedule's file, title and
	 * status 0, and makeAudioScheduled adds the time later.
	 */
	public void initiateActivity(){
		if(AppManager.activityFrom == 0){
			AppManager.tabSelected = 2; 
			itemNameTxtName.setText(AppManager.selectedRecord.getTitle());
			
			txVwRecorded.setTextColor(getResources().getColor(R.color.tabSelecteded));
			txVwPreset.setTextColor(getResources().getColor(R.color.tabUnselecteded));
			txVwScheduled.setTextColor(getResources().getColor(R.color.tabUnselecteded));
			
			newSchedule = new ScheduleModel();
			String path = AppManager.selectedRecord.getPath();
			newSchedule.setScheduleFile(path);
			newSchedule.setTitle(AppManager.selectedRecord.getTitle());
			newSchedule.setStatus(0);
			recordTitles.clear();
		    recordListStore = database.getAllAudioRecord();
		    
		    for(int i=0;i<recordListStore.size();i++){
		    	recordTitles.add(recordListStore.get(i).getTitle());
		    }  
			listViewSchedule.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		    listViewSchedule.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,recordTitles));
		    // rowNumber comes from the row tap, so the tapped recording stays checked after the
		    // list is rebuilt.
		    listViewSchedule.setItemChecked(AppManager.rowNumber, true);
		    unregisterForContextMenu(listViewSchedule);
		    
			
		} else if(AppManager.activityFrom == 1){
			AppManager.tabSelected = 1;
			newSchedule = new ScheduleModel();
			itemNameTxtName.setText(AppManager.selectedPlay.getTitle());
			txVwPreset.setTextColor(getResources().getColor(R.color.tabSelecteded));
			txVwScheduled.setTextColor(getResources().getColor(R.color.tabUnselecteded));
			txVwRecorded.setTextColor(getResources().getColor(R.color.tabUnselecteded));
			
			newSchedule.setScheduleFile(AppManager.selectedPlay.getFile());
			newSchedule.setTitle(AppManager.selectedPlay.getTitle());
			newSchedule.setStatus(0);
			
			playTitles.clear();
		    playListStore = database.getAllStoredAudioPlay();
		    
		    for(int i=0;i<playListStore.size();i++){
		    	playTitles.add(playListStore.get(i).getTitle());
		    	// rowNumber is reset to the index whose id equals the selected preset's id; if no
		    	// id matches, the earlier value stays.
		    	if(AppManager.selectedPlay.getId() == playListStore.get(i).getId()) AppManager.rowNumber = i; 
		    } 
			listViewSchedule.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		    listViewSchedule.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,playTitles));
		    listViewSchedule.setItemChecked(AppManager.rowNumber, true);
		    unregisterForContextMenu(listViewSchedule);
		} else {
					// With no source set there is nothing to schedule, so newSchedule is null and
					// the add button shows its toast.
					newSchedule = null;
					itemNameTxtName.setText("");
					getActiveAllScheduleList();
					AppManager.tabSelected = 3;
					txVwScheduled.setTextColor(getResources().getColor(R.color.tabSelecteded));
					txVwPreset.setTextColor(getResources().getColor(R.color.tabUnselecteded));
					txVwRecorded.setTextColor(getResources().getColor(R.color.tabUnselecteded));
					getActiveAllScheduleList();
					scheduleAdapter = new ScheduleAdapter(ScheduleListStore, this);
					listViewSchedule.setAdapter(scheduleAdapter);

					registerForContextMenu(listViewSchedule);
		}
		
	}
	
	
	/**
	 * Builds a one-item menu whose item id 0 is the Delete option handled in
	 * onContextItemSelected; the menu is attached only while the schedule tab shows.
	 */
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("Would you like to delete from schedule?");
            String[] menuItems = { "Delete" };
            for (int i = 0; i<menuItems.length; i++) {
                    menu.add(Menu.NONE, i, i, menuItems[i]);
            }
    }
	
	
	 /**
	  * Delete acts only on the schedule tab. It removes the database row and cancels the alarm,
	  * then drops the row from ScheduleListStore and redraws the list.
	  */
	 @Override
     public boolean onContextItemSelected(MenuItem item) {
             int menuItemIndex = item.getItemId();
             switch (menuItemIndex) {
             case 0:
                     if(AppManager.tabSelected == 3) {
                     	  
                     	  database.deleteItemByTableName(allKeyHere.schedule_arrayName, ScheduleListStore.get(deleteItem).getId(),allKeyHere.Schedule_schedule_id);
                     	  AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                 		  Intent intent = new Intent(getBaseContext(), NotificationBarAlarm.class);
                 		  intent.putExtra("custom_msg", ScheduleListStore.get(deleteItem).getTitle());

                 		  // AlarmManager.cancel removes alarms whose PendingIntent matches this
                 		  // one's target class and request code, and extras play no part in the
                 		  // match; here the code is the schedule's id.
                 		  int code = ScheduleListStore.get(deleteItem).getId();
                 		  PendingIntent pendingIntent = PendingIntent.getBroadcast(this, code, 
                 		  intent, PendingIntent.FLAG_UPDATE_CURRENT);
                 		  alarmManager.cancel(pendingIntent);
                 		  
                     	  // deleteItem is used as an index into the list as it stands, with no
                     	  // refiltering first, so it still points at the long-pressed row.
                     	  ScheduleListStore.remove(deleteItem);
                     	  listViewSchedule.setAdapter(scheduleAdapter);
                     	  scheduleAdapter.notifyDataSetChanged();
                     	  registerForContextMenu(listViewSchedule);

                     }
 
                     break;
             }
             return true;
     }
	 
	 /**
	  * Keeps the default back behaviour, which finishes the activity.
	  */
	 @Override
     public void onBackPressed() {
			super.onBackPressed();
		}
	
}
