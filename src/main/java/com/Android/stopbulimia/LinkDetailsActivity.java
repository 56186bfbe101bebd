/*
 * onCreate reads both extras, sets the heading from categoryName in the bold Helvetica asset font,
 * and loads linkUrl. The home image only finishes this activity, so the user returns to whichever
 * screen launched it.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the page of one link, opened from LinksActivity with its "categoryName" and "linkUrl".
 */
public class LinkDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_link_details);

		// Callers must put both extras: the bundle and its values are used with no null check.
		Bundle b = getIntent().getExtras();
		// The font is loaded from assets again on every create.
		Typeface face = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTCom-Bd.ttf");
		TextView topLabel = (TextView) findViewById(R.id.appLabelName);
		topLabel.setTypeface(face);
		topLabel.setText(b.getString("categoryName"));

		ImageView homeButton = (ImageView) findViewById(R.id.imgVwHomeFromSchedule);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No intent is started; ContentScreensTest checks only that the activity is
				// finishing.
				finish();
			}
		});

		WebView webView = (WebView) findViewById(R.id.webView1);
		// Links inside the page open in this WebView rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(b.getString("linkUrl"));
	}
}
