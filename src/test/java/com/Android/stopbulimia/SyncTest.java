/*
 * Checks the sync that SplashActivity runs at launch and HomeActivity runs from its refresh icon,
 * against content that WebServiceStandIn serves from the folder AppTestSupport writes. Each test
 * launches once and may then edit the served content with writeContent or a folder rename. It then
 * launches again and reads the tables back through DbHelper. The cases cover a full first sync,
 * insert, update and delete by id, a status "0" reply, a stopped server, a reply that fails part
 * way and no network.
 */
package com.Android.stopbulimia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.FaqModel;
import com.Android.stopbulimia.Data.HelpModel;
import com.Android.stopbulimia.Data.LinksModel;
import com.Android.stopbulimia.Model.DbHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Launch and sync, and refresh from Home, and the sync rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	AppTestSupport app;
	DbHelper db;

	@Before
	public void setUp() throws Exception {
		app = new AppTestSupport(temp.getRoot());
		db = new DbHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void splashSyncsEveryKindThenOpensHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The dots progress bar shows while the sync runs, before Splash finishes.
		assertEquals(View.VISIBLE, splash.findViewById(R.id.dotsProgressBar).getVisibility());
		// The sync completes asynchronously, so the test waits for Splash to finish before reading
		// anything.
		AppTestSupport.waitUntil(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		assertEquals(2, db.getAllAudioPlay().size());
		assertEquals(3, db.getAllLinks().size());
		assertEquals(2, db.getAllHelpList().size());
		assertEquals(2, db.getAllFaq().size());
		AudioModel preset = db.getAllAudioPlay().get(1);
		assertEquals("Calm breathing", preset.getTitle());
		// The served "{base}" was replaced by the server's URL, so the stored file is a full URL;
		// status 1 marks a preset not yet downloaded.
		assertEquals(app.standIn.baseUrl() + "files/calm_breathing.wav", preset.getFile());
		assertEquals(1, preset.getStatus());
	}

	@Test
	public void secondSyncInsertsUpdatesAndDeletesByIdInEveryTable() throws Exception {
		AppTestSupport.launchSplash();
		// Ids the reply no longer holds are deleted, id 3 is inserted, and id 1 takes its new
		// title because its updated_date changed.
		app.writeContent("play", "[" + item("play", 1, "2026-12-01", "\"play_description\":\"d\",\"play_file\":\"f\"")
				+ "," + item("play", 3, "2026-12-01", "\"play_description\":\"d\",\"play_file\":\"f\"") + "]");
		app.writeContent("link", "[" + item("link", 1, "2026-12-01", "\"link_description\":\"d\",\"link_file\":\"\",\"link_url\":\"u\",\"link_cat\":\"Video\"")
				+ "," + item("link", 2, "2026-11-01 10:00:00", "\"link_description\":\"d\",\"link_file\":\"\",\"link_url\":\"u\",\"link_cat\":\"Video\"")
				+ "," + item("link", 4, "2026-12-01", "\"link_description\":\"d\",\"link_file\":\"\",\"link_url\":\"u\",\"link_cat\":\"Video\"") + "]");
		app.writeContent("help", "[" + item("help", 1, "2026-12-01", "\"help_description\":\"d\",\"help_name\":\"n\"")
				+ "," + item("help", 3, "2026-12-01", "\"help_description\":\"d\",\"help_name\":\"n\"") + "]");
		app.writeContent("faq", "[" + item("faq", 1, "2026-12-01", "\"faq_description\":\"d\"")
				+ "," + item("faq", 3, "2026-12-01", "\"faq_description\":\"d\"") + "]");

		AppTestSupport.launchSplash();

		List<String> audio = new ArrayList<>();
		for (AudioModel m : db.getAllAudioPlay()) audio.add(m.getId() + ":" + m.getTitle());
		// Each list is compared in the order its getter returns, and that order differs between
		// tables.
		assertEquals("[3:play 3, 1:play 1]", audio.toString());
		List<String> links = new ArrayList<>();
		for (LinksModel m : db.getAllLinks()) links.add(m.getId() + ":" + m.getTitle());
		// Link 2 kept its updated_date, so its stored title stays.
		assertEquals("[4:link 4, 2:Understanding bulimia, 1:link 1]", links.toString());
		List<String> help = new ArrayList<>();
		for (HelpModel m : db.getAllHelpList()) help.add(m.getHelpId() + ":" + m.getHelpTitle());
		assertEquals("[1:help 1, 3:help 3]", help.toString());
		List<String> faq = new ArrayList<>();
		for (FaqModel m : db.getAllFaq()) faq.add(m.getFaq_id() + ":" + m.getFaq_title());
		assertEquals("[3:faq 3, 1:faq 1]", faq.toString());
	}

	/**
	 * Builds one JSON item with the id as a string, the title "{kind} {id}" and the given
	 * updated_date, followed by the kind's other fields from rest.
	 */
	private static String item(String kind, int id, String date, String rest) {
		return "{\"" + kind + "_id\":\"" + id + "\",\"" + kind + "_title\":\"" + kind + " " + id
				+ "\",\"updated_date\":\"" + date + "\"," + rest + "}";
	}

	@Test
	public void statusZeroReplyLeavesTablesAsTheyWere() {
		AppTestSupport.launchSplash();
		// With no content for app 1 and platform 2 the stand-in answers status "0".
		assertTrue(new File(app.content, "1_2").renameTo(new File(app.content, "9_9")));
		// A status "0" reply is not read as an empty list: all four tables keep their first-sync
		// counts of two, three, two and two rows.
		AppTestSupport.launchSplash();
		assertEquals(2, db.getAllAudioPlay().size());
		assertEquals(3, db.getAllLinks().size());
		assertEquals(2, db.getAllHelpList().size());
		assertEquals(2, db.getAllFaq().size());
	}

	@Test
	public void unreachableServiceStillOpensHome() {
		// With the server stopped the request fails, yet Splash still hands over to Home; nothing
		// was synced, so FAQ stays empty.
		app.standIn.stop();
		Intent next = AppTestSupport.launchSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, db.getAllFaq().size());
	}

	@Test
	public void replyThatBreaksTheSyncStillOpensHomeWithTablesAsTheyWere() throws Exception {
		AppTestSupport.launchSplash();
		// An id that is not a number stops the sync part way.
		app.writeContent("play", "[{\"play_id\":\"one\",\"play_title\":\"t\",\"play_description\":\"d\","
				+ "\"play_file\":\"f\",\"updated_date\":\"2026-12-01\"}]");
		// The play table keeps both of its first-sync rows, so the failed reply's play items are
		// not applied.
		Intent next = AppTestSupport.launchSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, db.getAllAudioPlay().size());
	}

	@Test
	public void splashWithoutNetworkGoesStraightHome() {
		// With no network no rows are synced and Splash opens Home directly.
		AppTestSupport.noNetwork();
		Intent next = AppTestSupport.launchSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, db.getAllAudioPlay().size());
	}

	@Test
	public void refreshSyncsBehindLoadingDialogThenRedrawsBadges() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.launchSplash()).setup().get();
		Button faqBadge = (Button) home.findViewById(R.id.btnFaqNewId);
		// Right after the launch sync nothing is new, and the empty FAQ badge is INVISIBLE rather
		// than GONE.
		assertEquals(View.INVISIBLE, faqBadge.getVisibility());
		// The FAQ list becomes only id 7, which is new since the first sync.
		app.writeContent("faq", "[" + item("faq", 7, "2026-12-01", "\"faq_description\":\"d\"") + "]");

		home.findViewById(R.id.refreshIcon).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		assertEquals("Loading ...", shadowOf((ProgressDialog) loading).getMessage().toString());
		// The dialog closes when the sync ends, so its dismissal is the signal to check the badge.
		AppTestSupport.waitUntil(() -> !loading.isShowing());

		assertEquals(View.VISIBLE, faqBadge.getVisibility());
		// Worked count: one new FAQ gives badge "1", and the table swaps its two old rows for the
		// one served.
		assertEquals("1", faqBadge.getText().toString());
		assertEquals(1, db.getAllFaq().size());
	}

	@Test
	public void refreshWithoutNetworkGivesToast() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppTestSupport.noNetwork();
		home.findViewById(R.id.refreshIcon).performClick();
		assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
		// No ProgressDialog was raised, so the refresh stopped at the network check.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}
}
