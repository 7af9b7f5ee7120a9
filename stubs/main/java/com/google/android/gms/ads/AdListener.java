// Stand-in for the ads SDK's AdListener: a banner that loaded calls i(), which reports onAdLoaded().
package com.google.android.gms.ads;

public class AdListener extends c_2 {
    @Override
    public void i() {
        onAdLoaded();
    }

    public void onAdLoaded() {
    }
}
