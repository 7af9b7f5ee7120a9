// Stand-in for the ads SDK's LoadAdError under its obfuscated name "l".
package com.google.android.gms.ads;

public class l extends LoadAdError {
    public l(int code, String message) {
        super(code, message);
    }
}
