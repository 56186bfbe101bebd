/*
 * Runs the whole app start once and prints its results instead of asserting them. AppTestSupport
 * sets up the local web service, launchSplash runs SplashActivity's sync and returns the intent
 * for the next screen, and that intent builds HomeActivity. The test then counts the synced rows
 * through DbHelper, prints any dialog Home raised and each tile's label with its badge, and stops
 * the server.
 */
package com.Android.stopbulimia;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Android.stopbulimia.Model.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the app in Robolectric against the web service stand-in, from SplashActivity
 * through its sync to HomeActivity, and prints what Home shows. Run it with the README's start
 * command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void launch() throws Exception {
		AppTestSupport app = new AppTestSupport(temp.getRoot());
		System.out.println("web service stand-in at " + app.standIn.baseUrl());
		Intent home = AppTestSupport.launchSplash();
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();

		DbHelper db = new DbHelper(activity);
		System.out.println("synced: " + db.getAllAudioPlay().size() + " presets, " + db.getAllLinks().size()
				+ " links, " + db.getAllHelpList().size() + " help entries, " + db.getAllFaq().size() + " FAQs");
		System.out.println("== " + text(activity, R.id.appLabelName) + " ==");
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("dialog: " + ShadowAlertDialog.getShownDialogs().size() + " shown, \""
					+ org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "\"");
		}
		// Each pair is a tile's label id and its badge button id; 0 marks a tile without a badge,
		// which the loop prints with no suffix.
		int[][] tiles = { { R.id.playTextView, R.id.btnPlayNewId }, { R.id.recordTextView, 0 },
				{ R.id.scheduleTextView, 0 }, { R.id.faqTextView, R.id.btnFaqNewId },
				{ R.id.linkTextView, R.id.btnLinkNewId }, { R.id.helpTextView, R.id.btnHelpNewId } };
		for (int[] tile : tiles) {
			String badge = "";
			if (tile[1] != 0) {
				Button button = (Button) activity.findViewById(tile[1]);
				// A badge counts only when VISIBLE; hidden either way, GONE or INVISIBLE, it
				// prints as no new items.
				badge = button.getVisibility() == View.VISIBLE ? "  [" + button.getText() + " new]" : "  (no new items)";
			}
			System.out.println("tile: " + text(activity, tile[0]) + badge);
		}
		app.standIn.stop();
	}

	/**
	 * Casts to TextView, so id must name a text view on Home.
	 */
	private static String text(HomeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
