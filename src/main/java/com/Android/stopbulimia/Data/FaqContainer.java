package com.Android.stopbulimia.Data;

import java.util.ArrayList;

/**
 * Holds the result of WebServiceAllParser.faqParser.
 */
public class FaqContainer {

	public ArrayList<FaqModel> faqModelList;
	public int status;

	
	public FaqContainer() {
		faqModelList = new ArrayList<FaqModel>();
		// 2 means the reply could not be parsed. The parser sets 1 for success and 0 for a refused
		// reply.
		status = 2;
	}

}
