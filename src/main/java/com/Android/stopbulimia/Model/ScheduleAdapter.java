/*
 * Feeds a ListView from a list of ScheduleModel rows, showing each title with the time still left
 * before it fires. For each row, getView parses the stored creation timestamp and subtracts the
 * seconds elapsed since then from the schedule's total delay. It then formats the result as hours
 * and zero-padded minutes. The adapter keeps the caller's list rather than copying it, so changes
 * to that list appear on the next redraw.
 */
package com.Android.stopbulimia.Model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Android.stopbulimia.Data.ScheduleModel;
import com.Android.stopbulimia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduleAdapter extends BaseAdapter {
	private ArrayList<ScheduleModel> scheduleList; 
	/**
	 * Static, so every new adapter overwrites the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	private  Activity activity;	
	public ScheduleAdapter(ArrayList<ScheduleModel> scheduleList ,Activity activity) {
		this.scheduleList =scheduleList;
		this.activity =activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	@Override
	public int getCount() {
		 
		return scheduleList.size();
	}

	@Override
	public Object getItem(int position){
		 
		return  scheduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View vi = convertView;
		int hours = 0;
		
        // A recycled row is reused as is, and only its two text views are rewritten below.
        if(convertView ==null){
        	vi = inflater.inflate(R.layout.row_schedule_list, null);
        }
        // This pattern must match the format getSchedule_create_at returns, or parsing throws and
        // is only logged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String currentDateandTime = sdf.format(new Date());

        /*find time left until the schedule fires*/
         long futureTime =0 ,curTime=0;
        String DateTime =scheduleList.get(position).getSchedule_create_at();
        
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
        int setTimeget=Integer.parseInt(scheduleList.get(position).getScheduleTimesec());
        // A schedule whose time has run out shows 0 : 00 until the list drops it.
        setTimeget =Math.max(setTimeget -exdiff, 0);
       
       
        // Minutes are wrapped to 0-59 and hours to 0-23, so a delay of a day or more loses its
        // whole days. Example: 5400 s total, created 600 s ago, gives 4800 s, which is 80 minutes,
        // shown as 1 : 20.
        int minutes = setTimeget / 60 % 60;
        hours = setTimeget / 3600 % 24;
        
        String scheduleText = "";
        
        if (minutes== 0) {
       	 scheduleText=hours + " : 00 Left";
		}
        else if(minutes< 10){
     	   scheduleText=hours + " : 0" +minutes + " Left";			
		}else 
		{
     	  scheduleText=hours + " : " +minutes + " Left";			
		}
 
	        
        TextView ScheduleName=(TextView) vi.findViewById( R.id.listRowScheduleName);
        TextView ScheduleTimeToLeft=(TextView) vi.findViewById( R.id.listRowScheduleTime);
      
        
        ScheduleName.setText(scheduleList.get(position).getTitle());
        ScheduleTimeToLeft.setText(scheduleText);
        return vi;
	}

}
