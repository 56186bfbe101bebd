/*
 * Shows an about screen with a styled title and a credit line containing a link, and goes back to
 * HomeActivity from its home button.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SettingActivity extends Activity {
	
	ImageView homeButton;
	TextView txtView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		//for label text
		Typeface tf = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel = (TextView) findViewById(R.id.appLabelName);
		topLabel.setTypeface(tf);
		
		homeButton = (ImageView) findViewById(R.id.imgVwHomeFromSchedule);
		txtView = (TextView) findViewById(R.id.TextView04);
		// Html.fromHtml parses the markup into styled text, so the anchor shows as link-styled
		// text.
		txtView.setText(
					    Html.fromHtml(
					        "Stopp Bulimi App is developed by Northwind Apps." +
					        " To know more about all STOPP series and update please visit " +
					        "<a href=\"http://www.northwind.example\">www.northwind.example" +
					        "</a>."
					    )
					);
		
		
		// Starts HomeActivity and then finishes this one, so pressing back from home does not
		// return here.
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(SettingActivity.this,HomeActivity.class);
				startActivity(mIntent);
				finish();
				
			}
		});
	
	}
	

}
