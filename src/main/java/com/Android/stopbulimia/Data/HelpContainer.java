package com.Android.stopbulimia.Data;

import java.util.ArrayList;

/**
 * Holds the result of WebServiceAllParser.helpParser.
 */
public class HelpContainer {

	public ArrayList<HelpModel> helpModelList;
	public int status;

	
	public HelpContainer() {
		helpModelList = new ArrayList<HelpModel>();
		// 2 means the reply could not be parsed. The parser sets 1 for success and 0 for a refused
		// reply.
		status = 2;
	}

}
