/*
 * Each test runs twice, on PlayActivity and on RecordActivity, each after a full splash sync from
 * a fresh content copy so the database holds the synced presets. Tests drive the tabs through the
 * shared listVwPlay list and the play, stop and record buttons. They then check the MediaPlayer
 * read from the private mPlayer field, button backgrounds, toasts, dialogs, files on disk and
 * DbHelper rows. Two MediaRecorder shadows make stop or start throw, to cover an empty recording
 * and a busy microphone.
 */
package com.Android.stopbulimia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.RecordModel;
import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.Model.DbHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Presets, recording, playing and deleting a clip, and the schedule tab, on the Play and Record
 * screens.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AudioTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// Each array is one parameter set, and name {0} puts the screen class into the test name.
		return Arrays.asList(new Object[] { PlayActivity.class }, new Object[] { RecordActivity.class });
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	final Class<? extends Activity> screenClass;
	AppTestSupport app;
	DbHelper db;
	ActivityController<? extends Activity> controller;
	Activity screen;

	/**
	 * The parameterized runner calls this once per entry of screens.
	 */
	public AudioTest(Class<? extends Activity> screenClass) {
		this.screenClass = screenClass;
	}

	@Before
	public void setUp() throws Exception {
		app = new AppTestSupport(temp.getRoot());
		AppTestSupport.launchSplash();
		db = new DbHelper(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
		// The screen reads isNotification from its intent, so false is passed explicitly.
		intent.putExtra("isNotification", false);
		// setup runs create, start and resume, so click listeners are in place before any test
		// clicks.
		controller = Robolectric.buildActivity(screenClass, intent).setup();
		screen = controller.get();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	private void tapRow(int tab, int position) {
		// All tabs fill the same listVwPlay, so position counts rows of the tab just selected.
		click(tab);
		((ListView) screen.findViewById(R.id.listVwPlay)).performItemClick(null, position, position);
	}

	private MediaPlayer player() {
		return AppTestSupport.field(screen, "mPlayer");
	}

	private int background(int id) {
		// Gives the drawable resource the background came from, or -1 for one not built from a
		// resource.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void newPresetDownloadsThenPlaysPausesAndStops() {
		// Row 0 of the play tab is a new preset with status 1, so this tap downloads it instead of
		// playing.
		tapRow(R.id.imgVwPlayTab, 0);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// The dialog closes when the background download ends. waitUntil pumps the main looper so
		// that callback can run.
		AppTestSupport.waitUntil(() -> !progress.isShowing());

		AudioModel preset = db.getAllAudioPlay().get(0);
		assertEquals(0, preset.getStatus());
		File local = new File(preset.getFile());
		// A finished download moves the file column from the server URL to this local folder on
		// external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Stopp Bulimi/Audio"), local.getParentFile());
		// A length equal to the served file shows the whole body was written.
		assertEquals(new File(app.content, "files/urge_surfing.wav").length(), local.length());

		// The same row tapped again, now downloaded, plays.
		tapRow(R.id.imgVwPlayTab, 0);
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.pause_btn_mediap, background(R.id.imgPlayButton));
		// The seek bar max follows the player duration: 5000 ms, from the media info set in
		// AppTestSupport.
		assertEquals(5000, ((SeekBar) screen.findViewById(R.id.seekBar1)).getMax());
		click(R.id.imgPlayButton);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play_green, background(R.id.imgPlayButton));
		click(R.id.imgPlayButton);
		assertTrue(player().isPlaying());
		click(R.id.imgStopButton);
		assertFalse(player().isPlaying());
		// Stop rewinds the seek bar to 0 and disables itself until playback starts again.
		assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBar1)).getProgress());
		assertFalse(screen.findViewById(R.id.imgStopButton).isEnabled());
		// Play after stop starts the same preset again.
		click(R.id.imgPlayButton);
		assertTrue(player().isPlaying());
	}

	@Test
	public void failedOrCancelledDownloadLeavesThePresetNewAndEarlierFilesAlone() {
		tapRow(R.id.imgVwPlayTab, 0);
		Dialog progress = ShadowDialog.getLatestDialog();
		AppTestSupport.waitUntil(() -> !progress.isShowing());
		// Kept so the later failures can be shown not to touch this earlier file.
		File first = new File(db.getAllAudioPlay().get(0).getFile());

		// The file is gone from the server: the reply fails once the download has made its file.
		assertTrue(new File(app.content, "files/calm_breathing.wav").delete());
		tapRow(R.id.imgVwPlayTab, 1);
		AppTestSupport.waitUntil(() -> !progress.isShowing());
		// A failed download leaves the preset at status 1.
		assertEquals(1, db.getAllAudioPlay().get(1).getStatus());
		// Only the first preset's file remains, so the failed download deleted the file it had
		// made.
		assertEquals(Arrays.asList(first.getName()), Arrays.asList(first.getParentFile().list()));

		// The server can't be reached: the download fails before it has a file.
		app.standIn.stop();
		tapRow(R.id.imgVwPlayTab, 1);
		AppTestSupport.waitUntil(() -> !progress.isShowing());
		assertEquals(1, db.getAllAudioPlay().get(1).getStatus());
		tapRow(R.id.imgVwPlayTab, 1);
		((ProgressDialog) progress).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A condition that is already true means one idle of the main looper, which lets the
		// cancel handling run.
		AppTestSupport.waitUntil(() -> true);
		assertTrue(first.exists());
		// Cancel leaves the earlier preset's file and its stored path unchanged.
		assertEquals(first.getPath(), db.getAllAudioPlay().get(0).getFile());
	}

	@Test
	public void downloadWithoutNetworkGivesToastAndNoDialog() {
		AppTestSupport.noNetwork();
		tapRow(R.id.imgVwPlayTab, 0);
		assertEquals("Please check your device network connectivity!", ShadowToast.getTextOfLatestToast());
		// No dialog at all: the connectivity check comes before any download starts.
		assertEquals(null, ShadowDialog.getLatestDialog());
		// The preset stays new, so a later tap with network would still download it.
		assertEquals(1, db.getAllAudioPlay().get(0).getStatus());
	}

	@Test
	public void cancelStopsTheDownloadAndDeletesTheFile() throws Exception {
		try (RandomAccessFile big = new RandomAccessFile(new File(app.content, "files/urge_surfing.wav"), "rw")) {
			// 20 << 20 is 20,971,520 bytes, large enough that the download is still running when
			// Cancel is pressed.
			big.setLength(20 << 20);
		}
		tapRow(R.id.imgVwPlayTab, 0);
		// The main looper is not run while waiting, so Cancel is handled before the download's end.
		long end = System.currentTimeMillis() + 20000;
		// Busy-waits on the test thread until newAudioPath names a file that already holds bytes,
		// so the download is under way.
		while (AppTestSupport.<String>field(screen, "newAudioPath").isEmpty()
				|| new File(AppTestSupport.<String>field(screen, "newAudioPath")).length() == 0) {
			assertTrue(System.currentTimeMillis() < end);
		}
		File partial = new File(AppTestSupport.<String>field(screen, "newAudioPath"));
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTestSupport.waitUntil(() -> true);

		// Cancel deletes the partly written file.
		assertFalse(partial.exists());
		// The dialog is closed and the preset stays new.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, db.getAllAudioPlay().get(0).getStatus());
	}

	/** Records a clip and stops it, which opens the naming dialog. */
	private AlertDialog recordAndStop() {
		click(R.id.imgRecordButton);
		// The toast and the deselected record image show that recording has begun.
		assertEquals("Record Start... ", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.deseclt_record_btn,
				shadowOf(((ImageView) screen.findViewById(R.id.imgRecordButton)).getDrawable()).getCreatedFromResId());
		click(R.id.imgStopButton);
		// Stopping a real recording opens the naming AlertDialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void recordedClipIsNamedAndStored() {
		AlertDialog naming = recordAndStop();
		// audioFile is the screen's private File for the clip being recorded.
		File clip = AppTestSupport.field(screen, "audioFile");
		assertTrue(clip.exists());
		((EditText) shadowOf(naming).getView()).setText("Evening");
		naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertFalse(naming.isShowing());
		assertEquals("Evening", db.getAllAudioRecord().get(0).getTitle());
		assertEquals(clip.getPath(), db.getAllAudioRecord().get(0).getPath());
		// The saved clip shows up in the list at once.
		assertEquals(1, ((ListView) screen.findViewById(R.id.listVwPlay)).getAdapter().getCount());
	}

	@Test
	public void namingDialogRefusesAnEmptyNameAndCancelDeletesTheFile() {
		AlertDialog naming = recordAndStop();
		File clip = AppTestSupport.field(screen, "audioFile");
		// Positive with an empty name shows a toast and keeps the dialog open.
		naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Please give a name for your recorded audio or you can Cancel.", ShadowToast.getTextOfLatestToast());
		assertTrue(naming.isShowing());

		naming.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(naming.isShowing());
		// Cancel deletes the recorded file and stores no row.
		assertFalse(clip.exists());
		assertEquals(0, db.getAllAudioRecord().size());
	}

	@Test
	public void tappedClipPlaysPausesAndStops() throws Exception {
		// An empty file is enough, because the shadow player gives every source 5 s.
		File clip = new File(temp.getRoot(), "clip.mp3");
		assertTrue(clip.createNewFile());
		RecordModel record = new RecordModel();
		record.setTitle("Morning");
		record.setPath(clip.getPath());
		// Inserted straight into the database, so the record tab lists it without a recording
		// step.
		db.createRecord(record);

		tapRow(R.id.imgVwRecordTab, 0);
		assertTrue(player().isPlaying());
		// Stop is enabled while a clip plays.
		assertTrue(screen.findViewById(R.id.imgStopButton).isEnabled());
		click(R.id.imgPlayButton);
		assertFalse(player().isPlaying());
		click(R.id.imgPlayButton);
		assertTrue(player().isPlaying());
		// The screen goes away (to Schedule, say) and comes back while the clip plays.
		controller.pause().resume();
		assertTrue(player().isPlaying());
		click(R.id.imgStopButton);
		assertFalse(player().isPlaying());
		// Stopping playback opens no naming dialog; that dialog follows only a recording.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A recorder that has captured nothing yet when it is stopped. */
	@Implements(MediaRecorder.class)
	public static class RecorderWithoutAudio extends ShadowMediaRecorder {
		@Implementation
		protected void stop() {
			throw new RuntimeException("stop failed.");
		}
	}

	/** A microphone that another app holds. */
	@Implements(MediaRecorder.class)
	public static class BusyMicrophone extends ShadowMediaRecorder {
		@Implementation
		protected void start() {
			throw new IllegalStateException("start failed.");
		}
	}

	@Test
	@Config(shadows = RecorderWithoutAudio.class)
	public void stopRightAfterRecordDropsTheEmptyClipWithoutAskingForAName() {
		click(R.id.imgRecordButton);
		File clip = AppTestSupport.field(screen, "audioFile");
		click(R.id.imgStopButton);
		assertEquals("Nothing was recorded.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// The empty clip is deleted, no name is asked for, and Record can be used again.
		assertFalse(clip.exists());
		assertTrue(screen.findViewById(R.id.imgRecordButton).isEnabled());
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void busyMicrophoneIsToldAndTheControlsGoBackToIdle() {
		click(R.id.imgRecordButton);
		assertEquals("Recording is not available.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.imgRecordButton).isEnabled());
		// Stop stays disabled because recording never started.
		assertFalse(screen.findViewById(R.id.imgStopButton).isEnabled());
	}

	@Test
	public void longPressDeleteRemovesFileRowAndListEntry() {
		AlertDialog naming = recordAndStop();
		File clip = AppTestSupport.field(screen, "audioFile");
		((EditText) shadowOf(naming).getView()).setText("Evening");
		naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		ListView list = (ListView) screen.findViewById(R.id.listVwPlay);
		// The long-click listener is called directly, then the test picks menu item id 0 as the
		// delete entry.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		screen.onContextItemSelected(new RoboMenuItem(0));

		assertFalse(clip.exists());
		assertEquals(0, db.getAllAudioRecord().size());
		// The file, the database row and the list row are all gone.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void scheduleTabListsActiveSchedulesWithTimeLeft() {
		ArrayList<ScheduleModel> schedules = new ArrayList<>();
		// Only Morning has seconds above zero and status 0. Ran out has 0 seconds and Played has
		// status 1, so both are left out.
		for (String[] values : new String[][] { { "Morning", "4230", "0" }, { "Ran out", "0", "0" }, { "Played", "600", "1" } }) {
			ScheduleModel schedule = new ScheduleModel();
			schedule.setTitle(values[0]);
			schedule.setScheduleFile("f");
			// Seconds are stored as a string.
			schedule.setScheduleTimesec(values[1]);
			schedule.setStatus(Integer.parseInt(values[2]));
			schedules.add(schedule);
		}
		db.createSchedule(schedules);

		click(R.id.imgVwScheduleTab);
		ListView list = (ListView) screen.findViewById(R.id.listVwPlay);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Morning", ((TextView) row.findViewById(R.id.listRowScheduleName)).getText().toString());
		// 4230 s is 1 h 10 min 30 s, shown as hours and whole minutes with the seconds dropped.
		assertEquals("1 : 10 Left", ((TextView) row.findViewById(R.id.listRowScheduleTime)).getText().toString());
	}
}
