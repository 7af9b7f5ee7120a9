// Stand-in for the ads SDK's full-screen callback under its obfuscated name "k":
// a clicked, b dismissed, c failed to show, d impression, e shown.
package com.google.android.gms.ads;

public abstract class k {
    public void a() {
    }

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
