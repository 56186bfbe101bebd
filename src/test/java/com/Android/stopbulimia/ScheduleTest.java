/*
 * Exercises ScheduleActivity, StarterService and the reminder path with real DbHelper tables and
 * Robolectric's alarm, notification and looper shadows. setUp syncs the presets and marks preset 1
 * as downloaded. open sets AppManager.activityFrom before building the screen, since setup starts
 * the screen with whatever value is set. Schedules are added through the screen or straight into
 * the table with createSchedule, and are read back in the table's newest-first order. Alarms are
 * then fired by hand to reach the notification and PlayActivity.
 */
package com.Android.stopbulimia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.Android.stopbulimia.Data.RecordModel;
import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.Model.DbHelper;
import com.Android.stopbulimia.alarm.StarterService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Scheduling, deleting a schedule, the reminder it raises and re-arming reminders, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	Application context;
	DbHelper db;
	File presetFile;

	@Before
	public void setUp() throws Exception {
		new AppTestSupport(temp.newFolder());
		// After this launch the play table holds the synced presets; preset 1 is Calm breathing,
		// row 0 of the schedule screen's Play tab but row 1 of Record's preset list.
		AppTestSupport.launchSplash();
		context = RuntimeEnvironment.getApplication();
		db = new DbHelper(context);
		// Preset 1 as a download leaves it: status 0 and a local file.
		presetFile = temp.newFile("calm.mp3");
		db.updateStatus("play", 1, 0);
		db.updateAudioPath(1, presetFile.getPath());
	}

	/**
	 * 2 is the value Home's Schedule tile sets; 1 is used when a preset row's schedule button has
	 * set AppManager.selectedPlay first.
	 */
	private ScheduleActivity open(int activityFrom) {
		AppManager.activityFrom = activityFrom;
		return Robolectric.buildActivity(ScheduleActivity.class).setup().get();
	}

	/**
	 * Switches to the Play tab first so that row indexes the preset list; passing row as both
	 * position and id mirrors a real tap.
	 */
	private static void pickPreset(ScheduleActivity screen, int row) {
		screen.findViewById(R.id.imgVwPlayTab).performClick();
		((ListView) screen.findViewById(R.id.listViewScheduleID)).performItemClick(null, row, row);
	}

	private static String text(ScheduleActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the row view straight from the adapter, so it reads the text the list would draw
	 * without a layout pass.
	 */
	private static String rowTime(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.listRowScheduleTime)).getText().toString();
	}

	/**
	 * Each call wraps the same system AlarmManager, so the counts cover every alarm scheduled
	 * during the test.
	 */
	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void pickedPresetIsScheduledWithItsAlarmAndListedWithTimeLeft() {
		ScheduleActivity screen = open(2);
		pickPreset(screen, 0);
		assertEquals("Calm breathing", text(screen, R.id.itemNameLabel));
		// before is taken ahead of the click, so the trigger time must lie within five seconds of
		// before plus 4200 s in milliseconds.
		long before = System.currentTimeMillis();
		screen.findViewById(R.id.addToScheduleButton).performClick();

		ScheduleModel stored = db.getAllScheduleList().get(0);
		assertEquals("Calm breathing", stored.getTitle());
		assertEquals(presetFile.getPath(), stored.getScheduleFile());
		// The wheels start at 1 hour and 10 minutes, so 3600 + 600 = 4200 seconds, stored as text
		// next to a readable form.
		assertEquals("4200", stored.getScheduleTimesec());
		assertEquals("1 hr 10 min", stored.getScheduleTime());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertTrue(Math.abs(alarm.triggerAtTime - before - 4200000L) < 5000);
		// The alarm's saved intent carries the title as custom_msg, which later becomes the
		// notification text.
		assertEquals("Calm breathing", shadowOf(alarm.operation).getSavedIntent().getStringExtra("custom_msg"));

		ListView list = (ListView) screen.findViewById(R.id.listViewScheduleID);
		assertEquals(1, list.getAdapter().getCount());
		// A second may pass between Add and drawing the row.
		assertTrue(Arrays.asList("1 : 10 Left", "1 : 09 Left").contains(rowTime(list, 0)));
		// After Add the picked item is cleared from the label.
		assertEquals("", text(screen, R.id.itemNameLabel));
	}

	@Test
	public void addWithNothingPickedGivesToast() {
		ScheduleActivity screen = open(2);
		screen.findViewById(R.id.addToScheduleButton).performClick();
		assertEquals("Please select Preset or Recorded file!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.getAllScheduleList().size());
	}

	@Test
	public void longPressDeleteRemovesThePressedScheduleAndCancelsItsAlarm() {
		// Opened from a preset row's schedule button, as Play and Record do.
		AppManager.selectedPlay = db.getAllStoredAudioPlay().get(0);
		ScheduleActivity screen = open(1);
		// The first Add schedules AppManager.selectedPlay at the default 4200 s; the second comes
		// after minbutton1 moves the minutes from 10 to 20, so it stores 1 h 20 min = 4800 s.
		screen.findViewById(R.id.addToScheduleButton).performClick();
		pickPreset(screen, 0);
		screen.findViewById(R.id.minbutton1).performClick();
		screen.findViewById(R.id.addToScheduleButton).performClick();
		assertEquals(2, alarms().getScheduledAlarms().size());
		// The table lists newest first, so index 1 is the 4200 s schedule.
		int older = db.getAllScheduleList().get(1).getId();

		ListView list = (ListView) screen.findViewById(R.id.listViewScheduleID);
		// The long press records which row was pressed, and menu item 0 then deletes it, so the
		// two calls must come in this order.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		screen.onContextItemSelected(new RoboMenuItem(0));

		assertEquals(1, db.getAllScheduleList().size());
		assertEquals("4800", db.getAllScheduleList().get(0).getScheduleTimesec());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The surviving alarm's request code differs from the deleted row's id, so the cancelled
		// alarm was the pressed row's and not just any alarm.
		assertTrue(older != shadowOf(alarms().getScheduledAlarms().get(0).operation).getRequestCode());
	}

	@Test
	public void alarmPostsNotificationWhoseTapPlaysTheAudioAndRemovesTheSchedule() {
		ScheduleActivity screen = open(2);
		pickPreset(screen, 0);
		screen.findViewById(R.id.addToScheduleButton).performClick();
		int id = db.getAllScheduleList().get(0).getId();

		// peekNextScheduledAlarm leaves the alarm in the list, and fireAlarm sends its pending
		// intent.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		AppTestSupport.waitUntil(() -> true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Stopp Bulimi", shadowOf(notification).getContentTitle().toString());
		assertEquals("Calm breathing", shadowOf(notification).getContentText().toString());

		// The notification's tap intent opens PlayActivity with the schedule id under the key
		// shcedule_row.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PlayActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(id, tap.getIntExtra("shcedule_row", 0));
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, tap).setup().get();
		// Building PlayActivity from that intent both starts playback and deletes the schedule
		// row, so the table ends up empty.
		assertTrue(play.mPlayer.isPlaying());
		assertEquals(0, db.getAllScheduleList().size());
	}

	@Test
	public void starterServiceStartsWithTheAppAndArmsSchedulesWithTimeLeft() {
		// The app's launch in setUp already started the service, so its intent is waiting here.
		Intent started = shadowOf(context).getNextStartedService();
		assertEquals(StarterService.class.getName(), started.getComponent().getClassName());
		// Of four rows only Active (600 s) and Later (900 s) have time left and status 0; Ran out
		// has 0 s and Done has status 1, so neither is armed.
		db.createSchedule(new ArrayList<>(Arrays.asList(schedule("Active", "600", 0), schedule("Later", "900", 0),
				schedule("Ran out", "0", 0), schedule("Done", "600", 1))));

		Robolectric.buildService(StarterService.class, started).create().startCommand(0, 1);

		List<String> armed = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			armed.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("custom_msg"));
		}
		// The order of the alarms is not asserted, so the titles are sorted before the comparison.
		armed.sort(null);
		assertEquals(Arrays.asList("Active", "Later"), armed);
		// Index 3 is the oldest insert, Active, since the table lists newest first.
		assertEquals(db.getAllScheduleList().get(3).getId(), AppManager.current_schedule_row);
		// The next alarm is Active's, the earliest at 600 s, and its notification shows that
		// title.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		AppTestSupport.waitUntil(() -> true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Active", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
	}

	/**
	 * Builds an unsaved row; seconds is the time left, counted from when the row is stored, and
	 * status 0 marks it not yet played.
	 */
	private static ScheduleModel schedule(String title, String seconds, int status) {
		ScheduleModel model = new ScheduleModel();
		model.setTitle(title);
		model.setScheduleFile("f");
		model.setScheduleTimesec(seconds);
		model.setStatus(status);
		return model;
	}

	@Test
	public void wheelsWrapAtBothEnds() {
		ScheduleActivity screen = open(2);
		// button2 turns the hour wheel down, 1 → 0 → 24, because hours run from 0 to 24 and wrap;
		// button1 turns it up, 24 → 0. The three texts are the previous, current and next values.
		screen.findViewById(R.id.button2).performClick();
		screen.findViewById(R.id.button2).performClick();
		assertEquals("23 24 0", text(screen, R.id.textView1) + " " + text(screen, R.id.textView2) + " " + text(screen, R.id.textView3));
		screen.findViewById(R.id.button1).performClick();
		assertEquals("24 0 1", text(screen, R.id.textView1) + " " + text(screen, R.id.textView2) + " " + text(screen, R.id.textView3));
		// Minutes step by ten from 0 to 50 and wrap: down 10 → 0 → 50, then up 50 → 0.
		screen.findViewById(R.id.minbutton2).performClick();
		screen.findViewById(R.id.minbutton2).performClick();
		assertEquals("40 50 0", text(screen, R.id.mintextView1) + " " + text(screen, R.id.mintextView2) + " " + text(screen, R.id.mintextView3));
		screen.findViewById(R.id.minbutton1).performClick();
		assertEquals("50 0 10", text(screen, R.id.mintextView1) + " " + text(screen, R.id.mintextView2) + " " + text(screen, R.id.mintextView3));
		// With both wheels at 0 the set time reads 0:00.
		assertEquals("Set: 0:00", text(screen, R.id.timeSetLabel));
	}

	@Test
	public void scheduleTabShowsTimeLeftAndLeavesOutSchedulesThatRanOut() {
		// Worked values: A at 7230 s is 2 h 0 min 30 s, shown as 2 : 00, and B at 3930 s is 1 h 5
		// min 30 s, shown as 1 : 05, so leftover seconds are dropped. C has 0 s left and D is
		// played, so only two rows show, with B first as the newest.
		db.createSchedule(new ArrayList<>(Arrays.asList(schedule("A", "7230", 0), schedule("B", "3930", 0),
				schedule("C", "0", 0), schedule("D", "630", 1))));
		ListView list = (ListView) open(2).findViewById(R.id.listViewScheduleID);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1 : 05 Left", rowTime(list, 0));
		assertEquals("2 : 00 Left", rowTime(list, 1));
	}

	@Test
	public void minuteRefreshDropsAPlayedScheduleAndDeleteTakesTheRowShown() {
		db.createSchedule(new ArrayList<>(Arrays.asList(schedule("A", "600", 0), schedule("B", "900", 0))));
		ScheduleActivity screen = open(2);
		ListView list = (ListView) screen.findViewById(R.id.listViewScheduleID);
		assertEquals(2, list.getAdapter().getCount());
		// B's reminder is played while the tab stays open.
		int played = db.getAllScheduleList().get(0).getId();
		db.updateStatus("schedule", played, 1);
		// Moving the main looper on by a minute runs the screen's periodic refresh, which rereads
		// the table and drops B.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("A", ((ScheduleModel) list.getAdapter().getItem(0)).getTitle());

		// Position 0 is now A, so the delete must remove A and not the table's first row, which is
		// B.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		screen.onContextItemSelected(new RoboMenuItem(0));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(1, db.getAllScheduleList().size());
		assertEquals(played, db.getAllScheduleList().get(0).getId());
	}

	@Test
	public void minuteRefreshIsNotLeftBehindWhenTheScreenGoes() {
		ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class).setup();
		controller.pause().resume().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// ZERO means nothing is left queued on the main looper, so the minute refresh was taken
		// off when the screen went away.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime());
	}

	@Test
	public void recordScreenPresetRowSchedulesThatPreset() {
		RecordModel oldClip = new RecordModel();
		oldClip.setTitle("Old clip");
		oldClip.setPath("old.mp3");
		// A record is already selected, so the screen must take the preset from the pressed row
		// and not this older record.
		AppManager.selectedRecord = oldClip;
		RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
		record.findViewById(R.id.imgVwPlayTab).performClick();
		ListView presets = (ListView) record.findViewById(R.id.listVwPlay);
		// Row 1 of Record's preset list is Calm breathing, and its schedule button starts
		// ScheduleActivity.
		presets.getAdapter().getView(1, null, presets).findViewById(R.id.listRowScheduleButton).performClick();
		assertEquals(ScheduleActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());

		// Built without the started intent, so what it shows comes from state left behind by
		// Record's click.
		ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
		assertEquals("Calm breathing", text(screen, R.id.itemNameLabel));
		screen.findViewById(R.id.addToScheduleButton).performClick();
		// The scheduled file is the downloaded preset's path from setUp, not old.mp3.
		assertEquals(presetFile.getPath(), db.getAllScheduleList().get(0).getScheduleFile());
	}
}
