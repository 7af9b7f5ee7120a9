// Stand-in for the ads SDK's AdListener: a banner that loaded calls onAdLoaded().
package com.google.android.gms.ads;

public class AdListener {
    /**
     * Only onAdLoaded exists here; the SDK's AdListener also has onAdFailedToLoad, onAdOpened,
     * onAdClosed, onAdClicked and onAdImpression.
     */
    public void onAdLoaded() {
    }
}
