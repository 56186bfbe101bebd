/*
 * Re-arms the alarms for pending schedules whenever the service is started. It loads every
 * schedule from DbHelper. For each one with status 0, it works out how many seconds remain: the
 * stored total delay minus the time elapsed since its creation timestamp. Only schedules with time
 * left get an RTC_WAKEUP alarm that will broadcast to NotificationBarAlarm. The service does no
 * other work, and binding returns null.
 */
package com.Android.stopbulimia.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.Model.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StarterService extends Service {
	private static final String TAG = "MyService";
	DbHelper database ;
	ArrayList<ScheduleModel> ScheduleListStore =new ArrayList<>();
	
	/**
	 * All arming happens in onStart, so it runs again on each start request and resets existing
	 * alarms to recomputed times.
	 */
	@Override
	public void onStart(Intent intent, int startid) {
		
		database = new DbHelper(this);
		
		ScheduleListStore =database.getAllScheduleList();
		for (int j = 0; j < ScheduleListStore.size(); j++) {
			// Only status 0 schedules are re-armed; every other status is skipped.
			if (ScheduleListStore.get(j).getStatus()==0) {
				
			
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		        String currentDateandTime = sdf.format(new Date());

		        /*find Time to Set Alarm*/
		         long futureTime =0 ,curTime = 0 ;
		        String DateTime =ScheduleListStore.get(j).getSchedule_create_at();
		        
		        try {
		        	Date date= sdf.parse(DateTime);
		        	futureTime = date.getTime();
		        	Date date1= sdf.parse(currentDateandTime);
		        	curTime = date1.getTime();
		        		} catch (ParseException e) {	 
		        			Log.e("log", e.getMessage(),e);
		        		}
		        
		        int exdiff = (int) ((curTime - futureTime) / 1000);//seconds elapsed since the schedule was created
		        
		        /*Total Delay in Seconds*/
		      int setTimeSec=Integer.parseInt(ScheduleListStore.get(j).getScheduleTimesec());
		        
		        // Example: a 3600 s delay created 1000 s ago leaves 2600 s, so the alarm is set
		        // 2600 s from now. A result of zero or less means the time has passed, so no alarm
		        // is set.
		        int  setTimeRemining =setTimeSec  - exdiff;
		       
		        if (setTimeRemining>0) {
				        // Armed as ScheduleActivity.setupAlarm arms it: the schedule id is the
				        // request code, so each schedule keeps its own alarm and Delete can cancel it.
				        Intent i = new Intent(this, NotificationBarAlarm.class);
				        i.putExtra("custom_msg", ScheduleListStore.get(j).getTitle());
				        // Written for each armed schedule in turn, so after the loop it holds the
				        // id of the last one armed.
				        AppManager.current_schedule_row = ScheduleListStore.get(j).getId();
				        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and replaces its
				        // extras, so re-arming refreshes the title.
				        PendingIntent pi = PendingIntent.getBroadcast(this, AppManager.current_schedule_row, i, PendingIntent.FLAG_UPDATE_CURRENT);
				       
				        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
				        Calendar cal = Calendar.getInstance();
				        Log.d("Sec:",setTimeRemining+"");
				        cal.add(Calendar.SECOND,setTimeRemining );
				        
				        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
				}			
		} 
	}
		
		
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}
}
