// Stand-in for the ads SDK's AdError under its obfuscated name "a_2".
package com.google.android.gms.ads;

public class a_2 extends AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}
