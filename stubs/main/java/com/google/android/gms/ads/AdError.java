// Stand-in for the ads SDK's AdError: a code and a message.
package com.google.android.gms.ads;

public class AdError {
    /**
     * These are package-visible fields with no getters; the SDK's AdError exposes getCode() and
     * getMessage() and also has a domain.
     */
    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
