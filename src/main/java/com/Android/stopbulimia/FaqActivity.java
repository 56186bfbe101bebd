/*
 * Shows the FAQ entries from DbHelper as an expandable list in which each title is a group holding
 * one child, its description. onResume reloads the entries and rebuilds the headers, the
 * title-to-description map and a new adapter, so status changes appear whenever the screen
 * returns. The group click listener keeps at most one group open and writes status 0 for an entry
 * whose status was 1. The home image closes the database and finishes the activity.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.FaqModel;
import com.Android.stopbulimia.Model.DbHelper;
import com.Android.stopbulimia.Model.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqActivity extends Activity implements View.OnClickListener {
	

	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ImageView imgVwHomeButton;
	DbHelper database;
	/**
	 * Entries in database order; a group position indexes straight into this list, so it must be
	 * the list the headers were built from.
	 */
	ArrayList<FaqModel> faqList = new ArrayList<FaqModel>();
	
	/**
	 * Group last clicked, or -1 when none; isExpand tells whether that group is open now.
	 */
	int previousItemPosition =  -1;
	Boolean isExpand = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_faq);

		imgVwHomeButton = (ImageView)findViewById(R.id.imgVwHomeFromFaq);
		imgVwHomeButton.setOnClickListener(this);
		
		// change the font
		Typeface face=Typeface.createFromAsset(getAssets(),"HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel=(TextView)findViewById(R.id.appLabelName);
		topLabel.setTypeface(face);
		
		// get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
		
		// open the database
        database = new DbHelper(FaqActivity.this);
		
       
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume, so an entry marked read earlier loses its New tag when the
		// screen returns.
		faqList = database.getAllFaq();

        prepareListData();
		listAdapter = new ExpandableListAdapter(this,listDataHeader, listDataChild);
		// The new adapter starts with every group collapsed, so no group counts as open.
		previousItemPosition = -1;
		
		// setting list adapter
        expListView.setAdapter(listAdapter);
        // keep only one group expanded and mark a new FAQ as read once opened
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {

				if(previousItemPosition == -1) {
					
					parent.expandGroup(groupPosition);
					isExpand= true;
					previousItemPosition =  groupPosition;
					}
					else if(previousItemPosition != groupPosition) {
					expListView.collapseGroup(previousItemPosition);
					parent.expandGroup(groupPosition);
					isExpand= true;
					previousItemPosition =  groupPosition;
					}
					else if(previousItemPosition == groupPosition)
					{

					// The same group was clicked again, so it is toggled using isExpand.
					if(isExpand)
					{
					expListView.collapseGroup(previousItemPosition);
					isExpand = false;
					}
					else
					{
					parent.expandGroup(groupPosition);
					isExpand = true;
					}
					}
					expListView.setSelectionFromTop(groupPosition,0);
					int status = faqList.get(groupPosition).getStatus();
					
					// Status 1 marks an unread entry; writing 0 changes only the database, so the
					// header keeps its New tag until the next onResume rebuild.
					if(status == 1)
					{
						AllKeyName allkey = new AllKeyName();
						boolean result = database.updateStatus(allkey.Faq_arrayName, faqList.get(groupPosition).getFaq_id(), 0);
						if(result)
						{
							Log.d("update", "successfully");
						}
						else
						{
							Log.d("update", "error");
						}
					}
					
					// Returning true consumes the click, so the list does not run its own expand
					// or collapse on top of the calls above.
					return true;
					}
        		});
       
	}
	private void setDatatoAdapter()
	{
		faqList = database.getAllFaq();
	
		prepareListData();
		listAdapter.notifyDataSetChanged();
        
	}
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		
			for (int i = 0; i < faqList.size(); i++)
			{
				if(faqList.get(i).getStatus()==1)
				{
					// For example, a title Diet with status 1 becomes the header Diet (New!), and
					// that exact string is the key of its child list.
					listDataHeader.add(faqList.get(i).getFaq_title() + " (New!)");
				}
				else
				{
					listDataHeader.add(faqList.get(i).getFaq_title());
				}
			// Adding child data
			List<String> child = new ArrayList<String>();
			child.add(faqList.get(i).getFaq_desc());
			// One header is added per pass, so header index i lines up with faqList index i.
			listDataChild.put(listDataHeader.get(i), child); 
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgVwHomeFromFaq:
			database.close();
			finish();
			break;

		default:
			break;
		}
	}
}
