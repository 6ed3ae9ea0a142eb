/*
 * Network helpers. isOnline reports whether an active network is connected, and speedTest only
 * logs the system's estimate of the active link's downstream bandwidth. Both catch every
 * exception: isOnline then returns false, and speedTest logs the exception text.
 */
package com.callanor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class Connectivity {

    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null, so the method returns false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Logs the estimated download speed of the active network, in kbps.
     */
    public static void speedTest(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            // Both are null when there is no active network, and the log then says "offline". The
            // figure is the system's estimate, not a measured speed.
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            AppLogger.log("speedTest", capabilities == null ? "offline" : capabilities.getLinkDownstreamBandwidthKbps() + " kbps");
        } catch (Exception e) {
            AppLogger.log("speedTest", e.toString());
        }
    }
}
