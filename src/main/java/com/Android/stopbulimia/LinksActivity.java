/*
 * Shows the links stored in the local database on three tabs (Video, Articles and Presentation)
 * and opens a details screen for the tapped link. Each time the screen resumes,
 * doFilterForCategory reloads every link and refills three per-category lists in place. Three
 * boolean flags record the selected tab and decide which list the LinkAdapter shows. onClick
 * switches tabs by flipping the flags and swapping adapters, without reading the database again. A
 * tapped link's category and URL go to LinkDetailsActivity, and a link still marked new has its
 * status set to 0 first.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.ImageLoader;
import com.Android.stopbulimia.Data.LinksModel;
import com.Android.stopbulimia.Model.DbHelper;

import java.util.ArrayList;

public class LinksActivity extends Activity implements AdapterView.OnItemClickListener, android.view.View.OnClickListener {

	ListView linkListView;
	Button btn_Video, btn_Article, btn_Presentation;
	/**
	 * Holds the full result of the last getAllLinks call; only the three category lists below are
	 * ever shown.
	 */
	ArrayList<LinksModel> linkModelArray = new ArrayList<LinksModel>();
	LinkAdapter adapter;
	ImageView homeButton;
	public ImageLoader imageLoader;
	DbHelper database;

	/**
	 * These list objects are never replaced, only cleared and refilled by doFilterForCategory, so
	 * the tab handlers can build adapters on them at any time.
	 */
	ArrayList<LinksModel> linkArrayOfVideolist = new ArrayList<LinksModel>();
	ArrayList<LinksModel> linkArrayOfPresentlist = new ArrayList<LinksModel>();
	ArrayList<LinksModel> linkArrayOfArticlelist = new ArrayList<LinksModel>();
	/**
	 * After onCreate or any tab click, exactly one flag is true; it decides both which list
	 * onResume shows and which list onItemClick indexes with the tapped position.
	 */
	boolean isVideoClicked = false;
	boolean isPresentationClicked = false;
	boolean isArticleClicked = false;

	/** onCreate: For setting all initial thing */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_links);
		Typeface myFont = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
		TextView appLabelName = (TextView) findViewById(R.id.appLabelName);
		appLabelName.setTypeface(myFont);

		linkListView = (ListView) findViewById(R.id.linkListView);
		homeButton = (ImageView) findViewById(R.id.imgVwHomeFromLink);
		btn_Video = (Button) findViewById(R.id.btnVideo);
		btn_Article = (Button) findViewById(R.id.btnArticle);
		btn_Presentation = (Button) findViewById(R.id.btnPresentation);

		homeButton.setOnClickListener(this);
		btn_Article.setOnClickListener(this);
		btn_Presentation.setOnClickListener(this);
		btn_Video.setOnClickListener(this);
		btn_Video.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
		database = new DbHelper(this);
		// Video is the default tab, matching the highlight set above; with no flag set, onResume
		// would pass a null adapter to the list.
		isVideoClicked = true;

	}

	/** onResume : For creating adapter and setting adapter on list view */
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so a link whose status onItemClick cleared no longer shows
		// "(New!)" when the user comes back.
		doFilterForCategory();
		if (isVideoClicked == true) {
			adapter = new LinkAdapter(linkArrayOfVideolist);
		}
		if (isArticleClicked == true) {
			adapter = new LinkAdapter(linkArrayOfArticlelist);
		}
		// The checks are not chained, so a later flag would win if two were set; the tab handlers
		// keep only one set.
		if (isPresentationClicked == true) {
			adapter = new LinkAdapter(linkArrayOfPresentlist);
		}
		linkListView.setAdapter(adapter);
		linkListView.setOnItemClickListener(this);
	}

	/** onDestroy : Closes the helper however the screen is left */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	/** Sort links category wise */
	public void doFilterForCategory() {
		linkModelArray = database.getAllLinks();
		linkArrayOfArticlelist.clear();
		linkArrayOfPresentlist.clear();
		linkArrayOfVideolist.clear();
		// Matching uses a substring of the trimmed category and stops at the first hit in the
		// order Video, Articles, Presentation. For example, "Video Articles" lands only in the
		// video list, and "Article" without the s matches no tab and is dropped.
		for (int i = 0; i < linkModelArray.size(); i++) {
			if (linkModelArray.get(i).getLinkCategory().trim().contains("Video")) {
				linkArrayOfVideolist.add(linkModelArray.get(i));
			} else if (linkModelArray.get(i).getLinkCategory().trim().contains("Articles")) {
				linkArrayOfArticlelist.add(linkModelArray.get(i));
			} else if (linkModelArray.get(i).getLinkCategory().trim().contains("Presentation")) {
				linkArrayOfPresentlist.add(linkModelArray.get(i));
			}
		}
	}

	/**
	 * position indexes the list of the selected tab, so it relies on the flags matching the
	 * adapter currently set on the list view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent myIntent = new Intent(LinksActivity.this, LinkDetailsActivity.class);
		Bundle b = new Bundle();

		if (isVideoClicked) {
			b.putString("categoryName", "Video");
			b.putString("linkUrl", linkArrayOfVideolist.get(position).getUrlWeb());
			int status = linkArrayOfVideolist.get(position).isShown();

			// A status of 1 marks the link as new; it is set to 0 before the details screen opens,
			// and a failed update is only logged, so navigation still happens.
			if (status == 1) {
				AllKeyName allkey = new AllKeyName();
				boolean result = database.updateStatus(allkey.Links_arrayName, linkArrayOfVideolist.get(position)
						.getId(), 0);
				if (result) {
					Log.d("update", "successfully");
				} else {
					Log.d("update", "error");
				}
			}
		}

		else if (isArticleClicked) {

			int status = linkArrayOfArticlelist.get(position).isShown();

			if (status == 1) {
				AllKeyName allkey = new AllKeyName();
				boolean result = database.updateStatus(allkey.Links_arrayName, linkArrayOfArticlelist.get(position)
						.getId(), 0);
				if (result) {
					Log.d("update", "successfully");
				} else {
					Log.d("update", "error");
				}
			}
			b.putString("categoryName", "Articles");
			b.putString("linkUrl", linkArrayOfArticlelist.get(position).getUrlWeb());
		}

		else if (isPresentationClicked) {
			int status = linkArrayOfPresentlist.get(position).isShown();

			if (status == 1) {
				AllKeyName allkey = new AllKeyName();
				boolean result = database.updateStatus(allkey.Links_arrayName,
						linkArrayOfPresentlist.get(position).getId(), 0);
				if (result) {
					Log.d("update", "successfully");
				} else {
					Log.d("update", "error");
				}
			}
			b.putString("categoryName", "Presentation");
			b.putString("linkUrl", linkArrayOfPresentlist.get(position).getUrlWeb());
		}

		myIntent.putExtras(b);
		startActivity(myIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back Button from link.
		case R.id.imgVwHomeFromLink:
			database.close();
			finish();
			break;
		// Video Tab
		case R.id.btnVideo:
			
			// Switching tabs reuses the lists filled by the last onResume, so only the flags, the
			// highlight colors and the adapter change.
			isVideoClicked = true;
			isPresentationClicked = false;
			isArticleClicked = false;
			btn_Article.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			btn_Presentation.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			btn_Video.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
			adapter = new LinkAdapter(linkArrayOfVideolist);
			linkListView.setAdapter(adapter);
			break;
		// Article Tab
		case R.id.btnArticle:
			
			isVideoClicked = false;
			isPresentationClicked = false;
			isArticleClicked = true;
			btn_Article.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
			btn_Presentation.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			btn_Video.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			adapter = new LinkAdapter(linkArrayOfArticlelist);
			linkListView.setAdapter(adapter);
			break;
		// Presentation Tab
		case R.id.btnPresentation:
			
			isVideoClicked = false;
			isPresentationClicked = true;
			isArticleClicked = false;
			btn_Article.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			btn_Presentation.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
			btn_Video.setBackgroundColor(getResources().getColor(R.color.linkunselectedbg));
			adapter = new LinkAdapter(linkArrayOfPresentlist);
			linkListView.setAdapter(adapter);
			break;
		}
	}

	/** LinkAdapter For creating adapter */
	public class LinkAdapter extends BaseAdapter {

		private ArrayList<LinksModel> linkModel = new ArrayList<LinksModel>();
		LayoutInflater inflater = null;

		/** Constructor of linkAdapter */
		public LinkAdapter(ArrayList<LinksModel> link) {
			// Keeps the caller's list itself rather than a copy, so the rows follow later refills
			// of that list.
			linkModel = link;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Every new adapter replaces the activity's shared imageLoader with a fresh instance.
			imageLoader = new ImageLoader(getApplicationContext());
		}

		/** Set the view for every row of list */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;

			// A recycled row keeps the text and image of its previous item, so each field below is
			// set again on every call.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.row_link_list, null);
			}
			ImageView imageLogo = (ImageView) vi.findViewById(R.id.listRowLinksItemLogo);
			Typeface myFont2 = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
			TextView linkName = (TextView) vi.findViewById(R.id.listRowLinksItemHeaderName);
			TextView linkShortDescription = (TextView) vi.findViewById(R.id.listRowLinksItemDescriptionName);
			linkName.setTypeface(myFont2, Typeface.BOLD);

			linkName.setTextSize(20);
			linkShortDescription.setTextSize(18);
			
			// A status of 1 appends a marker; for example, "Coping tips" becomes "Coping tips
			// (New!)". The else branch resets a recycled row to the plain title.
			if (linkModel.get(position).isShown() == 1) {
				linkName.setText(linkModel.get(position).getTitle() + " (New!)");
			}
			else
			{
				linkName.setText(linkModel.get(position).getTitle());
			}
			linkShortDescription.setText(linkModel.get(position).getDesc());
			// Spaces are percent-encoded before loading; for example, "logo one.png" becomes
			// "logo%20one.png". Other characters pass through unchanged.
			String url = linkModel.get(position).getLogoUrl().replaceAll(" ", "%20");

			// An empty logo URL falls back to the launcher icon, which also replaces any image
			// left on a recycled row.
			if (!linkModel.get(position).getLogoUrl().equals("") && linkModel.get(position).getLogoUrl() != null) {
				imageLoader.DisplayImage(url, imageLogo);
			} else {
				imageLogo.setImageResource(R.drawable.ic_launcher);
			}
			return vi;
		}

		@Override
		public int getCount() {
			return linkModel.size();
		}

		@Override
		public Object getItem(int position) {
			return linkModel.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, so onItemClick receives the same number in position and
			// rowId.
			return position;
		}
	}
}
