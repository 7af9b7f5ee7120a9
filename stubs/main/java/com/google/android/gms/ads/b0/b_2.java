// Stand-in for the ads SDK's initialization status (obfuscated "b0.b_2"); it holds nothing here.
package com.google.android.gms.ads.b0;

public class b_2 {
}
