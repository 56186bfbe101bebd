/*
 * Lists help topics from DbHelper as a row of buttons built at runtime, with a WebView showing the
 * HTML text of the selected topic. The topics are read once in onCreate, after the views are
 * found, because addButton needs both the list and the WebView. currentScrollButton holds the
 * highlighted button, which the click handler swaps as the selection moves. The home image closes
 * the database and finishes the activity.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Android.stopbulimia.Data.HelpModel;
import com.Android.stopbulimia.Model.DbHelper;

import java.util.ArrayList;

public class HelpActivity extends Activity implements View.OnClickListener {
	
	ImageView imgVwHomeFromHelp;
	DbHelper database;
	ArrayList<HelpModel> helpList = new ArrayList<HelpModel>();
	LinearLayout buttonGroupLinearLayout;
	/**
	 * Highlighted topic button; it stays null when the help list is empty, since only the first
	 * loop pass sets it.
	 */
	Button currentScrollButton;
	WebView description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// change the font
		Typeface face=Typeface.createFromAsset(getAssets(),"HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel=(TextView)findViewById(R.id.appLabelName);
		topLabel.setTypeface(face);
		
		imgVwHomeFromHelp = (ImageView)findViewById(R.id.imgVwHomeFromHelp);
		imgVwHomeFromHelp.setOnClickListener(this);
		
		buttonGroupLinearLayout = (LinearLayout)findViewById(R.id.buttonGroupLinearLayout);
		
		
	
		description = (WebView)findViewById(R.id.textViewDescription);
		
		
		// Transparent so the layout background shows behind the loaded HTML.
		description.setBackgroundColor(Color.TRANSPARENT);
		
		database = new DbHelper(HelpActivity.this);
		helpList = database.getAllHelpList();
		
		
		addButton();
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgVwHomeFromHelp:
			database.close();
			finish();
			break;

		default:
			break;
		}
	}
	
	public void addButton()
	{
		
		for(int i =0; i<helpList.size(); i++)
		{	
			final String desc = helpList.get(i).getHelpDesc();
			Button buttonNew = new Button(this);
			buttonNew.setText(helpList.get(i).getHelpName());
			
			Typeface face=Typeface.createFromAsset(getAssets(),"HelveticaNeueLTCom-Bd.ttf");
			buttonNew.setTypeface(face, Typeface.BOLD);
			buttonNew.setTextSize(20.0f);
			
			buttonNew.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Button ids are the list indices 0, 1, 2 and so on.
			buttonNew.setId(i);
			// The first topic starts selected: its HTML is loaded and its button highlighted
			// before any click.
			if(i==0)
			{
				description.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
				buttonNew.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
				buttonNew.setTextColor(getResources().getColor(R.color.swhitecolor));
				currentScrollButton  = buttonNew;
			}else
			{
				buttonNew.setBackgroundColor(Color.TRANSPARENT);
				buttonNew.setTextColor(getResources().getColor(R.color.swhitecolor));
			}
			buttonNew.setOnClickListener(this);
			// A view keeps one click listener, so this handler replaces the one set just above;
			// desc is captured per pass, so each button loads its own topic.
			buttonNew.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	               // Clears the old highlight before moving it, so only one button looks selected.
	               currentScrollButton.setBackgroundColor(Color.TRANSPARENT);
	               Button button = (Button) v;
	   	   			button.setBackgroundColor(getResources().getColor(R.color.linkselectedbg));
	   	   			currentScrollButton = button;
	   	   			description.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
	               
	            }
	        });
			buttonGroupLinearLayout.addView(buttonNew);
		}
	}
}
