/*
 * Base of the Robolectric tests. Before each test it registers FileMediaStore, turns ad fill off,
 * zeroes the static ad counters and drops the launcher's interstitial. It also supplies helpers to
 * drain the main looper, read the latest toast, install an interstitial that counts its showings,
 * and write real JPEG files into the public Pictures folder.
 */
package com.fenrevel.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.fenrevel.photoframe.stubs.FileMediaStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Registers the host stand-ins as the start does and clears the static ad state that one test
 * would otherwise leave to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void setUpHost() {
        FileMediaStore.register();
        // Fill starts off, so ads load only where a test or countedInterstitial turns it on.
        MobileAds.setTestFill(false);
        AdHelper.adCounter = 0;
        AdHelper.interstitialCounter = 0;
        ActivityMainLauncher.interstitialAd = null;
    }

    public static void idle() {
        // Runs every task queued on the main looper now, so posted callbacks and layout passes
        // have happened before the test reads their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a filled interstitial as the launcher's and counts how often it is shown. */
    public static int[] countedInterstitial() {
        MobileAds.setTestFill(true);
        // A one-element array lets the anonymous callback increment a count that the caller keeps
        // reading afterwards.
        final int[] shown = { 0 };
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "test", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                shown[0]++;
                            }
                        });
                        ActivityMainLauncher.interstitialAd = ad;
                    }
                });
        // Draining the looper makes sure the load callback has stored the ad before the counter is
        // returned; the count itself grows only when the ad is shown.
        idle();
        return shown;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a real width x height JPEG under Pictures/folder, dated modified. */
    public static File picture(String folder, String name, int width, int height, long modified) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // mkdirs returns false when the folder already exists, which is fine because a later call
        // may reuse a folder.
        dir.mkdirs();
        File file = new File(dir, name);
        // The pixels are whatever a fresh BufferedImage holds; the tests need only a decodable
        // file with the given width and height.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Tests give later pictures larger values and expect them first in the gallery.
        file.setLastModified(modified);
        return file;
    }
}
