// Stand-in for the ads SDK's FullScreenContentCallback; b() and e() are its obfuscated
// dismissed and shown calls, told together with the named ones.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void b() {
    }

    public void e() {
    }
}
