// Stand-in for the ads SDK's interstitial load callback (obfuscated "c0.b_2"): a(l) failed, b(ad) loaded.
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.l;

public abstract class b_2 {
    public void a(l error) {
    }

    public void b(a_2 ad) {
    }
}
