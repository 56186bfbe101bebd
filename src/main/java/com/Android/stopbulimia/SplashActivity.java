/*
 * Shows a splash screen with an animated dot progress bar while it syncs the locally stored audio
 * plays, links, FAQ entries and help entries with a web service, then opens HomeActivity. onCreate
 * starts StarterService, opens DbHelper and calls doDatabaseTask. That method loads the four local
 * lists, joins their ids into colon-separated strings and calls LoadFromService, which passes the
 * strings to WebServiceAllParser on a background thread. Each returned container with status 1 is
 * reconciled against its local list: changed items are updated, unknown ones inserted, and local
 * items the server no longer returns deleted. With no active network the sync is skipped.
 */
package com.Android.stopbulimia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.Android.stopbulimia.Model.ConnectionDetector;
import com.Android.stopbulimia.Model.DbHelper;
import com.Android.stopbulimia.Model.DotsProgressBar;
import com.Android.stopbulimia.alarm.StarterService;

import java.util.ArrayList;

public class SplashActivity extends Activity{
	protected boolean _active = true;
	protected int _splashTime = 5000;
	/**
	 * Each container is replaced by the parser's result inside the background thread, and only its
	 * status and model list are read afterwards.
	 */
	AudioContainer audioConatainer=new AudioContainer();
	LinkContainer linksContainer=new LinkContainer();
	HelpContainer helpContainer=new HelpContainer();
	FaqContainer faqContainer=new FaqContainer();
	
	WebServiceAllParser parseAll=new WebServiceAllParser();
	AllKeyName allKeyHere=new AllKeyName();
	/**
	 * These lists are filled from the database in doDatabaseTask and later used on the background
	 * thread as the local side of each comparison, so doDatabaseTask must run before
	 * LoadFromService.
	 */
	ArrayList<AudioModel> audioList= new ArrayList<AudioModel>();
	ArrayList<LinksModel> linkList=new ArrayList<LinksModel>();
	ArrayList<FaqModel> faqList=new ArrayList<FaqModel>();
	ArrayList<HelpModel> helpList=new ArrayList<HelpModel>();
	
	private DotsProgressBar progressBar;
	/*All List need to send*/
	 String viewedPlayIdArray="";
	 /**
	  * Like viewedPlayIdArray above, each string holds the colon-joined ids of one local table,
	  * built by doDatabaseTask and sent as-is to its parser.
	  */
	 String viewedLinkIdArray="";
	 String viewedHelpIdArray="";
	 String viewedFaqIdArray="";
	  /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_splash);
	    // The service is started before any database work, whatever the outcome of the later sync.
	    startService(new Intent(this, StarterService.class));
	 
	    checkInternetConnection=new ConnectionDetector(this);
	    // db must be assigned before doDatabaseTask runs, because that method reads all four
	    // tables at once.
	    db=new DbHelper(this);
	    progressBar = (DotsProgressBar) findViewById(R.id.dotsProgressBar);
		// The bar is set up here but only made visible and started in LoadFromService.
		progressBar.setDotsCount(5);
	   doDatabaseTask();
	}
	 ConnectionDetector checkInternetConnection;
	 DbHelper db;
	 /**
	  * Reads the four local tables on the calling thread, builds one id string per table, then
	  * hands off to LoadFromService.
	  */
	 public void doDatabaseTask(){
		 audioList=db.getAllAudioPlay();
		 linkList=db.getAllLinks();
		 faqList=db.getAllFaq();
		 helpList=db.getAllHelpList();
		 
		 // Ids are joined with ':' and no separator comes before the first, so audio ids 3, 7 and
		 // 12 give "3:7:12"; an empty table adds nothing.
		 for (int i = 0; i < audioList.size(); i++) {
				if(i == 0)
					viewedPlayIdArray += audioList.get(i).getId();
				else
					viewedPlayIdArray += ":" + audioList.get(i).getId();
			}
			for (int i = 0; i < linkList.size(); i++) {
				if(i == 0)
					viewedLinkIdArray += linkList.get(i).getId();
				else
					viewedLinkIdArray += ":" + linkList.get(i).getId();
			}
			// The FAQ and help lists use their own id getters, getFaq_id and getHelpId, but follow
			// the same joining rule.
			for (int i = 0; i < faqList.size(); i++) {
				if (i == 0)
					viewedFaqIdArray += faqList.get(i).getFaq_id();
				else
					viewedFaqIdArray += ":" + faqList.get(i).getFaq_id();
			}
			for (int i = 0; i < helpList.size(); i++) {
				if (i == 0) {
					viewedHelpIdArray += helpList.get(i).getHelpId();
				} else {
					viewedHelpIdArray += ":" + helpList.get(i).getHelpId();
				}
			}
		 LoadFromService();
	 }
	 public void LoadFromService(){
		 // The whole network sync runs on a new thread so the main thread can keep animating the
		 // progress bar; every path through it ends by opening HomeActivity and finishing.
		 Thread splashTread = new Thread(new Runnable() {
			 public void run() {
			 try {
				 if (isNetworkAvailable())
			 {
				 	AllKeyName allKeyName=new AllKeyName();
				    SharedPreferences myPrefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
				    // A missing key reads as 1, so isInitile is true unless a different value is
				    // stored under "isFirstTime"; this method only reads the key.
				    int isFirstTime = myPrefs.getInt("isFirstTime", 1);
				    Boolean isInitile;
					if (isFirstTime == 1) {
						isInitile =true;
					}else {
						isInitile =false;
					}
					// All four requests are made before any result is applied, each with its local
					// id string and the same first-run flag.
					audioConatainer = parseAll.audioParser(viewedPlayIdArray,isInitile);
					linksContainer=parseAll.linksParser(viewedLinkIdArray,isInitile);
					faqContainer=parseAll.faqParser(viewedFaqIdArray,isInitile);
					helpContainer=parseAll.helpParser(viewedHelpIdArray,isInitile);
					
					// A status other than 1 leaves the local audio table untouched.
					if (audioConatainer.status == 1) {
						Boolean isaudioUpdateable;
						Boolean isnewaudio;
						ArrayList<AudioModel> newaudioList= new ArrayList<AudioModel>();
						ArrayList<AudioModel> getaudioList=audioConatainer.audioModelList;
						AudioModel gettemp;
						AudioModel dbgettemp;
						 
						 
						 // For each server item the inner loop looks for the local item with the
						 // same id: a different update date marks it for update, an equal one
						 // marks it as present, and no match keeps isnewaudio true so it is queued
						 // for insertion. Example: local ids 3 and 7, server returns 3 unchanged,
						 // 7 with a new date, and 9; 7 is updated, 9 is inserted and 3 is left
						 // alone.
						 for (int getFileIndex=0; getFileIndex < getaudioList.size(); getFileIndex++) {
							 isaudioUpdateable=false;
							 isnewaudio=true;
							 gettemp=getaudioList.get(getFileIndex);
							 for (int dbfileIndex = 0; dbfileIndex < audioList.size(); dbfileIndex++) {
								 dbgettemp=audioList.get(dbfileIndex);
								    if(gettemp.getId()==dbgettemp.getId()){
							        	if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
							        		isaudioUpdateable=true;
							        		break;
							        	}
							        	else{
							        		isnewaudio=false;
							        		break;
							        	}
								    	
								    }
							}
							 if(isaudioUpdateable){
								  Log.d("Play", gettemp.getId()+"Update");
								  db.updatePlayItem(gettemp);
							 }
							 else if(isnewaudio)
								     newaudioList.add(gettemp);
						}
						// New items are inserted together after the scan, so createPlay is called
						// even when the list is empty.
						db.createPlay(newaudioList);
						
						 // This second pass deletes each local item whose id is absent from the
						 // server list; audioList still holds the rows read before the inserts. In
						 // the example above nothing is deleted, while a local id 5 would be, and
						 // an empty server list with status 1 deletes every local audio item.
						 for (int dbfileIndex = 0; dbfileIndex < audioList.size(); dbfileIndex++) {
							 Boolean isexists=false;
							 dbgettemp=audioList.get(dbfileIndex);
							 for (int getFileIndex=0; getFileIndex < getaudioList.size(); getFileIndex++) {
								 if(getaudioList.get(getFileIndex).getId()==dbgettemp.getId()){
									 isexists=true;
									 break;
								 }
								 
							 }
							 if(!isexists){
								 db.deleteItemByTableName(allKeyName.AudioPlay_arrayName, dbgettemp.getId(), allKeyName.AudioPlay_id);
								 
							 }
						}
					}
					// Links go through the same update, insert and delete steps as audio, keyed by
					// getId and written through the link methods of DbHelper.
					if(linksContainer.status==1){
						Boolean isLinkUpdateable;
						Boolean isnewLink;
						ArrayList<LinksModel> newLinkList=new ArrayList<LinksModel>();
						ArrayList<LinksModel> getlinkList=linksContainer.linkModelList;
						LinksModel gettemp;
						LinksModel dbgettemp;
						 
						 for (int getFileIndex=0; getFileIndex < getlinkList.size(); getFileIndex++) {
							 isLinkUpdateable=false;
							 isnewLink=true;
							 gettemp=getlinkList.get(getFileIndex);
							 for (int dbfileIndex = 0; dbfileIndex < linkList.size(); dbfileIndex++) {
								 dbgettemp=linkList.get(dbfileIndex);
								    if(gettemp.getId()==dbgettemp.getId()){
							        	if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
							        		isLinkUpdateable=true;
							        		break;
							        	}
							        	else{
							        		isnewLink=false;
							        		break;
							        	}
								    	
								    }
							}
							 if(isLinkUpdateable){
								  Log.d("Link", gettemp.getId()+"Update");
								  db.updateLinkItem(gettemp);
							 }
							 else if(isnewLink)
								     newLinkList.add(gettemp);
						}
						db.createLink(newLinkList);
						
						 for (int dbfileIndex = 0; dbfileIndex < linkList.size(); dbfileIndex++) {
							 Boolean isexists=false;
							 dbgettemp=linkList.get(dbfileIndex);
							 for (int getFileIndex=0; getFileIndex < getlinkList.size(); getFileIndex++) {
								 if(getlinkList.get(getFileIndex).getId()==dbgettemp.getId()){
									 isexists=true;
								 }
								 
							 }
							 if(!isexists){
								 db.deleteItemByTableName(allKeyName.Links_arrayName, dbgettemp.getId(), allKeyName.Link_linkid);
								 
							 }
						}
					}
					// Help entries are handled before FAQ entries although they were fetched after
					// them; each section reads only its own container and local list, so this
					// order does not change the results.
					if(helpContainer.status==1){
						
						Boolean isHelpUpdateable;
						Boolean isnewHelp;
						ArrayList<HelpModel> newhelpList=new ArrayList<HelpModel>();
						ArrayList<HelpModel> gethelpList=helpContainer.helpModelList;
						HelpModel gettemp;
						HelpModel dbgettemp;
						 
						 for (int getFileIndex=0; getFileIndex < gethelpList.size(); getFileIndex++) {
							 isHelpUpdateable=false;
							 isnewHelp=true;
							 gettemp=gethelpList.get(getFileIndex);
							 for (int dbfileIndex = 0; dbfileIndex < helpList.size(); dbfileIndex++) {
								 dbgettemp=helpList.get(dbfileIndex);
								    // Matching uses getHelpId, and the same id is passed with the
								    // help table and id column names when a stale row is deleted.
								    if(gettemp.getHelpId()==dbgettemp.getHelpId()){
							        	if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
							        		isHelpUpdateable=true;
							        		break;
							        	}
							        	else{
							        		isnewHelp=false;
							        		break;
							        	}
								    	
								    }
							}
							 if(isHelpUpdateable){
								  Log.d("HELP", gettemp.getHelpId()+"Update");
								  db.updateHelpItem(gettemp);
							 }
							 else if(isnewHelp)
								     newhelpList.add(gettemp);
						}
						db.createHelp(newhelpList);
						
						 for (int dbfileIndex = 0; dbfileIndex < helpList.size(); dbfileIndex++) {
							 Boolean isexists=false;
							 dbgettemp=helpList.get(dbfileIndex);
							 for (int getFileIndex=0; getFileIndex < gethelpList.size(); getFileIndex++) {
								 if(gethelpList.get(getFileIndex).getHelpId()==dbgettemp.getHelpId()){
									 isexists=true;
									 break;
								 }
								 
							 }
							 if(!isexists){
								 db.deleteItemByTableName(allKeyName.Help_arrayName, dbgettemp.getHelpId(), allKeyName.Help_helpId);
								 
							 }
						}
						
						
					}
					// FAQ entries repeat the same reconciliation, keyed by getFaq_id and written
					// with updateFaQItem, createFaq and the FAQ table and id column names from
					// AllKeyName.
					if(faqContainer.status==1){
						Boolean isFaqUpdateable;
						Boolean isnewFaq;
						ArrayList<FaqModel> newfaqList=new ArrayList<FaqModel>();
						ArrayList<FaqModel> getfaqList=faqContainer.faqModelList;
						FaqModel gettemp;
						FaqModel dbgettemp;
						 
						 for (int getFileIndex=0; getFileIndex < getfaqList.size(); getFileIndex++) {
							 isFaqUpdateable=false;
							 isnewFaq=true;
							 gettemp=getfaqList.get(getFileIndex);
							 for (int dbfileIndex = 0; dbfileIndex < faqList.size(); dbfileIndex++) {
								 dbgettemp=faqList.get(dbfileIndex);
								    if(gettemp.getFaq_id()==dbgettemp.getFaq_id()){
							        	
								    	if(!gettemp.getUpdateDate().equals(dbgettemp.getUpdateDate())){
							        		isFaqUpdateable=true;
							        		break;
							        	}
							        	else{
							        		isnewFaq=false;
							        		break;
							        	}
								    	
								    }
							}
							 if(isFaqUpdateable){
								  Log.d("FAQ", gettemp.getFaq_id()+"Update");
								  db.updateFaQItem(gettemp);
							 }
							 else if(isnewFaq)
								     newfaqList.add(gettemp);
						}
						db.createFaq(newfaqList);
						
						 for (int dbfileIndex = 0; dbfileIndex < faqList.size(); dbfileIndex++) {
							 Boolean isexists=false;
							 dbgettemp=faqList.get(dbfileIndex);
							 for (int getFileIndex=0; getFileIndex < getfaqList.size(); getFileIndex++) {
								 if(getfaqList.get(getFileIndex).getFaq_id()==dbgettemp.getFaq_id()){
									 isexists=true;
									 break;
								 }
								 
							 }
							 if(!isexists){
								 db.deleteItemByTableName(allKeyName.Faq_arrayName, dbgettemp.getFaq_id(), allKeyName.Faq_faq_id);
								 
							 }
						}
					}
					// Both branches, and a sync that fails, close the database before leaving,
					// because this activity finishes right after starting HomeActivity.
					progressBar.stop();
					db.close();
					Intent mIntent = new Intent(SplashActivity.this,HomeActivity.class);
					startActivity(mIntent);
					finish();
			}
			else{
				// With no active network, no request is made and the local tables stay as they
				// are.
				progressBar.stop();
				db.close();
				Intent mIntent = new Intent(SplashActivity.this,HomeActivity.class);
				startActivity(mIntent);
				finish();
			}
			} catch (Exception e) {
				// A sync that fails part way still closes the database and opens HomeActivity.
				e.printStackTrace();
				progressBar.stop();
				db.close();
				startActivity(new Intent(SplashActivity.this,HomeActivity.class));
				finish();
			}
			}
		});
		// The bar is shown and animated before the thread starts, so it is already running while
		// the requests are in flight.
		progressBar.setVisibility(View.VISIBLE);
		progressBar.start();
		splashTread.start();
	 }
	 /**
	  * Returns true whenever the system reports an active network, and false only when it reports
	  * none.
	  */
	 private boolean isNetworkAvailable() {
		 ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		 return activeNetworkInfo != null;
		 }
}
