/*
 * Receives the schedule alarm broadcast and posts a status-bar notification that opens
 * PlayActivity when tapped. The message text comes from the intent's custom_msg extra. The request
 * code comes from its code extra. The schedule row passed on to PlayActivity is read from
 * AppManager.current_schedule_row at the moment the alarm fires.
 */
package com.Android.stopbulimia.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.Android.stopbulimia.Model.AppManager;
import com.Android.stopbulimia.PlayActivity;
import com.Android.stopbulimia.R;

public class NotificationBarAlarm extends BroadcastReceiver{

		/**
		 * A fixed id means each new notification replaces the one still showing.
		 */
		private static final int MY_NOTIFICATION_ID = 1; 
		NotificationManager notificationManager; 
		Notification myNotification;
		String msg ="";

		@Override
		public void onReceive(Context context, Intent intent) {
			
			Log.d("NotificationAlarm", "onReceive");
			notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
			
			
			// getExtras() must be non-null here, and getInt returns 0 when the code extra is
			// absent.
			int requestCode = intent.getExtras().getInt("code");
			msg = intent.getStringExtra("custom_msg");

			Intent notificationIntent = new Intent(context, PlayActivity.class);
			notificationIntent.putExtra("isNotification", true);
			notificationIntent.putExtra("shcedule_row", AppManager.current_schedule_row);

			// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the
			// tap delivers the extras just set.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			myNotification = new NotificationCompat.Builder(context)
					.setContentTitle("Stopp Bulimi")
					.setContentText(msg)
					.setTicker("Notification!")
					.setWhen(System.currentTimeMillis())				
					.setContentIntent(pendingIntent)/*open new intent on click*/
					.setAutoCancel(true)
					.setSmallIcon(R.drawable.ic_launcher)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.build();

			notificationManager.notify(MY_NOTIFICATION_ID, myNotification);

		}
		
	}
