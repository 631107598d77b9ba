/*
 * Reports whether Wi-Fi or mobile data is connected, using the context stored in AppManager.
 */
package com.dalrilio.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

	public static boolean isConnected() {
		// MODEL must already be set by AppManager.DeviceInfoSet, otherwise equals is called on
		// null; a model of "vm" skips the check and counts as connected.
		if(AppManager.MODEL.equals("vm")) return true;
		ConnectivityManager mgr = (ConnectivityManager)AppManager.GetMainContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile  = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
        // Wi-Fi is checked before mobile; either one connected is enough, and a null info counts
        // as not connected.
        if (network != null && network.isConnected()) { 
            // wifi connected.
        	return true;
        } else if (mobile != null && mobile.isConnected()) {
        	// mobile network connected.
        	return true;
        } else {
        	// disconnected
        	return false;
        }
	}
	
}
