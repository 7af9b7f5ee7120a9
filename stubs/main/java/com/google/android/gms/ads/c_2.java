// Stand-in for the ads SDK's banner listener (obfuscated name "c_2"): i() is told when a banner loaded.
package com.google.android.gms.ads;

public class c_2 {
    public void i() {
    }
}
