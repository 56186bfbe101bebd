/*
 * Lists preset audio, the user's recordings and pending schedules in one ListView, and chooses the
 * adapter by the shared tab number in AppManager.tabSelected (1 preset, 2 recorded, 3 scheduled).
 * A preset item with status 1 is first downloaded by an AsyncTask into an Audio folder on external
 * storage; the database row then gets status 0 and the local path, and later taps play that file.
 * Record starts a MediaRecorder on a temp file, and Stop asks for a name before a row is stored.
 * One MediaPlayer field serves every playback path: each play call releases the old player and
 * builds a new one, while a Timer posts the position to the SeekBar through a Handler. Schedule
 * rows are kept while their seconds count minus the time since creation is still positive, and
 * deleting one cancels its alarm by request code.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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

/**
 * Acts as the click listener for its own buttons and tabs and as the list's item listener, so
 * onClick dispatches on view id and onItemClick on the current tab number.
 */
public class PlayActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Binds the views and sets the start state: Record is enabled, and Play and Stop are disabled
	 * until an item is chosen or a recording starts. The DbHelper opened here is closed on back
	 * press or by the home-from-record case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		Typeface face = Typeface.createFromAsset(getAssets(),"HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel = (TextView) findViewById(R.id.appLabelName);
		topLabel.setTypeface(face);
		lstVwPlayList = (ListView) findViewById(R.id.listVwPlay);
		imgVwPlayTab = (ImageView) findViewById(R.id.imgVwPlayTab);
		imgVwRecordTab = (ImageView) findViewById(R.id.imgVwRecordTab);
		imgVwScheduleTab = (ImageView) findViewById(R.id.imgVwScheduleTab);
		imgVwHomeButton = (ImageView) findViewById(R.id.imgVwHomeFromPlay);
		btn_Record = (ImageView) findViewById(R.id.imgRecordButton);
		btn_Play = (ImageView) findViewById(R.id.imgPlayButton);
		btn_Stop = (ImageView) findViewById(R.id.imgStopButton);
		txVwPreset = (TextView) findViewById(R.id.TxVwPresetId);
		txVwRecorded = (TextView) findViewById(R.id.TxVwRecordedId);
		txVwScheduled = (TextView) findViewById(R.id.TxVwScheduled);
		txtCurrentPlayingName = (TextView) findViewById(R.id.txtVwCurrentPlayingTextID);
		btn_Play.setOnClickListener(this);
		btn_Record.setOnClickListener(this);
		btn_Stop.setOnClickListener(this);

		
		imgVwHomeButton.setOnClickListener(this);
		imgVwPlayTab.setOnClickListener(this);
		imgVwRecordTab.setOnClickListener(this);
		imgVwScheduleTab.setOnClickListener(this);

		// Stop starts with its idle drawable and stays off until something plays or records; Play
		// waits for a list selection.
		btn_Stop.setEnabled(false);
		btn_Stop.setBackgroundResource(R.drawable.stop_btn);
		btn_Record.setEnabled(true);
		btn_Play.setEnabled(false);
		database = new DbHelper(this);
		lstVwPlayList.setOnItemClickListener(this);

	}

	/**
	 * Builds a one-entry menu whose item id is its index, so id 0 is the Delete that
	 * onContextItemSelected handles.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("Would You like to delete");
		String[] menuItems = { "Delete" };
		for (int i = 0; i < menuItems.length; i++) {
			menu.add(Menu.NONE, i, i, menuItems[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int menuItemIndex = item.getItemId();
		switch (menuItemIndex) {
		case 0:
			// On the preset tab nothing is deleted; the menu is only unregistered, so further long
			// presses there do not open it.
			if (AppManager.tabSelected == 1) {
				unregisterForContextMenu(lstVwPlayList);
			}
			if (AppManager.tabSelected == 2) {
				// deleteItem is the position stored by the long-click listener set in
				// InitializeForRecord. The order is: audio file on storage first, then the
				// database row by its record id, then the in-memory entry.
				String recordFilePath = recordListStore.get(deleteItem)
						.getPath();
				File file = new File(recordFilePath);
				if (file.exists()) {
					file.delete();
				}
				database.deleteItemByTableName(allKeyHere.Record_tableName,
						recordListStore.get(deleteItem).getRecordId(),
						allKeyHere.Record_id);
				// Removing the entry shifts every later position down by one, so deleteItem refers
				// to a different row after this line.
				recordListStore.remove(deleteItem);
				lstVwPlayList.setAdapter(recordListAdapter);
				recordListAdapter.notifyDataSetChanged();
				registerForContextMenu(lstVwPlayList);
			} else if (AppManager.tabSelected == 3) {
				// The schedule row is removed from the database first; the matching alarm is
				// cancelled next and the list entry is dropped last.
				database.deleteItemByTableName(allKeyHere.schedule_arrayName,
						ScheduleListStore.get(deleteItem).getId(),
						allKeyHere.Schedule_schedule_id);

				// PendingIntent matching compares the intent's target and the request code, not
				// its extras, so rebuilding it with NotificationBarAlarm and the schedule id as
				// code finds an alarm registered with those same values; the extra only repeats
				// the title.
				AlarmManager alarmManager = (AlarmManager) this
						.getSystemService(ALARM_SERVICE);

				Intent intent = new Intent(getBaseContext(),
						NotificationBarAlarm.class);

				intent.putExtra("custom_msg",
						ScheduleListStore.get(deleteItem).getTitle());

				int code = ScheduleListStore.get(deleteItem).getId();

				PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
						code, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				alarmManager.cancel(pendingIntent);

				ScheduleListStore.remove(deleteItem);
				lstVwPlayList.setAdapter(scheduleAdapter);
				scheduleAdapter.notifyDataSetChanged();
				registerForContextMenu(lstVwPlayList);

			}

			break;
		}
		// Returns true for any item, so the selection counts as handled and is not passed on.
		return true;
	}

	/**
	 * Builds <external storage>/<app name>/Audio/ and creates it with parents when absent. The
	 * download task writes into this folder with createTempFile, which throws if the folder does
	 * not exist, so both play paths for presets call this first.
	 */
	public void addDirectory() {
		File path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getString(R.string.app_name)
				+ "/Audio"
				+ "/");
		if (!path.exists()) {
			path.mkdirs();

		}
	}

	/**
	 * Each resume reloads the preset and recorded lists from the database and shows the preset
	 * tab. It also handles a launch from a schedule notification.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// getExtras() is used without a null check, so the launching intent has to carry an extras
		// bundle; a missing "isNotification" key reads as false.
		Boolean isNotify = getIntent().getExtras().getBoolean(
				"isNotification");
		// This adapter wraps the list held before the reload further down; the record tab and
		// InitializeForRecord build new adapters on the reloaded list.
		recordListAdapter = new RecordListAdapter(recordListStore, this);

		mMusicSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The first resume creates the player, so later isPlaying and getDuration calls have an
		// instance to work with. A later resume keeps it with its state, so a track still playing
		// when the screen comes back stays under Play and Stop.
		if (mPlayer == null) {
			isPlayButtonClicked = false;
			mPlayer = new MediaPlayer();
			// A max of 0 keeps the bar empty until a track is prepared and its duration in
			// milliseconds becomes the max.
			mMusicSeekBar.setMax(0);
		}
		mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only drags by the user seek. Progress set by the timer arrives with fromUser
				// false, so update() never feeds back into seekTo.
				if (fromUser)
					mPlayer.seekTo(progress);
			}
		});
		audioList = database.getAllAudioPlay();
		recordListStore = database.getAllAudioRecord();
		txVwPreset.setTextColor(getResources().getColor(R.color.tabSelecteded));
		AppManager.tabSelected = 1;
		playListAdapter = new PlayListAdapter(audioList, this);
		lstVwPlayList.setAdapter(playListAdapter);
		lstVwPlayList.setOnItemClickListener(this);
		scheduleAdapter = new ScheduleAdapter(ScheduleListStore, this);
		// A notification launch carries the schedule id in "shcedule_row"; only ids above 0 are
		// played. playScheduledMedia also deletes the schedule row it finds, before this status
		// update runs.
		if(isNotify){
			int row = getIntent().getExtras().getInt("shcedule_row");
			if (row > 0) {
				playScheduledMedia(row);
				database.updateStatus(allKeyHere.schedule_arrayName, row, 1);

			}			
		}
		
	}

	/**
	 * Closes the database, stops any playback, cancels the progress timer and releases the player.
	 * mPlayer has to be non-null here; the field keeps the released object.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		database.close();
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		stopTimer();
		mPlayer.release();
	}

	/**
	 * Dispatches on the clicked view's id. Playback state is carried by two flags:
	 * isPlayButtonClicked (true while Play acts as pause) and recordflag (false while a recording
	 * runs).
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgVwHomeFromPlay:
			// The home button stops and releases the player before finishing; nulling the field
			// marks it gone for any later access.
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;

			}

			this.finish();
			break;
		case R.id.imgRecordButton:
			// Record first switches the list to the recordings, so the entry added after naming
			// appears in the list being shown.
			InitializeForRecord();

			btn_Play.setBackgroundResource(R.drawable.play_logo_media);
			btn_Play.setEnabled(false);

			btn_Record.setImageResource(R.drawable.deseclt_record_btn);
			btn_Record.setEnabled(false);
			btn_Stop.setBackgroundResource(R.drawable.stop_active);
			btn_Stop.setEnabled(true);
			// recordflag false marks a running recording, and isPlayButtonClicked false sends the
			// next Stop press into the branch that stops the recorder.
			recordflag = false;
			isPlayButtonClicked = false;
			// The prefix is "Record_" followed by the local time as yyMMddHHmmss plus the zone
			// offset, for example twelve digits then "+0100"; createTempFile later adds random
			// digits and ".mp3".
			String recordName = "Record_" + getDateTime();
			Toast.makeText(this, "Record Start... ", Toast.LENGTH_SHORT)
					.show();
			File root = Environment.getExternalStorageDirectory();
			// Without write access to the storage root no recorder is created, and the only
			// feedback is the toast.
			if (root.canWrite()) {
				try {
					// An earlier recorder is released first, so only one MediaRecorder holds the
					// microphone at a time.
					if (recorder != null) {
						recorder.release();
						recorder = null;
					}

					recorder = new MediaRecorder();
					// MediaRecorder requires this order: source, output format, encoder, output
					// file, then prepare and start. A different order throws
					// IllegalStateException, which the catch below turns into the idle state.
					recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					File path = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/"
							+ getString(R.string.app_name)
							+ "/Record"
							+ "/");
					path.mkdirs();
					// createTempFile puts random digits between the prefix and ".mp3", so two
					// recordings in the same second still get separate files; the prefix must be
					// at least three characters, which "Record_" meets.
					audioFile = File.createTempFile(recordName, ".mp3", path);
					recorder.setOutputFile(audioFile.getAbsolutePath());
					recorder.prepare();
					recorder.start();
				} catch (Exception e) {
					// The microphone is busy or the recorder could not be set up: nothing is
					// recorded, the user is told and Record and Stop go back to idle.
					e.printStackTrace();
					if (recorder != null) {
						recorder.release();
						recorder = null;
					}
					recordflag = true;
					btn_Record.setImageResource(R.drawable.record_btn);
					btn_Record.setEnabled(true);
					btn_Stop.setBackgroundResource(R.drawable.stop_btn);
					btn_Stop.setEnabled(false);
					Toast.makeText(this, "Recording is not available.",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "Please insert sdcard", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// While isPlayButtonClicked is false, Play starts the remembered item from the list named
		// by itemSelectedFrom (1 preset, 2 recorded); with 0 nothing happens. While it is true,
		// Play pauses.
		case R.id.imgPlayButton:
			if (!isPlayButtonClicked) {
			
				if(itemSelectedFrom == 2){
					playSelectedRecord(itemSelected);
				}else
				if(itemSelectedFrom==1){
					playSelectedAudio(itemSelected);
				}
				
			} else {
				if (mPlayer != null) {
					// pause keeps the position, but the next Play calls a play method that builds
					// a new player, so that item starts again from the beginning.
					mPlayer.pause();
				}
				
				btn_Stop.setEnabled(false);
				btn_Stop.setBackgroundResource(R.drawable.stop_btn);

				btn_Play.setBackgroundResource(R.drawable.play_green);
				isPlayButtonClicked = false;

			}
			break;
		case R.id.imgStopButton:
			// Stop during playback: the buttons go back to idle, the position is reset to 0, and
			// the timer and bar are cleared.
			if (isPlayButtonClicked == true) {

				btn_Stop.setEnabled(false);
				btn_Stop.setBackgroundResource(R.drawable.stop_btn);

				btn_Play.setEnabled(true);
				btn_Record.setEnabled(true);
				btn_Play.setBackgroundResource(R.drawable.play_logo_media);
				btn_Record.setImageResource(R.drawable.record_btn);
				// Paused rather than stopped, so seekTo stays valid; the next Play starts the item
				// again.
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				}
				mPlayer.seekTo(0);
				isPlayButtonClicked = false;
				stopTimer();
				mMusicSeekBar.setProgress(0);
			} else {
				// Reached when nothing is playing: either a recording is running or the player is
				// paused or idle. Play turns green only when a list item was chosen before.
				btn_Stop.setEnabled(false);
				btn_Stop.setBackgroundResource(R.drawable.stop_btn);

				if(itemSelectedFrom>0){
					btn_Play.setBackgroundResource(R.drawable.play_green);
				}
				

				btn_Play.setEnabled(true);
				btn_Record.setEnabled(true);

				btn_Record.setImageResource(R.drawable.record_btn);

				// recordflag false means Record started a recorder that has not been stopped yet.
				if (recordflag == false) {
					if (recorder != null) {
						try {
							recorder.stop();
						} catch (RuntimeException e) {
							// stop() throws when no audio was captured yet: the empty file is
							// dropped and no name is asked for.
							recorder.release();
							audioFile.delete();
							recordflag = true;
							Toast.makeText(this, "Nothing was recorded.",
									Toast.LENGTH_SHORT).show();
							break;
						}
						recorder.release();
					}
					// A player still sounding during the recording is released here before the
					// name dialog opens.
					if (mPlayer.isPlaying()) {
						mPlayer.release();
					}

					// Asks for a display name for the new recording; the file itself already
					// exists at audioFile.
					final AlertDialog.Builder alert = new AlertDialog.Builder(
							this);

					alert.setTitle("Stopp Bulimi");
					alert.setMessage("Please enter Recorded File Name");

					// Set an EditText view to get user input
					final EditText input = new EditText(this);
					input.setHint("Enter Recorded File Name");
					alert.setView(input);

					// The buttons get null listeners and are replaced after show(), because
					// getButton returns null before the dialog is shown; with its own listener, OK
					// keeps the dialog open when the name is empty.
					alert.setPositiveButton("ok", null);
					alert.setNegativeButton("Cancel", null);

					final AlertDialog dialog = alert.create();

					dialog.show();

					dialog.getButton(AlertDialog.BUTTON_POSITIVE)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									// An empty name only shows a toast and leaves the dialog up. A
									// non-empty name adds the model to the list, stores the row,
									// and puts the returned id on the same object, which the
									// Delete path later uses.
									String value = input.getText().toString();
									RecordModel recordModel = new RecordModel();
									if (value.length() > 0) {
										recordModel.setTitle(value);
										recordModel.setPath(audioFile
												.toString());

										recordListStore.add(recordModel);
										recordModel.setRecordId(database.createRecord(recordModel));
										recordListAdapter
												.notifyDataSetChanged();
										dialog.dismiss();
									} else {
										Toast.makeText(
												PlayActivity.this,
												"Please give a name for your recorded audio or you can Cancel.",
												Toast.LENGTH_LONG).show();
									}

								}

							});

					dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel deletes the recorded file and creates no row, so the
									// recording is gone.
									String recordFilePath = audioFile
											.toString();
									File file = new File(recordFilePath);
									if (file.exists()) {
										file.delete();
									}

									dialog.dismiss();
								}
							});

					// The flag is reset right after the dialog opens, before the user answers, so
					// the next Stop takes the player branch even while the dialog is still up.
					recordflag = true;
				} else {
					// With no recording running, Stop rewinds the paused player, stops the timer
					// and empties the bar.
					mPlayer.pause();
					mPlayer.seekTo(0);
					stopTimer();
					mMusicSeekBar.setProgress(0);

				}
			}

			break;
		// Presets cannot be deleted, so the long-click listener and the context menu are both
		// turned off before the preset list is loaded.
		case R.id.imgVwPlayTab:
			lstVwPlayList.setOnItemLongClickListener(null);
			unregisterForContextMenu(lstVwPlayList);
			InitializeForPreset();
			txVwPreset.setTextColor(getResources().getColor(
					R.color.tabSelecteded));
			txVwRecorded.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));
			txVwScheduled.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));

			break;
		case R.id.imgVwRecordTab:
		
			// InitializeForRecord reloads both lists and registers the menu; the adapter is then
			// built again on the same reloaded list.
			InitializeForRecord();
			txVwPreset.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));
			txVwRecorded.setTextColor(getResources().getColor(
					R.color.tabSelecteded));
			txVwScheduled.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));
			recordListAdapter = new RecordListAdapter(recordListStore, this);
			lstVwPlayList.setAdapter(recordListAdapter);
			AppManager.tabSelected = 2;

			break;
		// The schedule list is rebuilt from the database with only unexpired rows and gets a new
		// adapter, because the old adapter still holds the previous list object.
		case R.id.imgVwScheduleTab:
		
			txVwPreset.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));
			txVwRecorded.setTextColor(getResources().getColor(
					R.color.tabUnselecteded));
			txVwScheduled.setTextColor(getResources().getColor(
					R.color.tabSelecteded));
			AppManager.tabSelected = 3;
			getActiveAllScheduleList();
			scheduleAdapter = new ScheduleAdapter(ScheduleListStore, this);
			lstVwPlayList.setAdapter(scheduleAdapter);
			unregisterForContextMenu(lstVwPlayList);

			break;
		case R.id.imgVwHomeFromRecord:
			this.finish();
			database.close();
			break;

		}

	}

	/**
	 * Formats the current time in the default zone; only the recording file prefix uses it.
	 */
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmssZ",
				Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * isTimerRunning stops a second Timer from starting while one runs. The daemon Timer ticks
	 * every 300 ms after a 300 ms delay, and each tick posts update() through mHandler, so the
	 * SeekBar is changed on the main thread.
	 */
	protected void startUpdateTimer() {
		if (!isTimerRunning) {
			mTimer = new Timer(true);
			try {
				isTimerRunning = true;
				mTimer.schedule(new UpdateTimerTask(), 300, 300);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows the recordings with delete support: the bar is emptied, both lists are reloaded, the
	 * record tab becomes current, and long presses open the Delete menu.
	 */
	public void InitializeForRecord() {
		mMusicSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		mMusicSeekBar.setMax(0);
		audioList = database.getAllAudioPlay();
		recordListStore = database.getAllAudioRecord();
		AppManager.tabSelected = 2;
		txVwRecorded.setTextColor(getResources().getColor(
				R.color.tabSelecteded));
		recordListAdapter = new RecordListAdapter(recordListStore, this);
		lstVwPlayList.setAdapter(recordListAdapter);
		registerForContextMenu(lstVwPlayList);
		lstVwPlayList.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The long-pressed position is saved for onContextItemSelected, and returning true
				// consumes the press so no item click follows it.
				deleteItem = position;
				parent.showContextMenu();
				return true;
			}
		});
	}

	/**
	 * Shows the preset list. isPlayButtonClicked set to true makes the next Play press pause, and
	 * recordflag true makes Stop reset the player rather than stop a recorder. mPlayer must be
	 * non-null for getDuration, which onResume ensures.
	 */
	public void InitializeForPreset() {
		btn_Play.setBackgroundResource(R.drawable.play_logo_media);
		isPlayButtonClicked = true;
		recordflag = true;
		mMusicSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		mMusicSeekBar.setMax(mPlayer.getDuration());
		audioList = database.getAllAudioPlay();
		recordListStore = database.getAllAudioRecord();
		txVwPreset.setTextColor(getResources().getColor(R.color.tabSelecteded));
		AppManager.tabSelected = 1;
		playListAdapter = new PlayListAdapter(audioList, this);
		lstVwPlayList.setAdapter(playListAdapter);
		lstVwPlayList.setOnItemClickListener(this);
	}

	/**
	 * Cancels and purges the Timer and drops it. A cancelled Timer cannot take new tasks, so
	 * nulling it and clearing the flag lets startUpdateTimer create a fresh one.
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
	 * Both values are in milliseconds, since the bar's max is set from getDuration; a position of
	 * 30,000 on a 60,000 max fills half the bar.
	 */
	protected void update() {
		mMusicSeekBar.setProgress(mPlayer.getCurrentPosition());
	}

	/**
	 * Path of the file the current download writes. The worker thread sets it, while onPostExecute
	 * and the progress dialog's Cancel read it.
	 */
	String newAudioPath = "";
	DbHelper database;
	DownloadFileAsync doanloadFileAsy;
	TextView txtCurrentPlayingName;
	/**
	 * Created when the activity object is built on the main thread, so posted runnables run there.
	 */
	protected Handler mHandler = new Handler();
	/**
	 * Rows for preset audio. Status 1 marks an item still on the server, shown as "New"; status 0
	 * marks a local file that can be scheduled.
	 */
	public class PlayListAdapter extends BaseAdapter {

		private ArrayList<AudioModel> playlist = new ArrayList<AudioModel>();
		private LayoutInflater inflater = null;

		private Activity activity;

		/**
		 * Both holder fields are looked up from listRowPlayingOrNew, so they refer to the same
		 * TextView.
		 */
		private class ViewHolderItem {
			TextView textViewItem;
			TextView textViewNew;
		}

		public PlayListAdapter(ArrayList<AudioModel> playlist, Activity activity) {
			super();
			this.playlist = playlist;
			this.activity = activity;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return playlist.size();
		}

		public Object getItem(int position) {
			return playlist.get(position);
		}

		public long getItemId(int position) {
			// The id is just the position; the rows have no stable ids.
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			ViewHolderItem vHolder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_playlist, null);
				vHolder = new ViewHolderItem();
				vHolder.textViewItem = (TextView) vi
						.findViewById(R.id.listRowPlayingOrNew);
				vHolder.textViewNew = (TextView) vi
						.findViewById(R.id.listRowPlayingOrNew);
				vi.setTag(vHolder);
			} else {
				vHolder = (ViewHolderItem) vi.getTag();
			}

			TextView playRecordName = (TextView) vi
					.findViewById(R.id.listRowPlayRecord);

			ImageView imgVwSchedule = (ImageView) vi
					.findViewById(R.id.listRowScheduleButton);
			// The schedule button opens ScheduleActivity only for downloaded items (status 0). The
			// item and its position are handed over through static AppManager fields, with
			// activityFrom 1 marking a preset.
			imgVwSchedule.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if (playlist.get(position).getStatus() == 0) {
						AppManager.activityFrom = 1;
						AppManager.rowNumber = position;
						AppManager.selectedPlay = playlist.get(position);
						Intent scheduleActivity = new Intent(activity,
								ScheduleActivity.class);
						activity.startActivity(scheduleActivity);
					}

				}
			});
			ImageView playAudio = (ImageView) vi
					.findViewById(R.id.listRowPlayButton);

			// The row's play button makes sure the Audio folder exists and records the item as the
			// Play target, then downloads or plays it.
			playAudio.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					addDirectory();
					itemSelectedFrom = 1;
					itemSelected = position;
					DownLoadOrPlay(position);
				}
			});
			// The "New" label and its tag are set only on the preset tab; on the other tabs the
			// label is cleared.
			if (AppManager.tabSelected == 1) {

				if (playlist.get(position).getStatus() == 1) {
					vHolder.textViewNew.setText("New");
				} else {
					vHolder.textViewNew.setText("");
				}
				vHolder.textViewItem.setTag(position);

			} else {
				vHolder.textViewItem.setText("");
			}

			playRecordName.setText(playlist.get(position).getTitle());

			return vi;
		}
	}

	/**
	 * Rows for the user's recordings, built from the same row layout as the presets but without
	 * the "New" label.
	 */
	public class RecordListAdapter extends BaseAdapter {

		private ArrayList<RecordModel> playlist = new ArrayList<RecordModel>();
		private LayoutInflater inflater = null;

		private Activity activity;

		private class ViewHolderItem {
			TextView textViewItem;
		}

		public RecordListAdapter(ArrayList<RecordModel> playlist,
				Activity activity) {
			super();
			this.playlist = playlist;
			this.activity = activity;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return playlist.size();
		}

		public Object getItem(int position) {
			return playlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			ViewHolderItem vHolder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_playlist, null);
				vHolder = new ViewHolderItem();
				vHolder.textViewItem = (TextView) vi
						.findViewById(R.id.listRowPlayingOrNew);
				vi.setTag(vHolder);
			} else {
				vHolder = (ViewHolderItem) vi.getTag();
			}

			TextView playRecordName = (TextView) vi
					.findViewById(R.id.listRowPlayRecord);

			ImageView imgVwSchedule = (ImageView) vi
					.findViewById(R.id.listRowScheduleButton);
			// Unlike presets, any recording can be scheduled; activityFrom 0 tells
			// ScheduleActivity to read AppManager.selectedRecord.
			imgVwSchedule.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					AppManager.activityFrom= 0;
					AppManager.rowNumber = position;
					AppManager.selectedRecord = playlist.get(position);
					Intent scheduleActivity = new Intent(activity,
							ScheduleActivity.class);
					activity.startActivity(scheduleActivity);

				}
			});
			ImageView playRecorded = (ImageView) vi
					.findViewById(R.id.listRowPlayButton);

			// Remembers the row as the Play target for recordings and plays its file at once.
			playRecorded.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					itemSelectedFrom = 2;
					itemSelected = position;
					playSelectedRecord(position);

				}
			});
			if (!(AppManager.tabSelected == 1)) {
				vHolder.textViewItem.setText("");
			}

			playRecordName.setText(playlist.get(position).getTitle());

			return vi;
		}
	}

	/**
	 * recordflag starts false, so a Stop press before any recording with the player idle takes the
	 * recorder branch. isPlayButtonClicked starts true, and the first onResume sets it false.
	 */
	boolean recordflag = false;
	boolean isPlayButtonClicked = true;
	boolean isAlert = false;
	MediaRecorder recorder;
	MediaPlayer mPlayer;
	File audioFile;
	ListView lstVwPlayList;
	PlayListAdapter playListAdapter;
	RecordListAdapter recordListAdapter;
	
	ScheduleAdapter scheduleAdapter;
	ImageView btn_Stop, btn_Record, btn_Play, imgVwPlayTab, imgVwRecordTab,
			imgVwScheduleTab, imgVwHomeButton;
	TextView txVwPreset, txVwRecorded, txVwScheduled;
	SeekBar mMusicSeekBar;
	/**
	 * Set while a Timer is scheduled; startUpdateTimer and stopTimer keep it in step with mTimer.
	 */
	private boolean isTimerRunning = false;
	protected Timer mTimer;
	int volume = 1;
	ArrayList<AudioModel> audioList = new ArrayList<AudioModel>();
	ArrayList<RecordModel> recordListStore = new ArrayList<RecordModel>();
	ArrayList<ScheduleModel> ScheduleListStore = new ArrayList<ScheduleModel>();
	AllKeyName allKeyHere = new AllKeyName();
	/**
	 * Runs on the Timer's own thread and only hands update() to the main thread. Exceptions from
	 * update(), for example on a released player, are swallowed so the ticks continue.
	 */
	protected class UpdateTimerTask extends TimerTask {

		public void run() {

			mHandler.post(new Runnable() {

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
	 * Database id of the preset being downloaded, set before the task starts and read by
	 * onPostExecute.
	 */
	int GlobalAudioId = 0;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
    int  itemSelected=0;
    int itemSelectedFrom = 0;
    /**
     * -1 until a long press on a recording stores a position.
     */
    int deleteItem = -1;
	/**
	 * Tab 1 downloads or plays a preset and tab 2 plays a recording; the schedule tab has no case,
	 * so taps there do nothing. Each tap stores the position as the Play target.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		itemSelected = position;
		playListAdapter.notifyDataSetChanged();
		switch (AppManager.tabSelected) {
		case 1:
			addDirectory();
			btn_Play.setEnabled(true); 
			// Play is switched to pause mode before the item starts; DownLoadOrPlay may only start
			// a download, and then nothing is playing yet.
			isPlayButtonClicked = true;	
			txtCurrentPlayingName.setText("  "+audioList.get(position).getTitle());			
			btn_Play.setBackgroundResource(R.drawable.play_green);
			itemSelectedFrom = 1;
			DownLoadOrPlay(position);
			AppManager.nowPlayingPlayList = position;
			playListAdapter.notifyDataSetChanged();
			break;
		case 2:
			
			btn_Play.setEnabled(true);
			isPlayButtonClicked = true;
			txtCurrentPlayingName.setText("  "+recordListStore.get(position).getTitle());
			btn_Play.setBackgroundResource(R.drawable.play_green);
			itemSelectedFrom = 2;
			playSelectedRecord(position);
			AppManager.nowPlayingRecordedList = position;
			recordListAdapter.notifyDataSetChanged();
			break;
	

		}

	}

	/**
	 * Status 1 means the file still has to be fetched: playback is stopped and a download starts
	 * when a network exists, without playing afterwards. Any other status plays the stored local
	 * path.
	 */
	public void DownLoadOrPlay(int position) {
		
		if (audioList.get(position).getStatus() == 1) {
			 if(mPlayer.isPlaying()){
	         	 mPlayer.stop();
	          }

			GlobalAudioId = audioList.get(position).getId();
			final String urllink = audioList.get(position).getFile();
			if (isNetworkAvailable()) {
				doanloadFileAsy = new DownloadFileAsync();
				doanloadFileAsy.execute(urllink);
		   }else {
				 Toast.makeText(getApplicationContext(), "Please check your device network connectivity!", Toast.LENGTH_LONG).show();

			}

		} else {
			playSelectedAudio(position);
		}
	}

	/**
	 * Returns true when any active network exists; it does not check whether that network is
	 * connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	
	/**
	 * Fetches a preset into the Audio folder on a worker thread, reports percent progress to the
	 * dialog on the UI thread, and marks the item as downloaded only when the file exists
	 * afterwards.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
	   
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // Cleared until this download has its own file, so neither Cancel nor onPostExecute
	        // acts on an earlier download's file.
	        newAudioPath = "";
	        // showDialog creates the dialog through onCreateDialog on its first use and shows the
	        // cached one after that.
	        showDialog(DIALOG_DOWNLOAD_PROGRESS);
	    }
	    @Override
	    protected void onCancelled() {	        
	        super.onCancelled();
	    }
	    @Override
	    protected String doInBackground(String... aurl) {
	        int count;
	        try{ 
	            // Only spaces are encoded as %20; other characters in the URL are passed to URL
	            // unchanged.
	            String urlWithSpace =  aurl[0].replaceAll(" ", "%20");	
	            URL url = new URL(urlWithSpace);
	            URLConnection conexion = url.openConnection();
	            conexion.connect(); 
	            int lenghtOfFile = conexion.getContentLength();
	            // When the server sends no length, 1,000,000 bytes is used as a nominal size, so
	            // the percent can pass 100: 1,500,000 bytes read gives 150.
	            if (lenghtOfFile == -1) {
	                lenghtOfFile = 1000000;
	            }
	            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
	                    + "/"
	                    + getString(R.string.app_name)
	                    + "/Audio"
	                    + "/");
	            // The file name comes from the title at itemSelected, read on the worker thread,
	            // with spaces replaced. createTempFile throws for a prefix shorter than three
	            // characters, and the catch below handles that.
	            String audioName = audioList.get(itemSelected).getTitle();
	            audioName = audioName.replaceAll(" ", "ss");
				File outPut= File.createTempFile(audioName,".mp3", path);
				newAudioPath = outPut.getAbsolutePath();
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(outPut);

	            byte data[] = new byte[4096];
	            long total = 0;

	            // isCancelled is checked once per 4096-byte chunk. cancel(true) also interrupts
	            // the thread, which can end a blocking read with an exception that reaches the
	            // catch.
	            while ((count = input.read(data)) != -1) {
	               if(isCancelled()){
	            	   break;
	               }
	                total += count;
	                // total is a long, so total*100 does not overflow for large files. For
	                // example, 409,600 bytes of 4,096,000 gives 10.
	                publishProgress(""+(int)((total*100) / lenghtOfFile));
	                output.write( data, 0, count);
	            }

	            output.flush();
	            output.close();
	            input.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	            // A failed download leaves no file, so onPostExecute does not mark it done.
	            new File(newAudioPath).delete();
	        }
	        return null;
	    }
	    /**
	     * Runs on the UI thread with the string passed to publishProgress, which holds a whole
	     * number.
	     */
	    protected void onProgressUpdate(String... progress) {
	         Log.d("ANDRO_ASYNC",progress[0]);
	         mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	    }

	    
	    @Override
	    protected void onPostExecute(String unused) {
	    	
	    	 // Success is judged only by whether the file exists. After cancel(true), onCancelled
	    	 // runs instead of this method, so a cancelled download is never marked as done.
	    	 File file = new  File(newAudioPath);
	         if(file.exists()){
	        	 // Status 0 and the local path replace the server entry both in memory and in the
	        	 // database, so later taps play the file instead of downloading it again.
	        	 audioList.get(itemSelected).setStatus(0);
	 			database.updateStatus(allKeyHere.AudioPlay_arrayName, GlobalAudioId, 0);
	 			database.updateAudioPath(GlobalAudioId, newAudioPath);				
	 			audioList.get(itemSelected).setFile(newAudioPath);
	 			playListAdapter.notifyDataSetChanged();
	          }

	        dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
	       
	    }
	    
	   
	}

	/**
	 * The progress dialog is built once and reused for every download. Its Cancel listener reads
	 * doanloadFileAsy and newAudioPath when clicked, so it acts on the most recent task.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {	
	    switch (id) {
	    case DIALOG_DOWNLOAD_PROGRESS: 
	        mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setMessage("Downloading file.. Please Wait.");
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setMax(100);
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        // Back cannot close the dialog; only Cancel or the end of the download does.
	        mProgressDialog.setCancelable(false);	
	        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
	                  "Cancel", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	            	  File file = new  File(newAudioPath);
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
	 * Plays a recording from the start. The file is opened before the old player is released, so a
	 * missing file throws FileNotFoundException (an IOException), which is only logged, and the
	 * current player is not touched.
	 */
	public void playSelectedRecord(int position) {
		try {
			String audioPath = recordListStore.get(position).getPath();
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

			// prepare() blocks until the local file is ready, so getDuration on the next line
			// returns the length in milliseconds.
			mPlayer.prepare();
			mMusicSeekBar.setMax(mPlayer.getDuration());
			btn_Play.setEnabled(true);
			btn_Play.setBackgroundResource(R.drawable.pause_btn_mediap);
			isPlayButtonClicked = true;
			btn_Stop.setEnabled(true);
			btn_Stop.setBackgroundResource(R.drawable.stop_active);
			btn_Record.setEnabled(false);
			btn_Record.setImageResource(R.drawable.deseclt_record_btn);

			mPlayer.start();
			// A timer that is already running is kept, so playing a new item does not start a
			// second one.
			startUpdateTimer();


			// At the end of the track the buttons go back to idle and isPlayButtonClicked becomes
			// false, so the next Play starts the item again; the bar's max becomes 0 while the
			// timer keeps running.
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void	onCompletion (MediaPlayer mp){
					mMusicSeekBar.setMax(0);
					btn_Stop.setEnabled(false);
					btn_Play.setBackgroundResource(R.drawable.play_green);
					btn_Stop.setBackgroundResource(R.drawable.stop_btn);
					btn_Play.setEnabled(true);
					btn_Record.setEnabled(true);
					btn_Record.setImageResource(R.drawable.record_btn);
					isPlayButtonClicked = false;
					
				};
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
	 * Plays a preset from its stored path. That path is a local file only after a download; before
	 * that it holds the server entry, FileInputStream throws, and only the log shows it.
	 */
	public void playSelectedAudio(int position) {
		try {
			
			String audioPath = audioList.get(position).getFile();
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

			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void	onCompletion (MediaPlayer mp){
					mMusicSeekBar.setMax(0);
					btn_Stop.setEnabled(false);
					btn_Play.setBackgroundResource(R.drawable.play_green);
					isPlayButtonClicked = false;
					btn_Stop.setBackgroundResource(R.drawable.stop_btn);
					btn_Play.setEnabled(true);
					btn_Record.setEnabled(true);
					btn_Record.setImageResource(R.drawable.record_btn);
				};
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
	 * Looks the id up in a fresh list from the database; the local variable hides the field, so
	 * the displayed schedule list does not change. A match deletes the schedule row before
	 * playing, and no match leaves the path empty, so nothing plays.
	 */
	public void playScheduledMedia(int id) {
		ArrayList<ScheduleModel> ScheduleListStore = database.getAllScheduleList();
		String audioPath = "";
		for (int i = 0; i < ScheduleListStore.size(); i++) {
			if (ScheduleListStore.get(i).getId() == id) {
				audioPath = ScheduleListStore.get(i).getScheduleFile();
				database.deleteItemByTableName(allKeyHere.schedule_arrayName, id,
						allKeyHere.Schedule_schedule_id);		
				break;
			}

		}
		
		
		// Playback follows the same steps as playSelectedAudio: open the file, replace the player,
		// prepare, start, then reset the buttons when the track ends.
		if (!audioPath.equals("")) {
			
			try {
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

				mPlayer.setOnCompletionListener(new OnCompletionListener() {
					public void	onCompletion (MediaPlayer mp){
						mMusicSeekBar.setMax(0);
						btn_Play.setBackgroundResource(R.drawable.play_green);
						isPlayButtonClicked = false;
					
						btn_Stop.setEnabled(false);
						btn_Stop.setBackgroundResource(R.drawable.stop_btn);
						btn_Play.setEnabled(true);
						btn_Record.setEnabled(true);

						btn_Record.setImageResource(R.drawable.record_btn);
						
					};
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
	}
	
	/**
	 * Keeps schedules whose status is 0 and whose remaining seconds are above zero. The remaining
	 * time is the stored seconds count minus the seconds since the creation time. Example: created
	 * 90 s ago with "300" leaves 210 and the row is kept; with "60" it leaves -30 and the row is
	 * dropped.
	 */
	public void getActiveAllScheduleList() {
		ArrayList<ScheduleModel> activescheduleList=new ArrayList<ScheduleModel>();
		
		ArrayList<ScheduleModel> scheduleRecList = database.getAllScheduleList();
		for (int j = 0; j < scheduleRecList.size(); j++) {
			if (scheduleRecList.get(j).getStatus()== 0) {
				// Both timestamps use this pattern in the default zone and locale. The current
				// time is formatted and parsed again, which drops its milliseconds before the
				// difference is taken.
				SimpleDateFormat zDateFormatL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				  String currentDateandTime = zDateFormatL.format(new Date());
				  String DateTime = scheduleRecList.get(j).getSchedule_create_at(); 
				 
				  long futureTime=0, curTime=0;
				  try { 
					  Date fd = zDateFormatL.parse(DateTime);
					  futureTime = fd.getTime();
					  Date cd = zDateFormatL.parse(currentDateandTime); 
					  curTime = cd.getTime();
					  }
				catch(ParseException e) {       
					Log.e("log", e.getMessage(), e);    
				}
				
				// seconds elapsed since the schedule was created
				int exdiff = (int) ((curTime - futureTime) / 1000);
			
				// The seconds count is stored as text; parseInt throws NumberFormatException for
				// non-numeric text, and nothing here catches it.
				int setTimeget = Integer.parseInt(scheduleRecList.get(j).getScheduleTimesec());
				int setTimeSec = setTimeget - exdiff;
				
				
				if (setTimeSec > 0) {
				
					activescheduleList.add(scheduleRecList.get(j));				
				
				}	
			}
		}
		// Replaces the field with a new list, so an adapter built earlier still shows the old one
		// until a new adapter is made.
		ScheduleListStore = activescheduleList;
	}
	
	
	/**
	 * Shows each pending schedule's title and remaining time. The time is computed again on every
	 * getView, so it changes only when the list redraws.
	 */
	public class ScheduleAdapter extends BaseAdapter {

		private ArrayList<ScheduleModel> scheduleList;
		private LayoutInflater  inflater = null;
		private Activity activity;
		

		public ScheduleAdapter(ArrayList<ScheduleModel> scheduleList,
				Activity activity) {
			super();
			this.scheduleList = scheduleList;
			this.activity = activity;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return scheduleList.size();
		}

		public Object getItem(int position) {
			return scheduleList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_schedule_list, null);

			}
			// The same elapsed-time calculation as getActiveAllScheduleList, with the result
			// clamped at zero.
			SimpleDateFormat zDateFormatL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  String currentDateandTime = zDateFormatL.format(new Date());
			  String DateTime = scheduleList.get(position).getSchedule_create_at(); 
			 
			  long futureTime=0, curTime=0;
			  try { 
				  Date fd = zDateFormatL.parse(DateTime);
				  futureTime = fd.getTime();
				  Date cd = zDateFormatL.parse(currentDateandTime); 
				  curTime = cd.getTime();
				  }
			catch(ParseException e) {       
				Log.e("log", e.getMessage(), e);    
			}
			
			int exdiff = (int) ((curTime - futureTime) / 1000);
		
			int setTimeget = Integer.parseInt(scheduleList.get(position).getScheduleTimesec());
			// A schedule whose time has run out shows 0 : 00 until the list drops it.
			int setTimeSec = Math.max(setTimeget - exdiff, 0);
			 // Seconds are dropped and hours wrap at 24. For example, 3725 s gives hours 1 and
			 // minutes 2, shown as "1 : 02 Left", and 90000 s (25 h) shows "1 : 00 Left".
			 int minutes = (setTimeSec / 60) % 60;
			int hours = (setTimeSec / (3600)) % 24;
	
			String scheduleText;
			// The minutes are padded to two digits, so 0 shows as "00" and 5 as "05".
			if(minutes == 0){
				scheduleText = hours +" : " +"00"+" Left";
			}
			else if(minutes<10){
				scheduleText = hours +" : " +"0"+minutes+" Left";
			}else{
				scheduleText = hours +" : " +minutes+" Left";
			}
			
			

			TextView ScheduleName = (TextView) vi
					.findViewById(R.id.listRowScheduleName);

			TextView ScheduleTimeToLeft = (TextView) vi.findViewById(R.id.listRowScheduleTime);

			ScheduleName.setText(scheduleList.get(position).getTitle());
			ScheduleTimeToLeft.setText(scheduleText);

			return vi;
		}
	}

	

}
