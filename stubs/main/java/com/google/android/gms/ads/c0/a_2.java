// Stand-in for the ads SDK's interstitial ad (obfuscated "c0.a_2"). With no ad network a load
// answers "no fill"; a filled ad (tests only) is shown and then dismissed at once.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.k;

public class a_2 {
    private k callback;

    public static void b(Context context, String adUnitId, f request, final b_2 loadCallback) {
        MobileAds.answer(new Runnable() {
            public void run() {
                loadCallback.b(new a_2());
            }
        }, new Runnable() {
            public void run() {
                loadCallback.a(MobileAds.noFill());
            }
        });
    }

    public void c(k callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        callback.e();
        callback.d();
        final k shown = callback;
        MobileAds.post(new Runnable() {
            public void run() {
                shown.b();
            }
        });
    }

    public void e(Activity activity) {
        show(activity);
    }
}
