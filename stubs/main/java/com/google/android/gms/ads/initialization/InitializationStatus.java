// Stand-in for the ads SDK's InitializationStatus; it holds nothing here.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's InitializationStatus, an interface that reports each adapter's status, this
 * stub is a class with no members.
 */
public class InitializationStatus {
}
