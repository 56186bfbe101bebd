/*
 * Reports true only when ConnectivityManager has an active network that is connected. A missing
 * service or no active network gives false.
 */
package com.Android.stopbulimia.Model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		// AppTestSupport.noNetwork clears the active network, which reaches this line as null and
		// gives false.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
