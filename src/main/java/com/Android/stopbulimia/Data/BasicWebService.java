/*
 * Static URL parts that WebServiceAllParser joins as baseURL, then one endpoint, then
 * appAndPlatformId, to form each request address.
 */
package com.Android.stopbulimia.Data;

public class BasicWebService {
	public static String baseURL = "http://webservice-host.example/stopbulimia/stopbulimia/webservice/";
	public static String getAudio = "Get_Audio_Info.php";
	public static String getFaq = "Get_Faq_Info.php";
	public static String getHelp = "Get_Help_Info.php";
	public static String getLinks = "Get_Link_Info.php";
	public static String appAndPlatformId = "?app_id=1&platform_id=2";
}
