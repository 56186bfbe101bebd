/*
 * Drives HomeActivity under Robolectric and checks what it starts, shows and counts. One test
 * clicks each tile and the settings button, then reads the intents Home started. One builds Home
 * twice to see that the welcome dialog appears only the first time. One syncs twice through
 * AppTestSupport, changing the served play and link content between the two launches, and checks
 * the new-item badges.
 */
package com.Android.stopbulimia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.Android.stopbulimia.Model.AppManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen's tiles, welcome dialog and badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void tilesOpenTheirScreens() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// tiles and screens are parallel arrays: the tile at index i must open the screen at index
		// i, so a new tile needs an entry in both.
		int[] tiles = { R.id.rlPlayID, R.id.rlRecordID, R.id.rlScheduleID, R.id.rlFaqID, R.id.rlLinksID, R.id.rlHelpID };
		Class<?>[] screens = { PlayActivity.class, RecordActivity.class, ScheduleActivity.class, FaqActivity.class,
				LinksActivity.class, HelpActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			// getNextStartedActivity takes each intent off Robolectric's queue, so every click is
			// matched with exactly one start.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (screens[i] == PlayActivity.class) {
				// The default of true makes the test fail unless Play's intent carries the extra
				// set to false; an intent that merely lacks it also fails.
				assertFalse(started.getExtras().getBoolean("isNotification", true));
			}
			if (screens[i] == ScheduleActivity.class) {
				// 2 is the value ScheduleTest's open(2) uses for the plain Schedule tile, as
				// against 1 when a preset row's schedule button opens the screen.
				assertEquals(2, AppManager.activityFrom);
			}
		}
		home.findViewById(R.id.settingButton).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Settings replaces Home instead of stacking on top of it.
		assertTrue(home.isFinishing());
	}

	@Test
	public void welcomeDialogOnFirstStartOnly() {
		Robolectric.buildActivity(HomeActivity.class).setup();
		ShadowAlertDialog welcome = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(welcome.getMessage().toString().startsWith("Thanks for installing me!"));
		// reset clears the recorded dialogs, so a null below shows that the second Home raised
		// none; the first-start mark outlived the first activity.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void badgesCountItemsNewSinceTheFirstSync() throws Exception {
		AppTestSupport app = new AppTestSupport(temp.getRoot());
		HomeActivity first = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.launchSplash()).setup().get();
		// Items present at the first sync count as old, so no badge shows.
		assertEquals(View.GONE, first.findViewById(R.id.btnPlayNewId).getVisibility());
		// The play list is replaced by ids 5 and 6, neither synced before, and the links by id 9;
		// help content is left alone.
		app.writeContent("play", "[{\"play_id\":\"5\",\"play_title\":\"Five\",\"play_description\":\"d\","
				+ "\"play_file\":\"f\",\"updated_date\":\"x\"},{\"play_id\":\"6\",\"play_title\":\"Six\","
				+ "\"play_description\":\"d\",\"play_file\":\"f\",\"updated_date\":\"x\"}]");
		app.writeContent("link", "[{\"link_id\":\"9\",\"link_title\":\"Nine\",\"link_description\":\"d\","
				+ "\"link_file\":\"\",\"link_url\":\"u\",\"link_cat\":\"Video\",\"updated_date\":\"x\"}]");

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.launchSplash()).setup().get();
		// Worked counts: 2 new presets, 1 new link and 0 new help entries; a zero badge is hidden,
		// here as INVISIBLE with its notification GONE.
		assertEquals("2", ((Button) home.findViewById(R.id.btnPlayNewId)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.playNotification).getVisibility());
		assertEquals("1", ((Button) home.findViewById(R.id.btnLinkNewId)).getText().toString());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.btnHelpNewId).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.helpNotification).getVisibility());
	}
}
