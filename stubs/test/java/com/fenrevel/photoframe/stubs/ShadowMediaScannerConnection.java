// Host stand-in (tests and the start only): Robolectric's own MediaScannerConnection shadow only
// records the paths and never calls back. This one reports each path as scanned at once, on the
// calling thread, so callers that wait for the scan carry on.
package com.fenrevel.photoframe.stubs;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            if (callback != null) {
                // The uri is always null in this stub, whereas a real scan passes the media store
                // uri of a file it added.
                callback.onScanCompleted(path, null);
            }
        }
    }
}
