/*
 * Each of the four methods fetches one endpoint through the JSONParser singleton, parses the reply
 * and fills a fresh container. The flow is always the same: build the URL, get the reply string,
 * read "status", take the item array, turn each element into a model and append it. The
 * container's status ends as 1 for success, 0 when the reply refuses, or 2 when a JSONException is
 * thrown. The isInitiale flag is stored inverted on every item: true gives 0 and false gives 1.
 */
package com.Android.stopbulimia.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceAllParser {

	/**
	 * All four methods share this single instance for their key strings.
	 */
	AllKeyName allkeyName = new AllKeyName();

	public AudioContainer audioParser(String oldValues, Boolean isInitiale) {

		// For example, this gives baseURL + "Get_Audio_Info.php" + "?app_id=1&platform_id=2".
		String Url = BasicWebService.baseURL + BasicWebService.getAudio
				+ BasicWebService.appAndPlatformId;
		AudioContainer adContainer = new AudioContainer();
		String returnString = JSONParser.getInstance().getJSONFromUrl(Url);
		try {
			JSONObject jObjectresult = new JSONObject(returnString);
			// getString throws JSONException if "status" is missing, which leaves status 2 with an
			// empty list.
			String status = jObjectresult.getString("status");
			// Any status text containing a 1 counts as success, so "1", " 1 " and "10" all pass,
			// while "0" goes to the else branch.
			if (status.trim().contains("1")) {
				adContainer.status = 1;
				// The array is read as its JSON text and then parsed again into a JSONArray.
				String jArrayOfString = jObjectresult
						.getString(allkeyName.AudioPlay_arrayName);
				JSONArray jObjectArray = new JSONArray(jArrayOfString);
				AudioModel tempReturn;
				for (int i = 0; i < jObjectArray.length(); i++) {
					tempReturn = new AudioModel();
					// Each element is read as text and parsed again into an object, so an element
					// that is not an object throws JSONException.
					JSONObject jsonObjFromArray = new JSONObject(
							jObjectArray.getString(i));
					String play_id = jsonObjFromArray
							.getString(allkeyName.AudioPlay_id);
					String play_title = jsonObjFromArray
							.getString(allkeyName.AudioPlay_title);
					String play_desc = jsonObjFromArray
							.getString(allkeyName.AudioPlay_description);
					String play_file = jsonObjFromArray
							.getString(allkeyName.AudioPlay_file);
					String update_date = jsonObjFromArray
							.getString(allkeyName.AudioPlay_update_date);
					// A non-numeric id throws NumberFormatException, which the JSONException catch
					// below does not handle, so it leaves the method.
					tempReturn.setId(Integer.parseInt(play_id));
					tempReturn.setTitle(play_title);
					tempReturn.setDescription(play_desc);
					tempReturn.setFile(play_file);
					tempReturn.setUpdateDate(update_date);
					// Every item taken from a successful reply is marked with status 1.
					tempReturn.setStatus(1);
					// The Boolean is unboxed here, so a null isInitiale throws
					// NullPointerException.
					if (isInitiale)
						tempReturn.setIsInitiale(0);
					else
						tempReturn.setIsInitiale(1);
					adContainer.audioModelList.add(tempReturn);
				}
				// The method returns here with status 1 and the full list.
				return adContainer;
			} else {
				// A refused reply gives status 0 and an empty list.
				adContainer.status = 0;
			}

		} catch (JSONException e) {
			// A reply that fails to parse, before "status" or inside the item loop, leaves status
			// 2, so a partial list is never taken for the whole reply.
			e.printStackTrace();
			adContainer.status = 2;
		}
		return adContainer;
	}

	/**
	 * This follows the same flow as audioParser but uses the links endpoint and the "link" array,
	 * and it reads the extra logo, URL and category fields.
	 */
	public LinkContainer linksParser(String oldValues, Boolean isInitiale) {
		String Url = BasicWebService.baseURL + BasicWebService.getLinks
				+ BasicWebService.appAndPlatformId;
		LinkContainer linkContainer = new LinkContainer();
		String returnString = JSONParser.getInstance().getJSONFromUrl(Url);
		try {
			JSONObject jObjectresult = new JSONObject(returnString);
			String status = jObjectresult.getString("status");
			if (status.trim().contains("1")) {
				linkContainer.status = 1;
				String jArrayOfString = jObjectresult
						.getString(allkeyName.Links_arrayName);
				JSONArray jObjectArray = new JSONArray(jArrayOfString);
				LinksModel tempReturn;
				for (int i = 0; i < jObjectArray.length(); i++) {
					tempReturn = new LinksModel();
					JSONObject jsonObjFromArray = new JSONObject(
							jObjectArray.getString(i));
					String link_id = jsonObjFromArray
							.getString(allkeyName.Link_linkid);
					String link_title = jsonObjFromArray
							.getString(allkeyName.Link_title);
					String link_description = jsonObjFromArray
							.getString(allkeyName.Link_desc);
					String link_file = jsonObjFromArray
							.getString(allkeyName.Link_logoUrl);
					String link_url = jsonObjFromArray
							.getString(allkeyName.Link_urlWeb);
					String link_cat = jsonObjFromArray
							.getString(allkeyName.Link_linkCategory);
					String link_up_date = jsonObjFromArray
							.getString(allkeyName.Link_update_date);
					tempReturn.setId(Integer.parseInt(link_id));
					tempReturn.setTitle(link_title);
					tempReturn.setDesc(link_description);
					tempReturn.setLogoUrl(link_file);
					tempReturn.setUrlWeb(link_url);
					tempReturn.setLinkCategory(link_cat);
					tempReturn.setUpdateDate(link_up_date);
					// Link items record their state through setShown instead of setStatus.
					tempReturn.setShown(1);
					if (isInitiale)
						tempReturn.setIsInitiale(0);
					else
						tempReturn.setIsInitiale(1);
					linkContainer.linkModelList.add(tempReturn);
				}
				return linkContainer;
			} else {
				linkContainer.status = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// As in audioParser, any items added before the failure stay in the list, while status
			// 2 marks the reply as unparsed.
			linkContainer.status = 2;
		}
		return linkContainer;
	}

	/**
	 * This follows the same flow for the faq endpoint, reading only the id, title, description and
	 * update date.
	 */
	public FaqContainer faqParser(String oldValues, Boolean isInitiale) {

		String Url = BasicWebService.baseURL + BasicWebService.getFaq
				+ BasicWebService.appAndPlatformId;
		FaqContainer faqContainer = new FaqContainer();
		String returnString = JSONParser.getInstance().getJSONFromUrl(Url);
		try {
			JSONObject jObjectresult = new JSONObject(returnString);
			String status = jObjectresult.getString("status");
			if (status.trim().contains("1")) {
				faqContainer.status = 1;
				String jArrayOfString = jObjectresult
						.getString(allkeyName.Faq_arrayName);
				JSONArray jObjectArray = new JSONArray(jArrayOfString);
				FaqModel tempReturn;
				for (int i = 0; i < jObjectArray.length(); i++) {
					tempReturn = new FaqModel();
					JSONObject jsonObjFromArray = new JSONObject(
							jObjectArray.getString(i));
					String faq_id = jsonObjFromArray
							.getString(allkeyName.Faq_faq_id);
					String faq_title = jsonObjFromArray
							.getString(allkeyName.Faq_faq_title);
					String faq_description = jsonObjFromArray
							.getString(allkeyName.Faq_faq_desc);
					String faq_up_date = jsonObjFromArray
							.getString(allkeyName.Faq_update_date);
					tempReturn.setFaq_id(Integer.parseInt(faq_id));
					tempReturn.setFaq_title(faq_title);
					tempReturn.setFaq_desc(faq_description);
					tempReturn.setUpdateDate(faq_up_date);
					tempReturn.setStatus(1);
					if (isInitiale)
						tempReturn.setIsInitiale(0);
					else
						tempReturn.setIsInitiale(1);

					faqContainer.faqModelList.add(tempReturn);
				}
				return faqContainer;
			} else {
				faqContainer.status = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			faqContainer.status = 2;
		}
		return faqContainer;
	}

	/**
	 * This follows the same flow for the help endpoint and also reads each item's help name.
	 */
	public HelpContainer helpParser(String oldValues, Boolean isInitiale) {
		String Url = BasicWebService.baseURL + BasicWebService.getHelp
				+ BasicWebService.appAndPlatformId;

		HelpContainer helpContainer = new HelpContainer();
		String returnString = JSONParser.getInstance().getJSONFromUrl(Url);
		try {
			JSONObject jObjectresult = new JSONObject(returnString);
			String status = jObjectresult.getString("status");
			if (status.trim().contains("1")) {
				helpContainer.status = 1;
				String jArrayOfString = jObjectresult
						.getString(allkeyName.Help_arrayName);
				JSONArray jObjectArray = new JSONArray(jArrayOfString);
				HelpModel tempReturn;
				for (int i = 0; i < jObjectArray.length(); i++) {
					tempReturn = new HelpModel();
					JSONObject jsonObjFromArray = new JSONObject(
							jObjectArray.getString(i));
					String help_id = jsonObjFromArray
							.getString(allkeyName.Help_helpId);
					String help_title = jsonObjFromArray
							.getString(allkeyName.Help_helpTitle);
					String help_description = jsonObjFromArray
							.getString(allkeyName.Help_helpDesc);
					String help_Name = jsonObjFromArray
							.getString(allkeyName.Help_helpName);
					// This uses the same "updated_date" key as the other three reply types.
					String help_up_date = jsonObjFromArray
							.getString(allkeyName.Help_update_date);

					tempReturn.setHelpId(Integer.parseInt(help_id));
					tempReturn.setHelpTitle(help_title);
					tempReturn.setHelpDesc(help_description);
					tempReturn.setHelpName(help_Name);
					tempReturn.setUpdateDate(help_up_date);
					tempReturn.setStatus(1);
					if (isInitiale)
						tempReturn.setIsInitiale(0);
					else
						tempReturn.setIsInitiale(1);

					helpContainer.helpModelList.add(tempReturn);
				}
				return helpContainer;
			} else {
				helpContainer.status = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			helpContainer.status = 2;
		}
		// The method reaches this line only with status 0 or 2; a successful parse has already
		// returned inside the try block.
		return helpContainer;
	}

}
