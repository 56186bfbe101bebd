/*
 * A single shared instance, created lazily under the class lock, does a blocking GET and returns
 * the whole body as text. On Android it must be called off the main thread.
 */
package com.Android.stopbulimia.Data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the web service's replies. A failed request gives an empty string, so the parsers take
 * their JSONException path and leave the container's status at 2.
 */
public class JSONParser {

	private static JSONParser instance;

	public static synchronized JSONParser getInstance() {
		if (instance == null) {
			instance = new JSONParser();
		}
		return instance;
	}

	/**
	 * Returns the body of an HTTP GET on url, or "" when the request fails.
	 */
	public String getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until read returns -1, so a body of any length is
			// collected, all of it held in memory before decoding.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = input.read(buffer)) != -1) {
				body.write(buffer, 0, count);
			}
			input.close();
			// The body is always decoded as UTF-8, whatever charset the server declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure ends here, including a 4xx or 5xx status, for which
			// HttpURLConnection.getInputStream throws.
			return "";
		} finally {
			// Runs on success and failure alike. The connection is null only when building the URL
			// or opening the connection threw.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
