// Stand-in for the ads SDK's MobileAds (not served on any registry here). There is no ad network:
// every load answers "no fill" unless a test itself calls setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean fill = false;

    /** Initialises the SDK: there is nothing to start, so the listener is told at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls this listener asynchronously once its adapters have started; this stub
        // calls it before initialize returns.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** For tests only: whether later loads fill. The app never calls it. */
    public static void setTestFill(boolean testFill) {
        fill = testFill;
    }

    /** Stand-in internals: runs a task on the main thread later, as the SDK's callbacks come. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Stand-in internals: answers a load, with onFill when filled, else with onNoFill. */
    public static void answer(Runnable onFill, Runnable onNoFill) {
        post(fill ? onFill : onNoFill);
    }

    /** Stand-in internals: the error of an unfilled load. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
