/*
 * Keeps static counters that screens share for the life of the process until something resets
 * them, and answers whether the device has a connected active network. shouldShowAds is exactly
 * that network check, so banners are requested whenever a connection exists.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared ad counters and the network check that every screen makes before requesting an ad.
 */
public class AdHelper {
    /**
     * Reset by ActivityMainLauncher.onCreate.
     */
    public static int clickCount = 0;
    public static int adCount = 0;
    public static int actionCount = 0;
    /**
     * ActivityFrames visits since its last interstitial turn (every third visit).
     */
    public static int adCounter = 0;
    /**
     * ActivityImageOutput visits since its last interstitial turn (every second visit).
     */
    public static int interstitialCounter = 0;

    /**
     * True when the ConnectivityManager reports a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come first. A network that exists but is still connecting also yields false.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Whether a screen requests its banner: only when a network is available.
     */
    public static boolean shouldShowAds(Context context) {
        return isNetworkAvailable(context);
    }
}
