/*
 * Provides the app's home screen: six tiles open the section screens, and four badge areas show
 * how many new audio, link, help and FAQ items the local database holds. Refresh first runs
 * doDatabaseTask, which loads every stored item into the four lists and joins their ids into
 * strings. DownloadFileAsync then sends those strings to the web service parser off the main
 * thread and, back on it, merges each section's server list into the database by update, insert
 * and delete. The stored lists must be filled before the task runs, because the merge compares
 * server items against them, and SetUI repaints the badges at the end.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Android.stopbulimia.Data.AllKeyName;
import com.Android.stopbulimia.Data.AudioContainer;
import com.Android.stopbulimia.Data.AudioModel;
import com.Android.stopbulimia.Data.FaqContainer;
import com.Android.stopbulimia.Data.FaqModel;
import com.Android.stopbulimia.Data.HelpContainer;
import com.Android.stopbulimia.Data.HelpModel;
import com.Android.stopbulimia.Data.LinkContainer;
import com.Android.stopbulimia.Data.LinksModel;
import com.Android.stopbulimia.Data.WebServiceAllParser;
import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.Model.ConnectionDetector;
import com.Android.stopbulimia.Model.DbHelper;

import java.util.ArrayList;

public class HomeActivity extends Activity implements View.OnClickListener {

	/**
	 * Opened in onCreate and closed by every tile click, by the settings button and at the end of
	 * a refresh.
	 */
	DbHelper									database;
	RelativeLayout								rlPlayView;
	RelativeLayout								rlRecordView;
	RelativeLayout								rlScheduleView;
	RelativeLayout								rlFaqView;
	RelativeLayout								rlLinksView;
	RelativeLayout								rlHelpView;
	
	Button										btn_PlayNew;
	Button										btn_LinkNew;
	Button										btn_HelpNew;
	Button										btn_FaqNew; 

	LinearLayout								faqNotification;
	LinearLayout								linkNotification;
	LinearLayout								playNotification;
	LinearLayout								helpNotification;
	
	/**
	 * Hold the stored rows read by doDatabaseTask; they feed both the id strings sent to the
	 * server and the comparison in onPostExecute, so they must be loaded before a refresh starts.
	 */
	ArrayList<AudioModel>					audioList	= new ArrayList<AudioModel>();
	ArrayList<LinksModel>					linkList	= new ArrayList<LinksModel>();
	ArrayList<FaqModel>						faqList		= new ArrayList<FaqModel>();
	ArrayList<HelpModel>					helpList	= new ArrayList<HelpModel>();
	
	/**
	 * Scratch field that SetUI overwrites with each section's new-item count in turn.
	 */
	int										id;
	boolean									isAlert		= false;
	/**
	 * Written by doInBackground and read by onPostExecute; a section is merged only when its
	 * container reports status 1.
	 */
	AudioContainer							audioConatainer		= new AudioContainer();
	LinkContainer							linksContainer		= new LinkContainer();
	HelpContainer							helpContainer		= new HelpContainer();
	FaqContainer							faqContainer		= new FaqContainer();
	WebServiceAllParser					parseAll			= new WebServiceAllParser();
	ImageView								imgVwRefresh;
	/**
	 * Set in onCreate so that the static finishs() can close the most recently created home screen
	 * from other code.
	 */
	private static Activity					INSTANCE			= null;
	public static void finishs(){if (INSTANCE != null) INSTANCE.finish();}
	/**
	 * Colon-joined ids of the stored items, rebuilt by doDatabaseTask before each refresh and
	 * passed to the matching parser call.
	 */
	String									viewedPlayIdArray="";
	String									viewedLinkIdArray="";
	String									viewedHelpIdArray="";
	String									viewedFaqIdArray="";
	AllKeyName allKeyHere=new AllKeyName();
	/**
	 * Id handed to showDialog and matched in onCreateDialog to produce the progress dialog.
	 */
	public static final int						DIALOG_DOWNLOAD_PROGRESS	= 0;
	private ProgressDialog					mProgressDialog;
	
	ImageView settingButton;
	
	/**
	 * Applies the bundled bold font to the labels, wires the tiles, and on first launch shows a
	 * one-time welcome dialog.
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	
	{
		
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_home); 
		INSTANCE = this;

		
		Typeface face=Typeface.createFromAsset(getAssets(),"HelveticaNeueLTCom-Bd.ttf");
		
		TextView topLabel=(TextView)findViewById(R.id.appLabelName);
		topLabel.setTypeface(face);
		TextView playLabel=(TextView)findViewById(R.id.playTextView);
		playLabel.setTypeface(face);
		TextView recordLabel=(TextView)findViewById(R.id.recordTextView);
		recordLabel.setTypeface(face);
		TextView linkLabel=(TextView)findViewById(R.id.linkTextView);
		linkLabel.setTypeface(face);
		TextView scheduleLabel=(TextView)findViewById(R.id.scheduleTextView);
		scheduleLabel.setTypeface(face);
		TextView faqLabel=(TextView)findViewById(R.id.faqTextView);
		faqLabel.setTypeface(face);
		TextView helpLabel=(TextView)findViewById(R.id.helpTextView);
		helpLabel.setTypeface(face);
		
		database = new DbHelper(getApplicationContext());
		
		rlPlayView = (RelativeLayout) findViewById(R.id.rlPlayID);
		rlRecordView = (RelativeLayout) findViewById(R.id.rlRecordID);
		rlScheduleView = (RelativeLayout) findViewById(R.id.rlScheduleID);
		rlFaqView = (RelativeLayout) findViewById(R.id.rlFaqID);
		rlLinksView = (RelativeLayout) findViewById(R.id.rlLinksID);
		rlHelpView = (RelativeLayout) findViewById(R.id.rlHelpID);
		
		
		btn_PlayNew = (Button) findViewById(R.id.btnPlayNewId);
		btn_LinkNew = (Button) findViewById(R.id.btnLinkNewId);
		btn_HelpNew = (Button) findViewById(R.id.btnHelpNewId);
		btn_FaqNew = (Button) findViewById(R.id.btnFaqNewId);
		imgVwRefresh=(ImageView)findViewById(R.id.refreshIcon);
		
		linkNotification=(LinearLayout)findViewById(R.id.linkNotification);
		faqNotification=(LinearLayout)findViewById(R.id.faqNotification);
		playNotification=(LinearLayout)findViewById(R.id.playNotification);
		helpNotification=(LinearLayout)findViewById(R.id.helpNotification);
		
		rlPlayView.setOnClickListener(this);
		rlRecordView.setOnClickListener(this);
		rlScheduleView.setOnClickListener(this);
		rlFaqView.setOnClickListener(this);
		rlLinksView.setOnClickListener(this);
		rlHelpView.setOnClickListener(this);
		imgVwRefresh.setOnClickListener(this);
		
		
		settingButton=(ImageView)findViewById(R.id.settingButton);
		
		// Settings finishes this screen and closes the database, unlike the other tiles, which
		// leave the home screen on the back stack.
		settingButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
			
				Intent settingIntent=new Intent(HomeActivity.this,SettingActivity.class);
				startActivity(settingIntent);
				HomeActivity.this.finish();
				database.close();
			}
		});
		
		// Built here so that onCreateDialog and onResume can use it before any refresh has run.
		mProgressDialog=new ProgressDialog(this);
		
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor edit=myPrefs.edit();
		int isFirstTime;
		// A missing key defaults to 1, so a fresh install counts as a first start.
		isFirstTime=myPrefs.getInt("isFirstTime", 1);
		if(isFirstTime==1){   // welcome message shown only on the first start
			
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Thanks for installing me! I Automatically check for new content when I start, to check for updates manually press refresh in the top right corner.").setCancelable(
					true).setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			builder.setTitle("Stopp Bulimi");

			builder.setIcon(R.drawable.ic_launcher);
			AlertDialog alert = builder.create();
			alert.show();
			
			
			// Stored with commit() right after the dialog is shown, so the welcome appears only
			// once and doInBackground later reads 0.
			edit.putInt("isFirstTime", 0);
			edit.commit();
		}
		
		
	}
	


	// shows the count of new items for each section
	public void SetUI(){
		
		// For each section, a count above zero shows the badge with the number as text; zero or
		// less hides it. For example, 3 new links make linkNotification visible and set
		// btn_LinkNew's text to "3".
		AllKeyName allkey=new AllKeyName();
		id=database.getNumberOfNewValues(allkey.AudioPlay_arrayName,allkey.AudioPlay_isAtFirst);
		
		if (id > 0) {
			playNotification.setVisibility(LinearLayout.VISIBLE);
			btn_PlayNew.setVisibility(android.view.View.VISIBLE);
			btn_PlayNew.setText(""+id);
		} else {
			// The other three buttons use INVISIBLE instead, so they keep their layout space.
			btn_PlayNew.setVisibility(View.GONE);
			playNotification.setVisibility(LinearLayout.GONE);
		}
		
		id=database.getNumberOfNewValues(allkey.Links_arrayName,allkey.Link_isAtFirst);
		
		if (id > 0) {
			linkNotification.setVisibility(LinearLayout.VISIBLE);
			btn_LinkNew.setVisibility(android.view.View.VISIBLE);
			btn_LinkNew.setText(""+id);
		} else {
			linkNotification.setVisibility(LinearLayout.GONE);
			btn_LinkNew.setVisibility(android.view.View.INVISIBLE);
			
		}
		
			id=database.getNumberOfNewValues(allkey.Help_arrayName,allkey.Help_isAtFirst);
			if (id > 0) {
			helpNotification.setVisibility(LinearLayout.VISIBLE);
			btn_HelpNew.setVisibility(android.view.View.VISIBLE);
			btn_HelpNew.setText(""+id);
			} else {
				helpNotification.setVisibility(LinearLayout.GONE);
				btn_HelpNew.setVisibility(android.view.View.INVISIBLE);
			}
		
		id=database.getNumberOfNewValues(allkey.Faq_arrayName,allkey.faq_isAtFirst);
		if (id > 0) {
			faqNotification.setVisibility(LinearLayout.VISIBLE);
			btn_FaqNew.setVisibility(android.view.View.VISIBLE);
			btn_FaqNew.setText(""+id);
		} else {
			faqNotification.setVisibility(LinearLayout.GONE);
			btn_FaqNew.setVisibility(android.view.View.INVISIBLE);
		}
	
		
	}
	
	
	/**
	 * Refresh syncs content only when a network is reported and shows a toast otherwise; every
	 * tile except Refresh starts its screen and then closes the database.
	 */
	@Override
	public void onClick(View v) {
		Intent i;

		switch (v.getId()) {
		
		

		case R.id.refreshIcon:
			
			if(isNetworkAvailable()){
				// Must run before the task starts, since the task's background step reads the id
				// strings and its merge step reads the lists built here.
				doDatabaseTask();
				new DownloadFileAsync().execute("none");
			}else{
				Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
			}
			
			
			

			break;
		case R.id.rlPlayID:
			
			i = new Intent(this, PlayActivity.class);
			i.putExtra("isNotification", false);
			this.startActivity(i);
			database.close();

			break;
		case R.id.rlRecordID:
			i = new Intent(this, RecordActivity.class);
			this.startActivity(i);
			database.close();

			break;
		case R.id.rlScheduleID:
			// Set before the Schedule screen starts so that the shared AppManager value is already
			// in place when that screen reads it.
			AppManager.activityFrom=2;
			i = new Intent(this, ScheduleActivity.class);
			this.startActivity(i);

			database.close();

			break;
		case R.id.rlFaqID:
			i = new Intent(this, FaqActivity.class);
			this.startActivity(i);

			database.close();

			break;

		case R.id.rlLinksID:
			i = new Intent(this, LinksActivity.class);
			this.startActivity(i);
			database.close();

			break;

		case R.id.rlHelpID:
			i = new Intent(this, HelpActivity.class);
			this.startActivity(i);
			database.close();


			break;

		default:
			break;
		}

	}
	/**
	 * Returns true whenever the connectivity service reports any active network; the background
	 * task checks connectivity again with ConnectionDetector.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	// loads the stored items and builds the ':'-separated id lists sent to the server
	public void doDatabaseTask(){
		// Each loop puts ":" before every id except the first, so stored ids 4, 7 and 9 give
		// "4:7:9", one item gives just its id, and an empty table leaves "".
		audioList=database.getAllAudioPlay();
		linkList=database.getAllLinks();
		faqList=database.getAllFaq();
		helpList=database.getAllHelpList();
		
		viewedPlayIdArray="";
		viewedLinkIdArray="";
		viewedFaqIdArray="";
		viewedHelpIdArray="";
		
		for(int i=0;i<audioList.size();i++){
			if(i==0){
				viewedPlayIdArray+=(audioList.get(i).getId());
			}else{
				viewedPlayIdArray+=":"+(audioList.get(i).getId());
			}
		}
		
		for(int i=0;i<linkList.size();i++){
			if(i==0){
				viewedLinkIdArray+=(linkList.get(i).getId());
			}else{
				viewedLinkIdArray+=":"+(linkList.get(i).getId());
			}
		}
		
		for(int i=0;i<faqList.size();i++){
			if(i==0){
				viewedFaqIdArray+=(faqList.get(i).getFaq_id());
			}else{
				viewedFaqIdArray+=":"+(faqList.get(i).getFaq_id());
			}
		}
		
		for(int i=0;i<helpList.size();i++){
			if(i==0){
				viewedHelpIdArray+=(helpList.get(i).getHelpId());
			}else{
				viewedHelpIdArray+=":"+(helpList.get(i).getHelpId());
			}
		}
	}
	
	/**
	 * Shows the progress dialog, fetches all four sections in the background, then reconciles each
	 * with the local database on the UI thread.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The first showDialog call goes through onCreateDialog, which shows the dialog
			// itself; Android caches the returned dialog and shows it again on later calls.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}

		/**
		 * Makes no change to the database here; it only fills the four container fields. If there
		 * is no connection or a parser throws, the exception is printed and the containers keep
		 * whatever values they held before.
		 */
		@Override
		protected String doInBackground(String... aurl) {
			try {
				ConnectionDetector checkInternetConnection=new ConnectionDetector(HomeActivity.this);
				
				
				if(checkInternetConnection.isConnectToInternet()){
					// The parsers get isInitile true only while the first-start flag is still 1.
					int isFirstTime = HomeActivity.this.getSharedPreferences("myPrefs", MODE_PRIVATE).getInt("isFirstTime", 1);
				    Boolean isInitile;
				    if(isFirstTime==1)
				    	isInitile=true;
				    else
				    	isInitile=false;
				
				audioConatainer = parseAll.audioParser(viewedPlayIdArray,isInitile);
				linksContainer = parseAll.linksParser(viewedLinkIdArray,isInitile);
				faqContainer = parseAll.faqParser(viewedFaqIdArray,isInitile);
				helpContainer = parseAll.helpParser(viewedHelpIdArray,isInitile);
				}
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			
		}

		/**
		 * Runs the same three-step merge for audio, links, help and FAQ. Each server item is
		 * matched by id against the stored list: a different update date means an in-place update,
		 * an equal date means no action, and no match means the item joins a batch that is
		 * inserted in one call. Then every stored item whose id is absent from the server list is
		 * deleted. For example, server ids {1, 2} with stored ids {2, 3} insert 1, update 2 only
		 * if its date changed, and delete 3.
		 */
		@Override
		protected void onPostExecute(String unused) {
			AllKeyName allKeyName=new AllKeyName();
			
			if (audioConatainer.status == 1) {
				
				ArrayList<AudioModel> newaudioList=new ArrayList<AudioModel>();
				ArrayList<AudioModel> getaudioList = audioConatainer.audioModelList;
				
				for (int i = 0; i < getaudioList.size(); i++) {// data from server
					
					AudioModel gettemp = getaudioList.get(i);
					Boolean isnewaudio=true,isaudioUpdateable=false;
					
					for(int j=0;j<audioList.size();j++){// data from database.
						
						AudioModel dbgettemp = audioList.get(j);
						
						// Ids are compared with ==, which compares values for primitive ids.
						if(gettemp.getId()==dbgettemp.getId()){
							
							// Calls equals on the server item's date, so that side must not be
							// null.
							if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
								isaudioUpdateable=true;
								
							}else{
								isnewaudio=false;
							}
							break;
						}
					}
					if(isaudioUpdateable){
						database.updatePlayItem(gettemp);
						
						
					}else{
						if(isnewaudio){
						newaudioList.add(gettemp);
						
						
						}
					}
					
					
					
				}
				 // Called even when the batch is empty.
				 database.createPlay(newaudioList);
				
				
				//delete rest of the data which does not exists on databse.
				for (int i = 0; i < audioList.size(); i++) 
				{
					
					Boolean isexists=false;
					AudioModel dbgettemp = audioList.get(i);
					
					for (int j = 0; j < getaudioList.size(); j++) {
						
						
						AudioModel gettemp = getaudioList.get(j);
						
						if(gettemp.getId()==dbgettemp.getId()){
							isexists=true;
							break;
							
						}
						
					}
					
					
					if(!isexists){
					database.deleteItemByTableName(allKeyName.AudioPlay_arrayName, dbgettemp.getId(), allKeyName.AudioPlay_id);
				}
					
				}
				
				
			}
			
			if(linksContainer.status==1){
				
				
				
				ArrayList<LinksModel> newLinkList=new ArrayList<LinksModel>();
				ArrayList<LinksModel> getlinkList = linksContainer.linkModelList;
				
				for (int i = 0; i < getlinkList.size(); i++) {// data from server
					
					Boolean isLinkUpdateable=false,isnewLink=true;
					LinksModel gettemp = getlinkList.get(i);
					
					for(int j=0;j<linkList.size();j++){// data from database.
						
						LinksModel dbgettemp = linkList.get(j);
						
						if(gettemp.getId()==dbgettemp.getId()){
							
							if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
								
								isLinkUpdateable=true;
								
							}else{
								
								isnewLink=false;
							}
							break;
						}
					}
					
					if(isLinkUpdateable){
						database.updateLinkItem(gettemp);
						
						
					}else{
						if(isnewLink){
							
							newLinkList.add(gettemp);
						
						
						}
					}
					
					
					
				}
				
				 database.createLink(newLinkList);
				
				 //delete rest of the data which does not exists on databse.
					for (int i = 0; i < linkList.size(); i++) 
					{
						
						
						Boolean isexists=false;
						LinksModel dbgettemp = linkList.get(i);
						
						// Has no break, so it scans the whole server list; the result is the same,
						// since any single match sets isexists.
						for (int j = 0; j < getlinkList.size(); j++) {
							
							
							LinksModel gettemp = getlinkList.get(j);
							
							if(gettemp.getId()==dbgettemp.getId()){
								isexists=true;
							}
							
						}
						
						
						if(!isexists){
						 database.deleteItemByTableName(allKeyName.Links_arrayName, dbgettemp.getId(), allKeyName.Link_linkid);
					}
						
					}
			
				
			}
			
			if(helpContainer.status==1){
				
				
				
				
				ArrayList<HelpModel> newhelpList=new ArrayList<HelpModel>();
				ArrayList<HelpModel> gethelpList = helpContainer.helpModelList;
				
				for (int i = 0; i < gethelpList.size(); i++) {// data from server
					
					Boolean isHelpUpdateable=false,isnewHelp=true;
					HelpModel gettemp = gethelpList.get(i);
					
					for(int j=0;j<helpList.size();j++){// data from database.
						
						HelpModel dbgettemp = helpList.get(j);
						
						if(gettemp.getHelpId()==dbgettemp.getHelpId()){
							
							if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
								
								isHelpUpdateable=true;
								
							}else{
								
								isnewHelp=false;
							}
							break;
						}
					}
					
					if(isHelpUpdateable){
						database.updateHelpItem(gettemp);
						
						
					}else{
						if(isnewHelp){
							newhelpList.add(gettemp);
						
						
						}
					}
					
					
					
				}
				
				 database.createHelp(newhelpList);
				 //delete rest of the data which does not exists on databse.
					for (int i = 0; i < helpList.size(); i++) 
					{
						
						HelpModel dbgettemp = helpList.get(i);
						
						Boolean isexists=false;
						
						for (int j = 0; j < gethelpList.size(); j++) {
							
							
							HelpModel gettemp = gethelpList.get(j);
							
							if(gettemp.getHelpId()==dbgettemp.getHelpId()){
								isexists=true;
								break;
							}
							
							
						}
						
						if(!isexists){
						 database.deleteItemByTableName(allKeyName.Help_arrayName, dbgettemp.getHelpId(), allKeyName.Help_helpId);
					}
						
					}
			
				 
				
			}

			if(faqContainer.status==1){
				
				
				ArrayList<FaqModel> newfaqList=new ArrayList<FaqModel>();
				ArrayList<FaqModel> getfaqList = faqContainer.faqModelList;
			
				for (int i = 0; i < getfaqList.size(); i++) {// data from server
					
					Boolean isFaqUpdateable=false,isnewFaq=true;
					FaqModel gettemp = getfaqList.get(i);
					for(int j=0;j<faqList.size();j++){// data from database.
						
						FaqModel dbgettemp = faqList.get(j);
						
						if(gettemp.getFaq_id()==dbgettemp.getFaq_id()){
							
							if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
								
								isFaqUpdateable=true;
								
							}else{
								
								isnewFaq=false;
							}
							break;
						}
					}
					
					if(isFaqUpdateable){
						Log.d("FAQ", gettemp.getFaq_id()+"Update");
						database.updateFaQItem(gettemp);
						
						
					}else{
						if(isnewFaq){
							newfaqList.add(gettemp);
						}
					}
					
					
					
				}
				
				database.createFaq(newfaqList);
				//delete rest of the data which does not exists on databse.	
				for (int i = 0; i < faqList.size(); i++) 
				{
					
					Boolean isexists=false;
					FaqModel dbgettemp = faqList.get(i);
					
					for (int j = 0; j < getfaqList.size(); j++) {
						
						
						FaqModel gettemp = getfaqList.get(j);
						
						if(gettemp.getFaq_id()==dbgettemp.getFaq_id()){
							isexists=true;
							break;
						}
						
						
					}
					
					
					if(!isexists){
					
					 database.deleteItemByTableName(allKeyName.Faq_arrayName, dbgettemp.getFaq_id(), allKeyName.Faq_faq_id);
				}
					
				}
					
				
			}
				
				// Runs whether or not any section was merged: it closes the database, removes the
				// progress dialog and repaints the badges from the new counts.
				database.close();
				mProgressDialog.cancel();
					SetUI();
		}
	}

	/**
	 * Answers only DIALOG_DOWNLOAD_PROGRESS: it configures the shared ProgressDialog as
	 * non-cancelable, shows it and returns it. Any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog.setMessage("Loading ...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
	
	/**
	 * Repaints the badges each time the screen returns to the front, and closes a progress dialog
	 * still showing from an earlier refresh.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	SetUI();
		
	if(mProgressDialog.isShowing()){
		mProgressDialog.cancel();
	}
	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		

	}
	
	@Override
	public void onBackPressed() {
	super.onBackPressed();
	
	}
	
	
	

}
