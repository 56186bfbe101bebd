/*
 * Records voice clips to external storage, plays recorded clips or preset audio items, and lists
 * active schedules. All three tabs share one ListView. AppManager.tabSelected (1 preset, 2
 * recorded, 3 schedule) decides which adapter is attached, what a row click does and what the
 * context-menu Delete removes. The Record, Play and Stop buttons form a small state machine over
 * recordflag and isPlayButtonClicked; each play replaces the single MediaPlayer mPlayer, and a
 * Timer refreshes the seek bar every 300 ms on the UI thread. Lists are read from DbHelper on
 * resume and on tab switches, and preset items marked as not yet downloaded are fetched by
 * DownloadFileAsync behind a progress dialog before they can play.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.RecordModel;
import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.Model.DbHelper;
import com.Android.stopbulimia.alarm.NotificationBarAlarm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RecordActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Opened in onCreate and closed by onBackPressed and the Home button; every list reload,
	 * insert, delete and status update goes through it.
	 */
	DbHelper database;
	AllKeyName allKeyName;
	ImageView btn_Record, btn_Play, btn_Stop;	
	MediaRecorder recorder;
	RecordListAdapter recordListAdapter;
	PlayListAdapter playListAdapter;
	ScheduleAdapter scheduleAdapter;
	ArrayList<AudioModel> playListStore;
	ArrayList<RecordModel> recordListStore;
	ArrayList<ScheduleModel> ScheduleListStore;
	MediaPlayer mPlayer;
	TextView txVwPreset;
	TextView txVwRecorded;
	TextView txVwScheduled;
	TextView txtVwPlayingAudioName;
	ListView lstVwPlayList;
	private ProgressDialog mProgressDialog;
	ImageView imgVwRecordTab;
	ImageView imgVwPlayTab;
	ImageView imgVwScheduleTab;
	ImageView imgVwHomeButton;
	/**
	 * File of the most recent recording; created on Record, then stopped, named or deleted by the
	 * Stop handler and its name dialog.
	 */
	File audioFile;
	SeekBar mMusicSeekBar;
	protected Timer mTimer;
	/**
	 * Guards startUpdateTimer so that at most one seek-bar Timer runs; stopTimer clears it again.
	 */
	private boolean isTimerRunning = false;
	protected Handler mHandler = new Handler();
	/**
	 * Row position captured by the long-click listener in InitializeForRecord;
	 * onContextItemSelected deletes the entry at this index.
	 */
	int deleteItem;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * Kept as a field so the progress dialog's Cancel button and the download loop's isCancelled
	 * check refer to the same running task.
	 */
	DownloadFileAsync doanloadFileAsy;

	/**
	 * False between pressing Record and the Stop that ends it. The Stop handler uses it to tell
	 * "finish this recording" apart from "rewind playback". It is set back to true after the
	 * recording is handled, after a failed start and by InitializeForPreset.
	 */
	boolean recordflag = false;
	/**
	 * True means playback is considered running, so the next Play press pauses and Stop rewinds.
	 * False means the next Play press starts the selected item through one of the playSelected
	 * methods.
	 */
	boolean isPlayButtonClicked = true;
	boolean isAlert = false;
	/**
	 * Position of the last clicked row in the current tab; DownloadFileAsync also reads it to name
	 * the downloaded file and to update that row.
	 */
	int itemSelected=0;
	/**
	 * 0 until a row is picked, then 1 for a preset item or 2 for a recording. Play uses it to
	 * choose the method to call, and Stop only turns Play green when it is above 0.
	 */
	int itemSelectedFrom=0;
	/**
	 * Database id of the preset item being downloaded, stored before the task starts so
	 * onPostExecute updates the right row.
	 */
	int GlobalAudioId=0;
	/**
	 * Absolute path of the file the current download writes to; set in doInBackground once the
	 * file exists.
	 */
	String newAudioPath="";
	
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        Typeface font;    
        playListStore = new ArrayList<AudioModel>();
        recordListStore = new ArrayList<RecordModel>();
        ScheduleListStore =new ArrayList<ScheduleModel>();
        font = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
        TextView lblMyTextView = (TextView) findViewById(R.id.appLabelName);
        lblMyTextView.setTypeface(font);
        
        lstVwPlayList=(ListView)findViewById(R.id.listVwPlay);
        imgVwPlayTab=(ImageView)findViewById(R.id.imgVwPlayTab);
        imgVwRecordTab=(ImageView)findViewById(R.id.imgVwRecordTab);
        imgVwScheduleTab=(ImageView)findViewById(R.id.imgVwScheduleTab);
        imgVwHomeButton=(ImageView)findViewById(R.id.imgVwHomeFromRecord);
        btn_Record = (ImageView) findViewById(R.id.imgRecordButton);
		btn_Play = (ImageView) findViewById(R.id.imgPlayButton);
		btn_Stop = (ImageView) findViewById(R.id.imgStopButton);
	     txVwPreset=(TextView)findViewById(R.id.TxVwPresetId);
	     txVwRecorded=(TextView)findViewById(R.id.TxVwRecordedId);
	     txVwScheduled=(TextView)findViewById(R.id.TxVwScheduled);
	     txtVwPlayingAudioName=(TextView)findViewById(R.id.txtVwPlayingAudioName);
        btn_Play.setOnClickListener(this);
		btn_Record.setOnClickListener(this);
		btn_Stop.setOnClickListener(this);
	    imgVwHomeButton.setOnClickListener(this);
        imgVwPlayTab.setOnClickListener(this);
        imgVwRecordTab.setOnClickListener(this);
        imgVwScheduleTab.setOnClickListener(this);
        database = new DbHelper(RecordActivity.this);
        allKeyName =new AllKeyName();
        lstVwPlayList.setOnItemClickListener(this);
        btn_Play.setEnabled(false);
		btn_Stop.setEnabled(false);
		btn_Stop.setBackgroundResource(R.drawable.stop_btn);
		btn_Record.setEnabled(true);
		mPlayer = new MediaPlayer();
		mMusicSeekBar=(SeekBar)findViewById(R.id.seekBar1);
		// A max of 0 keeps the bar empty until a player is prepared and its duration in
		// milliseconds becomes the max.
		mMusicSeekBar.setMax(0);
		mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekbar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekbar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser){
				// Only user drags seek the player; the timer's setProgress calls in update() also
				// reach this callback, and without this check they would seek the player to its
				// own position every 300 ms.
				if(fromUser){
				mPlayer.seekTo(progress);
				}
			}
		});
    }
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
			menu.setHeaderTitle("Would You like to delete");
			String[] menuItems = {"Delete"};
			for (int i = 0; i<menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		int menuItemIndex = item.getItemId();
		switch (menuItemIndex) {
		case 0:
			// Recorded tab: the audio file is deleted from storage first, then the database row,
			// then the in-memory entry; the adapter wraps the same list, so notifyDataSetChanged
			// shows the shorter list.
			if(AppManager.tabSelected==2){
				String recordFilePath=recordListStore.get(deleteItem).getPath();
				File file = new File(recordFilePath);
				if (file.exists()) {
					file.delete();
				}
				database.deleteItemByTableName(allKeyName.Record_tableName,recordListStore.get(deleteItem).getRecordId() ,allKeyName.Record_id);
				recordListStore.remove(deleteItem);
				lstVwPlayList.setAdapter(recordListAdapter);
				recordListAdapter.notifyDataSetChanged();
				registerForContextMenu(lstVwPlayList);
			}else if(AppManager.tabSelected==1){
				unregisterForContextMenu(lstVwPlayList);
				
			}else if(AppManager.tabSelected==3){
				
				// Schedule tab: besides removing the row, the pending alarm is cancelled.
				// AlarmManager.cancel matches a PendingIntent with the same target class and
				// request code; extras do not take part in that match, so the title extra does not
				// affect which alarm is found.
				database.deleteItemByTableName(allKeyName.schedule_arrayName,ScheduleListStore.get(deleteItem).getId() ,allKeyName.Schedule_schedule_id);
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		        Intent alarmReceiver = new Intent(getBaseContext(), NotificationBarAlarm.class);
		        alarmReceiver.putExtra("custom_msg", ScheduleListStore.get(deleteItem).getTitle());
		     
		        // The schedule id doubles as the PendingIntent request code, so each schedule maps
		        // to its own alarm slot.
		        int code = ScheduleListStore.get(deleteItem).getId();
				PendingIntent pIntent = PendingIntent.getBroadcast(this,code, alarmReceiver,PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.cancel(pIntent);
				ScheduleListStore.remove(deleteItem);
				lstVwPlayList.setAdapter(scheduleAdapter);
				scheduleAdapter.notifyDataSetChanged();
				registerForContextMenu(lstVwPlayList);
			}
			break;
		} 
		return true;
	}
    @Override
	protected void onResume() {
		super.onResume();
		playListStore = database.getAllAudioPlay();
		recordListStore = database.getAllAudioRecord();
		AppManager.tabSelected=2;
		 txVwRecorded.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
		recordListAdapter = new RecordListAdapter(recordListStore, RecordActivity.this);
		lstVwPlayList.setAdapter(recordListAdapter);
		lstVwPlayList.setOnItemClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(mPlayer.isPlaying()){
			mPlayer.stop();
		}
		stopTimer();
		mPlayer.release();
		database.close();
	}

    @Override
	public void onClick(View v) {
	 switch (v.getId())
	    {
	    case R.id.imgRecordButton:
	    	
	    	// Switches to the recorded tab first, so a clip saved at Stop is appended to the list
	    	// that is shown.
	    	InitializeForRecord();
	        btn_Play.setBackgroundResource(R.drawable.play_logo_media);
	   	    btn_Play.setEnabled(false);
	   		btn_Record.setImageResource(R.drawable.deseclt_record_btn);
	   		btn_Record.setEnabled(false);
	   		btn_Stop.setBackgroundResource(R.drawable.stop_active);
	   		btn_Stop.setEnabled(true);
	   		
	   		recordflag = false;
	   		isPlayButtonClicked = false;
	   		// Used as a createTempFile prefix: the timestamp from getDateTime, then a unique
	   		// number added by createTempFile, then the ".mp3" suffix.
	   		String recordName = "Record_" + getDateTime();
	   		Toast.makeText(RecordActivity.this, "Record Start... ",  Toast.LENGTH_SHORT).show();
	   		File root = android.os.Environment.getExternalStorageDirectory();
	   		// Writability of external storage root stands in for "sdcard present"; if it fails,
	   		// nothing is recorded, but Record and Stop keep the states set just above.
	   		if (root.canWrite()){
	   			try
	   			{
	   				// release any previous recorder before creating a new one
	   				if(recorder != null){
	   					recorder.release();
	   					recorder = null;
	   					}
	   				recorder = new MediaRecorder();
	   				recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
	   				recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
	   				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	   				File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Record" + "/");
	   				// createTempFile throws if the folder is missing, so the App/Record directory
	   				// is created first; mkdirs does nothing when it already exists.
	   				path.mkdirs();
	   				audioFile = File.createTempFile(recordName, ".mp3", path);
	   				recorder.setOutputFile(audioFile.getAbsolutePath());
	   				
	   				recorder.prepare();
		   			recorder.start();
	   			}catch (Exception e) {
	   				// The microphone is busy or the recorder could not be set up: nothing is
	   				// recorded, the user is told and Record and Stop go back to idle.
	   				e.printStackTrace();
	   				if(recorder != null){
	   					recorder.release();
	   					recorder = null;
	   				}
	   				recordflag = true;
	   				btn_Record.setImageResource(R.drawable.record_btn);
	   				btn_Record.setEnabled(true);
	   				btn_Stop.setBackgroundResource(R.drawable.stop_btn);
	   				btn_Stop.setEnabled(false);
	   				Toast.makeText(RecordActivity.this, "Recording is not available.",  Toast.LENGTH_SHORT).show();
	   		    }
	   		}
	   		else {
	   			Toast.makeText(RecordActivity.this, "Please insert sdcard",  Toast.LENGTH_SHORT).show();
	   		}
	       break;
	       
	     case R.id.imgPlayButton:
	       // With isPlayButtonClicked false, the selected item is started through a playSelected
	       // method, which builds a new player from position 0. For example, Play, Pause, then
	       // Play again restarts the clip instead of resuming it. With itemSelectedFrom still 0,
	       // nothing happens.
	       if (!isPlayButtonClicked)
	       {
	    	   if(itemSelectedFrom==2){
	    		    playSelectedRecordedMedia(itemSelected);
	    	    }
	    	    else if(itemSelectedFrom==1){
	    	    	 playSelectedAudio(itemSelected);
		    	}
	       }
	       else
	       {
	    	   // Pausing keeps the prepared player, so Stop's seekTo(0) still works afterwards.
	    	   if(mPlayer != null){
	    	   mPlayer.pause();
	    	   
	    	   }
	    	   btn_Stop.setEnabled(false);
	    	   btn_Stop.setBackgroundResource(R.drawable.stop_btn);
	    	   btn_Play.setBackgroundResource(R.drawable.play_green);
	    	   isPlayButtonClicked = false;
	       }
	       break;
	     case R.id.imgStopButton:
	     // isPlayButtonClicked true means a clip is playing: all buttons return to idle and the
	     // player is rewound with the timer stopped. The else branch covers either ending a
	     // recording or rewinding paused or finished playback.
	     if (isPlayButtonClicked)
	     {
	    	 btn_Stop.setEnabled(false);
	    	 btn_Stop.setBackgroundResource(R.drawable.stop_btn);
	    	 btn_Play.setEnabled(true);
	    	 btn_Record.setEnabled(true);
	    	 btn_Play.setBackgroundResource(R.drawable.play_logo_media);
	    	 btn_Record.setImageResource(R.drawable.record_btn);
	         // Paused rather than stopped, so seekTo stays valid; the next Play starts the item
	         // again.
	         if (mPlayer.isPlaying())
	         {
	        	mPlayer.pause();
	         }
	         mPlayer.seekTo(0);
	         isPlayButtonClicked = false;
	         stopTimer();
	         mMusicSeekBar.setProgress(0);
	     }
	     else
	     {
	    	 btn_Stop.setEnabled(false);
	    	 btn_Stop.setBackgroundResource(R.drawable.stop_btn);
	        // Play only turns green when there is a selected item it could start.
	        if(itemSelectedFrom>0){
	    	 btn_Play.setBackgroundResource(R.drawable.play_green);
	         }
	    	 btn_Play.setEnabled(true);
	    	 btn_Record.setEnabled(true);
	    	 btn_Record.setImageResource(R.drawable.record_btn);
	    	 
	         if (!recordflag)
	         {
	        	 
	        	 // recorder is null when the last Record failed and the catch above cleared it, in
	        	 // which case only the naming dialog step runs.
	        	 if(recorder != null){
	        		 try {
	        			 recorder.stop();
	        		 } catch (RuntimeException e) {
	        			 // stop() throws when no audio was captured yet: the empty file is dropped
	        			 // and no name is asked for.
	        			 recorder.release();
	        			 audioFile.delete();
	        			 recordflag = true;
	        			 Toast.makeText(RecordActivity.this, "Nothing was recorded.",  Toast.LENGTH_SHORT).show();
	        			 break;
	        		 }
	        		 // Releasing frees the microphone for the next Record and makes this recorder
	        		 // unusable; Record always builds a new one.
	        		 recorder.release();	 
	         }
	         
	        	 if (mPlayer.isPlaying()){
	        		 mPlayer.release();
	         }
	        	 
	        	 
	        	 // The recording is already on disk at this point; the dialog only decides whether
	        	 // it is kept under a name or deleted.
	        	 AlertDialog.Builder alert = new AlertDialog.Builder(RecordActivity.this);
	             alert.setTitle("Stopp Bulimi");
	             alert.setMessage("Please enter Recorded File Name");
	             final EditText input = new EditText(RecordActivity.this);
	             input.setHint("Enter Recorded File Name");
	             
	             alert.setView(input);
	             alert.setPositiveButton("ok", null);
	             alert.setNegativeButton("Cancel", null);
	             final AlertDialog dialog = alert.create();
	             dialog.show();
	              // The buttons are fetched after show() because AlertDialog creates them only
	              // then. Replacing their listeners keeps the dialog open when the name is empty;
	              // the default listener would dismiss it on any press.
	              dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
	                  @Override
	                  public void onClick(View v) {	 
	                
	           	   String value = input.getText().toString();
	           	   RecordModel recordModel=new RecordModel();
	           	   // An empty name leaves the dialog open with a hint toast; the user must type a
	           	   // name or press Cancel.
	           	   if(value.length()>0){
	           	   recordModel.setTitle(value);
	           	   recordModel.setPath(audioFile.toString());
	           	   // The model is added to the list before createRecord returns its id; it is the
	           	   // same object, so the id set on the next line is visible through the list and
	           	   // later deletes can use it.
	           	   recordListStore.add(recordModel);  						 
					recordModel.setRecordId(database.createRecord(recordModel));
					recordListAdapter.notifyDataSetChanged();
					dialog.dismiss();
	           	   }else{
	           		   Toast toast= Toast.makeText(RecordActivity.this, "Please give a name for your recorded audio or you can Cancel.", Toast.LENGTH_LONG);
	    	       	   toast.show(); 
	           	   }
	                  }
	       	});
	              dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
	                  @Override
	                  public void onClick(View v) {	 
	                	  
	                	  // Cancel removes the recorded file, so an unnamed recording leaves no
	                	  // file behind and never reaches the database.
	                	  String recordFilePath=audioFile.toString();
	                		File file = new File(recordFilePath);
	                 		if (file.exists()) {
	                 			file.delete();
	                 		}
	                  	   dialog.dismiss();
	                     
	                  }
	       	});
	              // Set as soon as the dialog is shown, so a second Stop press does not try to end
	              // the same recording again.
	              recordflag = true;
	         }
	         else
	         {
	           
	        	 // Playback was paused or had finished: rewind to the start and clear the bar,
	        	 // leaving the player prepared.
	        	 mPlayer.pause();
		         mPlayer.seekTo(0);
		         stopTimer();
		         mMusicSeekBar.setProgress(0);
	         }
	     }
	     break;
	      
		case R.id.imgVwPlayTab:
			 	// Presets cannot be deleted, so long-press and the context menu are detached
			 	// before the preset list is shown.
			 	lstVwPlayList.setOnItemLongClickListener(null);
				unregisterForContextMenu(lstVwPlayList);
				InitializeForPreset();
				  txVwPreset.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
				  txVwRecorded.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
				  txVwScheduled.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
				
			break;
			
		case R.id.imgVwRecordTab:
			InitializeForRecord();
			  txVwPreset.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
			  txVwRecorded.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
			  txVwScheduled.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
			  AppManager.tabSelected=2;
			recordListAdapter = new RecordListAdapter(recordListStore, RecordActivity.this);
			lstVwPlayList.setAdapter(recordListAdapter);	
			break;
			
		// Only schedules that are still active are shown; getActiveAllScheduleList replaces
		// ScheduleListStore with a new list, so the adapter is built after it.
		case R.id.imgVwScheduleTab:
			  txVwPreset.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
			  txVwRecorded.setTextColor(this.getResources().getColor(R.color.tabUnselecteded));
			  txVwScheduled.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
			  AppManager.tabSelected=3;
			  unregisterForContextMenu(lstVwPlayList);
			  getActiveAllScheduleList();
			  scheduleAdapter = new ScheduleAdapter(ScheduleListStore, RecordActivity.this);
			  lstVwPlayList.setAdapter(scheduleAdapter);
			break;
			
		// Releases the player and sets it to null before finishing, so code that runs later cannot
		// reuse the released player.
		case R.id.imgVwHomeFromRecord:
			if (mPlayer != null) {
    			mPlayer.stop(); 
    		    mPlayer.release(); 
    		    mPlayer = null;
    		}
			stopTimer();
			database.close();
			finish();
			break;
		}
	}
	
    
    /**
     * Reloads both lists from the database, makes the recorded tab current and attaches a new
     * adapter; it also enables the Delete context menu for recordings.
     */
    public void InitializeForRecord()
	{
    	 mMusicSeekBar=(SeekBar)findViewById(R.id.seekBar1);
    	 mMusicSeekBar.setMax(0);
    	 playListStore = database.getAllAudioPlay();
 		 recordListStore = database.getAllAudioRecord();
 		 AppManager.tabSelected=2;
 		 txVwRecorded.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
 		 recordListAdapter = new RecordListAdapter(recordListStore, RecordActivity.this);
 		 lstVwPlayList.setAdapter(recordListAdapter);
 		 registerForContextMenu(lstVwPlayList);
 		
 		// A long press stores the row in deleteItem and opens the context menu; returning true
 		// consumes the event, so no item click follows.
 		lstVwPlayList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
 			
 			@Override
 			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
 				deleteItem = position;
 				parent.showContextMenu();
 				return true;
 			}
 		});
    }
    
    /**
     * Puts Play into its "pause on next press" state and marks no recording in progress. The seek
     * bar max is taken from the current player's duration.
     */
    public void InitializeForPreset()
	{
    	btn_Play.setBackgroundResource(R.drawable.play_logo_media);
    	isPlayButtonClicked=true;
    	recordflag=true;
    	 mMusicSeekBar=(SeekBar)findViewById(R.id.seekBar1);
		 mMusicSeekBar.setMax(mPlayer.getDuration());
		 playListStore = database.getAllAudioPlay();
 		 recordListStore = database.getAllAudioRecord();
 		 txVwPreset.setTextColor(this.getResources().getColor(R.color.tabSelecteded));
 		 AppManager.tabSelected=1;
 		 playListAdapter = new PlayListAdapter(playListStore, RecordActivity.this);
 		 lstVwPlayList.setAdapter(playListAdapter);
 		 lstVwPlayList.setOnItemClickListener(this);
 	}
    protected void startUpdateTimer() {
   	 // Only one Timer is started; a second call while one runs does nothing.
   	 if(!isTimerRunning)
   	 {
    	  // A daemon Timer does not keep the process alive by itself.
    	  mTimer = new Timer(true);
          try{
        	  isTimerRunning = true;
        	  // The first tick comes 300 ms after start, then every 300 ms.
        	  mTimer.schedule(new UpdateTimerTask(), 300, 300);
          }catch(Exception e){}
   	 }
      }
  /**
   * Does nothing when no timer exists. purge removes cancelled tasks, and clearing isTimerRunning
   * lets the next play start a new timer.
   */
  protected void stopTimer() {
   	  if (mTimer != null) {
   		 isTimerRunning = false;
          mTimer.cancel();
          mTimer.purge();
          mTimer = null;
      }
     }
  /**
   * Ticks on the Timer's own thread but posts the work to mHandler. mHandler was created with the
   * activity on the UI thread, so the seek bar and player are touched there.
   */
  protected class UpdateTimerTask extends TimerTask {
	      @Override
	      public void run() {
	          // Any exception thrown by update(), for example after the player has been released,
	          // is dropped so the timer keeps ticking.
	          mHandler.post(new Runnable() {
	              @Override
	              public void run() {
	            	  try {
	            		  update();
	              } catch (Exception e) {
	              }
	          }
	          });
	      }
	      
	     }
  /**
   * Both values are in milliseconds, matching the max set from getDuration when playback started.
   */
  protected void update() {
	      
	      mMusicSeekBar.setProgress( mPlayer.getCurrentPosition());
	      
	      
	      }
  /**
   * Opens the recording's file before touching the current player. A missing file therefore throws
   * in the FileInputStream constructor, lands in the IOException catch, and leaves whatever was
   * playing untouched.
   */
  public void playSelectedRecordedMedia(int position) {

		
		try {
			
			String audioPath = recordListStore.get(position).getPath();
			FileInputStream fis = new FileInputStream(audioPath);
			FileDescriptor fd = fis.getFD();
			
			if (mPlayer != null) {
    			mPlayer.stop(); 
    		    mPlayer.release(); 
    		    mPlayer = null;
    		}
			// A fresh player is built for each clip; the old one is stopped and released first so
			// its native resources are freed.
			mPlayer = new MediaPlayer();
			txtVwPlayingAudioName.setText(recordListStore.get(position).getTitle().toString());
			if (fd != null) {
				mPlayer.setDataSource(fd);
			}
			// The player keeps its own reference to the file, so the stream is closed here.
			fis.close();
			mPlayer.prepare();
		    // prepare() runs synchronously on the UI thread, so getDuration is valid here and
		    // becomes the seek bar range.
		    mMusicSeekBar.setMax(mPlayer.getDuration());
			btn_Play.setEnabled(true);
			btn_Play.setBackgroundResource(R.drawable.pause_btn_mediap);
			isPlayButtonClicked = true;
			btn_Stop.setEnabled(true);
			btn_Stop.setBackgroundResource(R.drawable.stop_active);
			btn_Record.setEnabled(false);
			btn_Record.setImageResource(R.drawable.deseclt_record_btn);
			mPlayer.start();
			startUpdateTimer();
			
			// On natural end the buttons return to idle and the next Play starts the clip over.
			// The timer is not stopped here and keeps ticking.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				    mMusicSeekBar.setMax(0);
				    btn_Stop.setEnabled(false);
				    btn_Play.setBackgroundResource(R.drawable.play_green);
				    btn_Stop.setBackgroundResource(R.drawable.stop_btn);
				    btn_Play.setEnabled(true);
					btn_Record.setEnabled(true);
					btn_Record.setImageResource(R.drawable.record_btn);
					isPlayButtonClicked = false;
					
				}

			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
   /**
    * Pattern yyMMddHHmmssZ gives two-digit year through seconds followed by the zone offset as a
    * sign and four digits, all in the default locale.
    */
   private String getDateTime() {
   	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmssZ", Locale.getDefault());
   	    Date date = new Date();
   	    return dateFormat.format(date);
 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Set first, because the download started through DownLoadOrPlay reads itemSelected to
		// name its file and to update that row.
		itemSelected=position;
		switch (AppManager.tabSelected) {
		case 1:
		    // The Audio folder must exist before DownloadFileAsync creates its file there.
		    addDirectory();
			btn_Play.setEnabled(true);
		    isPlayButtonClicked = true;
		    txtVwPlayingAudioName.setText("  "+playListStore.get(position).getTitle());
			btn_Play.setBackgroundResource(R.drawable.play_green);
			DownLoadOrPlay(position);
			itemSelectedFrom=1;
			AppManager.nowPlayingPlayList=position;
			playListAdapter.notifyDataSetChanged();
			break;
		case 2:
			btn_Play.setEnabled(true);
		    isPlayButtonClicked = true;
		    txtVwPlayingAudioName.setText("  "+recordListStore.get(position).getTitle());
			btn_Play.setBackgroundResource(R.drawable.play_green);
			itemSelectedFrom=2;
			playSelectedRecordedMedia(position);
			AppManager.nowPlayingRecordedList=position;
			recordListAdapter.notifyDataSetChanged();
           break;
		}
	}
	/**
	 * Status 1 triggers a download (existing comment), which stops current playback and does not
	 * start the new item; the user taps again once the row is downloaded. Any other status plays
	 * the local file.
	 */
	public void DownLoadOrPlay(int position){
		
		// status 1 means the audio has not been downloaded yet
		if(playListStore.get(position).getStatus()==1){
		 if(mPlayer.isPlaying()){
		       mPlayer.stop();
		       
		    }
		 GlobalAudioId=playListStore.get(position).getId();
		 // For a status-1 item, getFile still holds the remote URL; after a successful download
		 // onPostExecute overwrites it with the local path.
		 String url=playListStore.get(position).getFile();
		 if(isNetworkAvailable()){
		 doanloadFileAsy=new DownloadFileAsync();
		 doanloadFileAsy.execute(url);
        }
		else{
		 Toast toast= Toast.makeText(this.getApplicationContext(), "Please check your device network connectivity!", Toast.LENGTH_LONG);         
	        toast.show();
	    }
		}else{
			playSelectedAudio(position);
		}
	}

	/**
	 * Returns true whenever the system reports an active network; the download itself will fail
	 * and be handled there if the network cannot reach the server.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG_DOWNLOAD_PROGRESS:
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Downloading file..");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// Not cancelable, so the back key cannot hide the dialog while the download runs;
				// only the Cancel button stops it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel deletes the partial file and resets the bar so the reused dialog
						// starts empty next time. cancel(true) makes the copy loop stop at its
						// next isCancelled check, and AsyncTask then skips onPostExecute, so the
						// item is not marked as downloaded.
						File file = new File(newAudioPath);
		          	 	file.delete();
                        mProgressDialog.setProgress(0);
                        doanloadFileAsy.cancel(true);
                        dialog.dismiss();
					}
				});
				mProgressDialog.show();
				return mProgressDialog;
			default:
				return null;
		}
	}
	
/**
 * Inner class so it can reach the activity's lists, dialog and database. onPreExecute and
 * onPostExecute run on the UI thread and doInBackground on a worker thread.
 */
class DownloadFileAsync extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared until this download has its own file, so neither Cancel nor onPostExecute
			// acts on an earlier download's file.
			newAudioPath = "";
			// Shows the progress dialog before any bytes are fetched.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... aurl) {
			try {
				    // Spaces are the only characters encoded. The URL is then opened twice: once
				    // to read the content length and once through openStream for the data.
				    String urlWithSpace = aurl[0].replaceAll(" ", "%20");
		            URL url = new URL(urlWithSpace);
		            URLConnection conexion = url.openConnection();
		            conexion.connect();
		            // Without a reported length, 1,000,000 bytes is assumed so a percentage can
		            // still be published; for example, 250,000 bytes read then shows 25.
		            int lenghtOfFile = conexion.getContentLength();
		            if(lenghtOfFile == -1){
		                lenghtOfFile = 1000000;
		            }
		            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Audio" + "/");
					
					// Spaces in the title are replaced with "ss" to form the temp-file prefix.
					// createTempFile rejects prefixes shorter than three characters; that
					// exception lands in the catch below.
					String audioName=playListStore.get(itemSelected).getTitle();
					audioName = audioName.replaceAll(" ", "ss");
					File outPut = File.createTempFile(audioName, ".mp3", path);
					newAudioPath = outPut.getAbsolutePath();
					
		            InputStream input = new BufferedInputStream(url.openStream());
		            OutputStream output = new FileOutputStream(outPut);

		            // Copies in 4096-byte chunks. A read of -1 or a cancelled task flushes and
		            // closes both streams and ends the task.
		            byte data[] = new byte[4096];
		            long total = 0;
		            while (true) {
		                int count = input.read(data);
		                if (count == -1 || doanloadFileAsy.isCancelled()) {
		                    output.flush();
		                    output.close();
		                    input.close();
		                    return null;
		                }
		                total += count;
		                // total*100 is computed in long, so files over about 21 MB do not overflow
		                // int before the division. For example, 500,000 of 2,000,000 bytes
		                // publishes "25".
		                publishProgress(""+(int)((total*100)/lenghtOfFile));
		                output.write(data, 0, count);
		            }
		       } catch (Exception e) {
		    	   e.printStackTrace();
		    	   // A failed download leaves no file, so onPostExecute does not mark it done.
		    	   new File(newAudioPath).delete();
		           }
		       return null;
		}
		@Override
		protected void onProgressUpdate(String... progress) {
			 // Runs on the UI thread; the percent arrives as a string and is parsed back to int
			 // for the bar.
			 Log.d("ANDRO_ASYNC",progress[0]);
		     mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		/**
		 * The file existing at the end is what counts as a completed download. The item is then
		 * marked status 0 in memory and in the database, its local path is saved in both, and the
		 * adapter is redrawn so the "New" label disappears.
		 */
		@Override
		protected void onPostExecute(String unused) {
			
			File file = new File(newAudioPath);
			if(file.exists()){
			playListStore.get(itemSelected).setStatus(0);
			database.updateStatus(allKeyName.AudioPlay_arrayName, GlobalAudioId, 0);
			 database.updateAudioPath(GlobalAudioId,newAudioPath);	
			 playListStore.get(itemSelected).setFile(newAudioPath);
			 playListAdapter.notifyDataSetChanged();
            }
			// The dialog is dismissed whether or not the download succeeded.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		}
	}

	/**
	 * Same sequence as playSelectedRecordedMedia but for a preset item's local file. It does not
	 * set the playing-name label; onItemClick sets that for row clicks.
	 */
	public void playSelectedAudio(int position) {

		try {
			String audioPath = playListStore.get(position).getFile();
			FileInputStream fis = new FileInputStream(audioPath);
			FileDescriptor fd = fis.getFD();
			if (mPlayer != null) {
    			mPlayer.stop(); 
    		    mPlayer.release(); 
    		    mPlayer = null;
    		}
			mPlayer = new MediaPlayer();
			
			if (fd != null) {
				mPlayer.setDataSource(fd);
			}
			// The player keeps its own reference to the file, so the stream is closed here.
			fis.close();
			mPlayer.prepare();
			mMusicSeekBar.setMax(mPlayer.getDuration());
			isPlayButtonClicked = true;
			btn_Play.setBackgroundResource(R.drawable.pause_btn_mediap);
			btn_Stop.setEnabled(true);
			btn_Stop.setBackgroundResource(R.drawable.stop_active);
			btn_Record.setEnabled(false);
			btn_Record.setImageResource(R.drawable.deseclt_record_btn);
			mPlayer.start();
			startUpdateTimer();
			
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				    mMusicSeekBar.setMax(0);
				    btn_Stop.setEnabled(false);
					btn_Play.setBackgroundResource(R.drawable.play_green);
					isPlayButtonClicked = false;
					btn_Stop.setBackgroundResource(R.drawable.stop_btn);
				    btn_Play.setEnabled(true);
					btn_Record.setEnabled(true);
					btn_Record.setImageResource(R.drawable.record_btn);
				}

			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Rows for the preset tab. Click listeners are attached again in every getView because
	 * recycled rows are reused for different positions.
	 */
	public class PlayListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ArrayList<AudioModel> playlist = new ArrayList<AudioModel>();
		private Activity activity;

		public PlayListAdapter(ArrayList<AudioModel> playlist, Activity act) {
			this.playlist = playlist;
			activity = act;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return playlist.size();
		}

		@Override
		public Object getItem(int position) {
			return playlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Both holder fields point to the same TextView, listRowPlayingOrNew. The name view and
		 * the two buttons are looked up on every call rather than cached.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderItem vHolder;
			View vi = convertView;

			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_playlist, null);
				vHolder = new ViewHolderItem();
				vHolder.textViewItem = (TextView) vi.findViewById(R.id.listRowPlayingOrNew);
				vHolder.textViewNew = (TextView) vi.findViewById(R.id.listRowPlayingOrNew);
				vi.setTag(vHolder);
			} else {
				vHolder = (ViewHolderItem) vi.getTag();
			}
			TextView playRecordName = (TextView) vi.findViewById(R.id.listRowPlayRecord);
			ImageView imgVwSchedule = (ImageView) vi.findViewById(R.id.listRowScheduleButton);

			imgVwSchedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Scheduling is only offered for downloaded items (status 0). The chosen item
					// and row are passed to ScheduleActivity through AppManager statics, with
					// activityFrom 1 marking a preset.
					if(playlist.get(position).getStatus()==0){
					AppManager.activityFrom=1;
					AppManager.rowNumber=position;
					AppManager.selectedPlay=playlist.get(position);
					Intent scheduleActivity =new Intent(activity,ScheduleActivity.class);
					activity.startActivity(scheduleActivity);
					}
				}
			});
			
			ImageView playAudio = (ImageView) vi.findViewById(R.id.listRowPlayButton);
			// Same path as a row click for the download-or-play decision; itemSelected is assigned
			// after DownLoadOrPlay returns here.
			playAudio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addDirectory();
					DownLoadOrPlay(position);
					itemSelectedFrom=1;
					itemSelected=position;
				}
			});
			
			// "New" marks items with status 1, which are still waiting to be downloaded.
			if (AppManager.tabSelected==1) {
				if(playlist.get(position).getStatus()==1){
					vHolder.textViewNew.setText("New");
				}else{
					vHolder.textViewNew.setText("");
				}
				vHolder.textViewItem.setTag(position);
				
			} else {
				vHolder.textViewItem.setText("");
			}
			playRecordName.setText(playlist.get(position).getTitle());

			return vi;
		}

		private class ViewHolderItem {
			TextView textViewItem;
			TextView textViewNew;
		}
		
		
	}
	
	/**
	 * Rows for the recorded tab, built on the same row layout as presets; there is no "New" label,
	 * and the schedule button is always active.
	 */
	public class RecordListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ArrayList<RecordModel> playlist = new ArrayList<RecordModel>();
		private Activity activity;

		public RecordListAdapter(ArrayList<RecordModel> playlist, Activity act) {
			this.playlist = playlist;
			activity = act;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return playlist.size();
		}

		@Override
		public Object getItem(int position) {
			return playlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderItem vHolder;
			View vi = convertView;

			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_playlist, null);
				vHolder = new ViewHolderItem();
				vHolder.textViewItem = (TextView) vi.findViewById(R.id.listRowPlayingOrNew);
				vHolder.textViewNew = (TextView) vi.findViewById(R.id.listRowPlayingOrNew);
				vi.setTag(vHolder);
			} else {
				vHolder = (ViewHolderItem) vi.getTag();
			}
			TextView playRecordName = (TextView) vi.findViewById(R.id.listRowPlayRecord);
			ImageView imgVwSchedule = (ImageView) vi.findViewById(R.id.listRowScheduleButton);
			// activityFrom 0 tells ScheduleActivity that the selected item is a recording passed
			// in AppManager.selectedRecord.
			imgVwSchedule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppManager.activityFrom=0;
					AppManager.rowNumber=position;
					AppManager.selectedRecord=playlist.get(position);
					Intent scheduleActivity =new Intent(activity,ScheduleActivity.class);
					activity.startActivity(scheduleActivity);
				}
			});
			ImageView recordPlay=(ImageView) vi.findViewById(R.id.listRowPlayButton);
			recordPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playSelectedRecordedMedia(position);
					itemSelectedFrom=2;
					itemSelected=position;
				}
			});
			
			// Clears the shared label text that recycled rows may still carry.
			if (AppManager.tabSelected!=1) {
				vHolder.textViewItem.setText("");
			}
			playRecordName.setText(playlist.get(position).getTitle());

			return vi;
		}

		private class ViewHolderItem {
			TextView textViewItem;
			TextView textViewNew;
		}
	}
	
	/**
	 * Rows for the schedule tab, showing each schedule's title and the hours and minutes left
	 * before it fires.
	 */
	public class ScheduleAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ArrayList<ScheduleModel> scheduleList ;
		private Activity activity;

		public ScheduleAdapter(ArrayList<ScheduleModel> scheduleList, Activity act) {
			this.scheduleList = scheduleList;
			activity = act;
			inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return scheduleList.size();
		}

		@Override
		public Object getItem(int position) {
			return scheduleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Remaining time is the stored duration in seconds minus the seconds elapsed since the
		 * schedule's creation time. Both timestamps go through the same "yyyy-MM-dd HH:mm:ss"
		 * format, so they are compared at whole-second precision.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;
			if(convertView==null)
				vi = inflater.inflate(R.layout.row_schedule_list, null);
			
	        SimpleDateFormat  format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
			String currentDateandTime = format.format(new Date());
	        String DateTime=scheduleList.get(position).getSchedule_create_at();
			Date fd,cd;
	        long   futureTime   = 0;
	        long   curTime      = 0;
	        
	        int  setTimeSec=0;
	        try {
	             // If the stored time fails to parse, both futureTime and curTime stay 0 because
	             // the second parse is never reached. Elapsed is then 0 and the full duration is
	             // shown.
	             fd = format.parse(DateTime);
				 futureTime   = fd.getTime();
			     cd = format.parse(currentDateandTime);
			     curTime = cd.getTime();
			 } catch (ParseException e) {
			     	Log.e("log", e.getMessage(), e);
			     }
	        // seconds elapsed since the schedule was created
	        int exdiff=(int) ((curTime - futureTime)/1000);
	         int setTimeget=Integer.parseInt(scheduleList.get(position).getScheduleTimesec());
	          // A schedule whose time has run out shows 0 : 00 until the list drops it.
	          setTimeSec=Math.max(setTimeget-exdiff, 0);

	         // Example: duration 7200 s created 45 min ago gives elapsed 2700 and 4500 s left, so
	         // minutes (75 % 60) is 15 and hours is 1, shown as "1 : 15 Left". Seconds are dropped
	         // and hours wrap at 24.
	         int   minutes = (setTimeSec / 60) % 60;
		         int   hours   = (setTimeSec / 3600) % 24;
	        String scheduleText;
	        
	        // Minutes are padded to two digits, so 3 minutes left shows as "0 : 03 Left".
	        if(minutes==0)
		     	scheduleText=hours+" : 00 Left";
		     else if(minutes<10)
		     	scheduleText=hours+" : 0"+minutes+" Left";
		     else
		     	scheduleText=hours+" : "+minutes+" Left";
	        TextView ScheduleName =(TextView) vi.findViewById(R.id.listRowScheduleName);
	        TextView ScheduleTimeToLeft=(TextView)vi.findViewById(R.id.listRowScheduleTime);
	        ScheduleName.setText(scheduleList.get(position).getTitle());
	        ScheduleTimeToLeft.setText(scheduleText);
			return vi;
		}

	}
	
	/**
	 * Reads a fresh schedule list into a local variable that shadows the field. position is
	 * treated as one-based, so position 1 plays the first schedule's file.
	 */
	public void playScheduledMedia(int position) {

		 ArrayList<ScheduleModel> ScheduleListStore = database.getAllScheduleList();
		try {
			
			String audioPath =ScheduleListStore.get(position-1).getScheduleFile();
			FileInputStream fis = new FileInputStream(audioPath);
			FileDescriptor fd = fis.getFD();
			if (mPlayer != null) {
    			mPlayer.stop(); 
    		    mPlayer.release(); 
    		    mPlayer = null;
    		}
			mPlayer = new MediaPlayer();
			
			if (fd != null) {
				mPlayer.setDataSource(fd);
			}
			// The player keeps its own reference to the file, so the stream is closed here.
			fis.close();
			mPlayer.prepare();
			 mMusicSeekBar.setMax(mPlayer.getDuration());
			isPlayButtonClicked = true;
			btn_Play.setBackgroundResource(R.drawable.pause_btn_mediap);
			btn_Stop.setEnabled(true);
			btn_Stop.setBackgroundResource(R.drawable.stop_active);
			btn_Record.setEnabled(false);
			btn_Record.setImageResource(R.drawable.deseclt_record_btn);
			mPlayer.start();
			startUpdateTimer();
			// On completion the Play icon and isPlayButtonClicked are left as set when playback
			// started.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				    mMusicSeekBar.setMax(0);
				    btn_Stop.setEnabled(false);
					btn_Stop.setBackgroundResource(R.drawable.stop_btn);
				    btn_Play.setEnabled(true);
					btn_Record.setEnabled(true);
					btn_Record.setImageResource(R.drawable.record_btn);
					
				}

			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	} 
	
	/**
	 * Creates the App/Audio folder that DownloadFileAsync writes into; mkdirs also creates missing
	 * parent folders.
	 */
	public void addDirectory(){
		File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Audio" + "/");
		if(!path.exists()) {
		    path.mkdirs();
		}
	}
	
	/**
	 * Keeps schedules with status 0 and time still left, using the same elapsed-time arithmetic as
	 * ScheduleAdapter.getView.
	 */
	public void getActiveAllScheduleList() {
		ArrayList<ScheduleModel> activescheduleList =new ArrayList<ScheduleModel>();
		ArrayList<ScheduleModel> scheduleList = database.getAllScheduleList();
		for(int j=0;j<scheduleList.size();j++){
			if(scheduleList.get(j).getStatus()==0){
			   SimpleDateFormat  format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
			   String currentDateandTime = format.format(new Date());
		       String DateTime=scheduleList.get(j).getSchedule_create_at();
		       long   futureTime   = 0;
		       long   curTime      = 0;
		       try {
		           Date fd = format.parse(DateTime);
				   futureTime   = fd.getTime();
			       Date cd = format.parse(currentDateandTime);
			       curTime = cd.getTime();
			     } catch (ParseException e) {
			            Log.e("log", e.getMessage(), e);
			     }
		        int exdiff=(int) ((curTime - futureTime)/1000);
		        int setTimeget=Integer.parseInt(scheduleList.get(j).getScheduleTimesec());
		        int setTimeSec=setTimeget-exdiff;
			    // A schedule at exactly 0 seconds left is dropped, while the adapter would show it
			    // as "0 : 00 Left".
			    if(setTimeSec>0){
			    	activescheduleList.add(scheduleList.get(j));
			    }
		    }
		}
		   // Replaces the field with a new list; any adapter built on the previous list keeps
		   // showing old data until it is rebuilt.
		   ScheduleListStore=activescheduleList;
	}
    	
}
