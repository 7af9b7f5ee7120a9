// Stand-in for the ads SDK's banner view: an empty frame. With no ad network a load stays unfilled,
// so the listener hears nothing; a filled load (tests only) calls the listener's onAdLoaded().
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner. The listener is read when the answer comes, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        MobileAds.answer(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }, new Runnable() {
            public void run() {
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Both are empty here, whereas the SDK's banner pauses and resumes its processing, such as
     * refresh.
     */
    public void pause() {
    }

    public void resume() {
    }
}
