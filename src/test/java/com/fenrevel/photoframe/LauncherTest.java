/*
 * Drives ActivityMainLauncher under Robolectric: the tiles and buttons it shows, the screens its
 * taps start, the permission request they trigger, the rating prompt and the ads. Helpers grant
 * the five permissions, build the activity through its full lifecycle, tap and advance the main
 * looper, or drop the network. Started screens are only recorded on the shadow activity, so tests
 * read them back and feed results in with receiveResult. FrameSettings, ActivityFrames and
 * ActivityMainLauncher carry static or singleton state, which the tests set before a launch and
 * read after it.
 */
package com.fenrevel.photoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevel.photoframe.frames.ActivityFrames;
import com.fenrevel.photoframe.imageoutput.ActivityImageOutput;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class LauncherTest extends AppTestBase {
    /**
     * The order matters: the permission test compares this array element by element with what the
     * launcher requests.
     */
    static final String[] PERMISSIONS = { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
            Manifest.permission.WAKE_LOCK, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE };

    static void grantAll() {
        // With these granted, a tile tap goes straight to its screen instead of asking for
        // permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    static ActivityMainLauncher launch() {
        return Robolectric.buildActivity(ActivityMainLauncher.class).setup().get();
    }

    /** Taps a tile and lets its bounce run to its end, where the launcher acts. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // If the bounce took longer than one simulated second, the launcher's action would not
        // have run yet when the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void networkOff() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the app is made to see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherShowsEveryCategoryTileAndButton() {
        ActivityMainLauncher launcher = launch();
        int[] tiles = { R.id.llact_first_all_cat, R.id.llact_first_flower, R.id.llact_first_love,
                R.id.llact_first_birthday, R.id.llact_first_anniversary, R.id.llact_first_underwater,
                R.id.llact_first_garden, R.id.llact_first_kids, R.id.llact_first_missu, R.id.llact_first_CoffeeMug,
                R.id.llact_first_summer, R.id.llact_first_winter, R.id.llact_first_sorry, R.id.llact_first_teddy,
                R.id.llact_first_butterfly, R.id.llact_first_book, R.id.llact_first_animal, R.id.llact_first_wooden,
                R.id.llact_first_Waterfall, R.id.llact_first_thanku, R.id.llact_first_nature, R.id.llact_first_sun,
                R.id.llact_first_night, R.id.llact_first_love_bird, R.id.llact_first_rain, R.id.llact_first_Princess };
        // This guards the list itself: the tests expect 26 category tiles, as the category grid in
        // FramesTest has 26 items.
        assertEquals(26, tiles.length);
        for (int id : tiles) {
            LinearLayout tile = launcher.findViewById(id);
            assertTrue(tile.isShown());
            // Each tile's first child is taken to be its label, so a tile without text fails here.
            assertTrue(((TextView) tile.getChildAt(0)).getText().length() > 0);
        }
        assertEquals("Princess", ((TextView) ((LinearLayout) launcher.findViewById(R.id.llact_first_Princess)).getChildAt(0)).getText());
        for (int id : new int[] { R.id.btnImport, R.id.btnMycreations, R.id.llBtnShare, R.id.llBtnSupport,
                R.id.llBtnRate, R.id.llMoreApps, R.id.ad }) {
            assertTrue(launcher.findViewById(id).isShown());
        }
    }

    @Test
    public void tileWithPermissionsOpensItsCategoryAndPickedFrameOpensDecorator() {
        grantAll();
        ActivityMainLauncher launcher = launch();
        tap(launcher, R.id.llact_first_summer);
        // With the permissions granted, the summer tile starts the frame picker for a result with
        // request code 1122, passing 10 as btnType.
        ShadowActivity.IntentForResult frames = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ActivityFrames.class.getName(), frames.intent.getComponent().getClassName());
        assertEquals(10, frames.intent.getIntExtra("btnType", -1));
        assertEquals(1122, frames.requestCode);

        // The picker's choice is read from these static fields, not from the result intent (null
        // is delivered as data), so they are set before RESULT_OK arrives.
        ActivityFrames.selectedFrameResId = R.drawable.frm_summer03;
        ActivityFrames.selectedCategory = "Summer";
        shadowOf(launcher).receiveResult(frames.intent, Activity.RESULT_OK, null);
        Intent decorator = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityFrameDecorator.class.getName(), decorator.getComponent().getClassName());
        assertEquals(R.drawable.frm_summer03, decorator.getIntExtra("frameId", 0));
        assertEquals("Summer", decorator.getStringExtra("frameName"));

        // This uses tap rather than performClick because the launcher acts only at the end of the
        // bounce.
        tap(launcher, R.id.btnMycreations);
        assertEquals(ActivityImageOutput.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionAnswerOpensTheTappedScreenOnlyWhenAllAreGranted() {
        ActivityMainLauncher launcher = launch();
        // With nothing granted, the tap asks for all five permissions with request code 7 and
        // waits for the answer.
        tap(launcher, R.id.btnImport);
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Anything queued so far is cleared, so the null checks below see only starts caused by
        // the answers.
        shadowOf(launcher).clearNextStartedActivities();

        // 0 is PERMISSION_GRANTED, so this grants four of the five; one denial is enough for the
        // toast and no start.
        int[] lastDenied = { 0, 0, 0, 0, PackageManager.PERMISSION_DENIED };
        launcher.onRequestPermissionsResult(7, PERMISSIONS, lastDenied);
        assertEquals("Permission Denied", toast());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // An empty result array, as from a cancelled request, and a request code other than 7 must
        // both start nothing, even though new int[5] means all granted.
        launcher.onRequestPermissionsResult(7, PERMISSIONS, new int[0]);
        launcher.onRequestPermissionsResult(8, PERMISSIONS, new int[5]);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.onRequestPermissionsResult(7, PERMISSIONS, new int[5]);
        Intent frames = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityFrames.class.getName(), frames.getComponent().getClassName());
        // The import button opens the picker with btnType 0, the category grid.
        assertEquals(0, frames.getIntExtra("btnType", -1));
    }

    @Test
    public void shareSupportRateAndMoreAppsStartTheirIntents() {
        ActivityMainLauncher launcher = launch();
        launcher.findViewById(R.id.llBtnShare).performClick();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text must carry a store link for an app page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));

        launcher.findViewById(R.id.llBtnSupport).performClick();
        assertEquals("mailto", shadowOf(launcher).getNextStartedActivity().getData().getScheme());

        launcher.findViewById(R.id.llBtnRate).performClick();
        assertEquals("market", shadowOf(launcher).getNextStartedActivity().getData().getScheme());

        launcher.findViewById(R.id.llMoreApps).performClick();
        assertEquals("market", shadowOf(launcher).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStore() {
        ActivityMainLauncher launcher = launch();
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // link fails. Only the registered browser entry lets the launcher fall back to the http
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoframe"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);
        launcher.findViewById(R.id.llBtnRate).performClick();
        assertEquals("http", shadowOf(launcher).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void ratingPromptFromTheSecondLaunchWithTwoSavedImages() {
        // This is the same singleton the launcher reads on create, so these values decide whether
        // the prompt shows.
        FrameSettings settings = FrameSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setRatingFlag(false);
        settings.setSavedImageCount(2);
        // Two saved images, a counter of 1 and no rating yet: the prompt shows, and the launch
        // resets the counter to 0.
        settings.setCounter(1);
        ActivityMainLauncher launcher = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(0, settings.getCounter());
        prompt.findViewById(R.id.btnrateUs).performClick();
        // Rating sets the flag, closes the dialog and opens the store page.
        assertTrue(settings.isRatingFlag());
        assertFalse(prompt.isShowing());
        assertEquals("market", shadowOf(launcher).getNextStartedActivity().getData().getScheme());

        // The first launch cleared the counter and set the flag, so both are restored before the
        // second launch.
        settings.setRatingFlag(false);
        settings.setCounter(1);
        launch();
        prompt = ShadowDialog.getLatestDialog();
        // Rate Later only closes the prompt; the flag stays false, so the app can ask again later.
        prompt.findViewById(R.id.btnRateLater).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(settings.isRatingFlag());
    }

    @Test
    public void noRatingPromptWithoutNetworkOrEnoughImagesOrOnceRated() {
        FrameSettings settings = FrameSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setRatingFlag(false);
        settings.setSavedImageCount(1);
        // Even with a counter of 5, a single saved image gives no prompt; two images are the
        // minimum.
        settings.setCounter(5);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        settings.setSavedImageCount(2);
        settings.setRatingFlag(true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        settings.setRatingFlag(false);
        networkOff();
        ActivityMainLauncher launcher = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Without a network the banner slot is hidden as well as the prompt.
        assertEquals(View.GONE, launcher.findViewById(R.id.ad).getVisibility());
    }

    @Test
    public void interstitialIsLoadedAtLaunchAndReloadedAfterItIsClosed() {
        launch();
        // The stub ad SDK answers every load with no fill by default, so the static interstitial
        // stays null.
        idle();
        assertNull(ActivityMainLauncher.interstitialAd);

        MobileAds.setTestFill(true);
        ActivityMainLauncher launcher = launch();
        idle();
        com.google.android.gms.ads.interstitial.InterstitialAd first = ActivityMainLauncher.interstitialAd;
        assertNotNull(first);
        // Showing and then idling must leave a different instance in the static field, which is
        // how a reload after the close is detected.
        first.show(launcher);
        idle();
        assertNotNull(ActivityMainLauncher.interstitialAd);
        assertNotSame(first, ActivityMainLauncher.interstitialAd);
    }
}
