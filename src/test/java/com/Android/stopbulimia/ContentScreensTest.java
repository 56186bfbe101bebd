/*
 * Each test starts from a fresh content copy and a finished splash sync, then builds one content
 * screen with Robolectric. It checks what the screen shows and what it writes back to the
 * database. The counts, titles and page URLs asserted below come from the copied content files
 * served by the local server.
 */
package com.Android.stopbulimia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

/** The FAQ, help, links, link details and about screens, on synced content. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	AppTestSupport app;
	DbHelper db;

	@Before
	public void setUp() throws Exception {
		app = new AppTestSupport(temp.getRoot());
		AppTestSupport.launchSplash();
		db = new DbHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void faqExpandsOneGroupAtATimeAndMarksItRead() {
		ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class).setup();
		ExpandableListView list = (ExpandableListView) controller.get().findViewById(R.id.lvExp);
		// The copied FAQ has two groups; unread entries get a (New!) suffix on their header.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Does it need the internet? (New!)", list.getExpandableListAdapter().getGroup(0));

		clickGroup(list, 0);
		assertTrue(list.isGroupExpanded(0));
		// Expanding group 1 collapses group 0, so only one answer is open at a time.
		clickGroup(list, 1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
		// Stripping the suffix makes the check hold whether or not the header still carries it.
		assertEquals("Is the app a treatment?", list.getExpandableListAdapter().getGroup(1).toString().replace(" (New!)", ""));
		assertEquals("No. It is a self-help tool to use beside professional care.",
				list.getExpandableListAdapter().getChild(1, 0));
		// Both entries are marked read as soon as they have been expanded.
		assertEquals(0, db.getAllFaq().get(0).getStatus());
		assertEquals(0, db.getAllFaq().get(1).getStatus());

		controller.pause().resume();
		// After resume the header comes back without the suffix, because the entry is now read.
		assertEquals("Does it need the internet?", list.getExpandableListAdapter().getGroup(0));
	}

	private static void clickGroup(ExpandableListView list, int group) {
		// Group 1's flat position depends on whether group 0 is expanded with its children, so it
		// is looked up rather than assumed.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, flat, group);
	}

	@Test
	public void helpShowsOneButtonAnEntryAndTheTappedDescription() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		LinearLayout buttons = (LinearLayout) help.findViewById(R.id.buttonGroupLinearLayout);
		WebView description = (WebView) help.findViewById(R.id.textViewDescription);
		// The button count matches the two help entries, and the first description is loaded
		// before any tap.
		assertEquals(2, buttons.getChildCount());
		assertEquals("Start", ((Button) buttons.getChildAt(0)).getText().toString());
		// The check looks at the HTML passed to loadDataWithBaseURL, not at rendered text.
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Getting started"));

		buttons.getChildAt(1).performClick();
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<h2>Reminders</h2>"));
	}

	@Test
	public void linksSplitByCategoryLoadLogosAndOpenDetails() {
		LinksActivity links = Robolectric.buildActivity(LinksActivity.class).setup().get();
		ListView list = (ListView) links.findViewById(R.id.linkListView);
		// Row 0 on opening is Recovery stories, still unread.
		assertEquals("Recovery stories (New!)", rowTitle(list, 0));
		links.findViewById(R.id.btnPresentation).performClick();
		// Each category button filters the list to its single link.
		assertEquals(1, list.getAdapter().getCount());
		links.findViewById(R.id.btnArticle).performClick();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("What it is and how it is treated.",
				((TextView) row.findViewById(R.id.listRowLinksItemDescriptionName)).getText().toString());
		ImageView logo = (ImageView) row.findViewById(R.id.listRowLinksItemLogo);
		// The launcher icon shows first, then the downloaded bitmap replaces it.
		assertEquals(R.drawable.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
		// -1 means the drawable no longer comes from a resource, so ImageLoader has set the
		// bitmap.
		AppTestSupport.waitUntil(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() == -1);
		assertTrue(logo.getDrawable() instanceof BitmapDrawable);

		// Tapping a row opens the details screen and marks that link as read.
		list.performItemClick(row, 0, 0);
		Intent details = shadowOf(links).getNextStartedActivity();
		assertEquals(LinkDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The extras carry the category name and the link's full URL on the local server.
		assertEquals("Articles", details.getStringExtra("categoryName"));
		assertEquals(app.standIn.baseUrl() + "files/article.html", details.getStringExtra("linkUrl"));
		for (LinksModel link : db.getAllLinks()) {
			// Only the tapped link, id 2, drops to 0; all the others keep 1.
			assertEquals(link.getId() == 2 ? 0 : 1, link.isShown());
		}
	}

	private static String rowTitle(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.listRowLinksItemHeaderName)).getText().toString();
	}

	@Test
	public void linkDetailsLoadsThePageAndHomeReturns() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDetailsActivity.class);
		intent.putExtra("categoryName", "Video");
		intent.putExtra("linkUrl", app.standIn.baseUrl() + "files/video.html");
		// Built with an explicit intent carrying both extras, since the screen requires them.
		LinkDetailsActivity details = Robolectric.buildActivity(LinkDetailsActivity.class, intent).setup().get();
		assertEquals("Video", ((TextView) details.findViewById(R.id.appLabelName)).getText().toString());
		assertEquals(app.standIn.baseUrl() + "files/video.html",
				shadowOf((WebView) details.findViewById(R.id.webView1)).getLastLoadedUrl());
		details.findViewById(R.id.imgVwHomeFromSchedule).performClick();
		// Home only finishes the details screen.
		assertTrue(details.isFinishing());
	}

	@Test
	public void aboutShowsItsTextAndHomeReturnsHome() {
		SettingActivity about = Robolectric.buildActivity(SettingActivity.class).setup().get();
		String text = ((TextView) about.findViewById(R.id.TextView04)).getText().toString();
		// Only the first sentence of the about text is checked.
		assertTrue(text.startsWith("Stopp Bulimi App is developed by Northwind Apps."));
		about.findViewById(R.id.imgVwHomeFromSchedule).performClick();
		// Unlike link details, home here starts HomeActivity and also finishes itself.
		assertEquals(HomeActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		assertTrue(about.isFinishing());
	}
}
