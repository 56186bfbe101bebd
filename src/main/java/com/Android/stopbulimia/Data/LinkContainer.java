package com.Android.stopbulimia.Data;

import java.util.ArrayList;

/**
 * Holds the result of WebServiceAllParser.linksParser.
 */
public class LinkContainer {
	public ArrayList<LinksModel> linkModelList;
	public int status;

	public LinkContainer() {
		linkModelList = new ArrayList<LinksModel>();
		// 2 means the reply could not be parsed. The parser sets 1 for success and 0 for a refused
		// reply.
		status = 2;
	}

}
