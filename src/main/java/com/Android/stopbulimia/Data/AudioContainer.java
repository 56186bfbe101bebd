package com.Android.stopbulimia.Data;

import java.util.ArrayList;

/**
 * Holds the result of WebServiceAllParser.audioParser.
 */
public class AudioContainer {
	
	public ArrayList<AudioModel> audioModelList;
	public int status;
	
	public AudioContainer(){
		audioModelList = new ArrayList<AudioModel>();
		// 2 means the reply could not be parsed, before "status" is read or in its items. The
		// parser sets 1 for success and 0 otherwise.
		status = 2;
	}

}
