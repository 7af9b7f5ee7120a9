/*
 * Exercises ActivityFrames, the frame picker: the category grid and one category's frames in the
 * same GridView, back and cancel stepping out, a picked frame handed back, premium locks, the
 * rewarded-ad unlock and its retries, and interstitial pacing. Helpers open the picker with a
 * btnType extra and click grid items through the adapter's own views. Picker state lives in
 * statics (viewMode, selectedFrameResId, selectedCategory) and the FrameSettings singleton, which
 * tests set before opening and read afterwards.
 */
package com.fenrevel.photoframe.frames;

import static com.fenrevel.photoframe.AppTestBase.idle;
import static com.fenrevel.photoframe.AppTestBase.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrevel.photoframe.AdHelper;
import com.fenrevel.photoframe.AppTestBase;
import com.fenrevel.photoframe.FrameSettings;
import com.fenrevel.photoframe.R;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FramesTest extends AppTestBase {
    static ActivityFrames open(int btnType) {
        // As the tests use it, 0 opens the category grid and n opens the category at grid position
        // n - 1; for example, 9 opens Coffee Mug, item 8.
        return Robolectric.buildActivity(ActivityFrames.class, new Intent().putExtra("btnType", btnType)).setup().get();
    }

    static GridView grid(ActivityFrames frames) {
        return frames.findViewById(R.id.gridviewSavedImages);
    }

    static void tapItem(ActivityFrames frames, int position) {
        GridView grid = grid(frames);
        // A fresh item view from the adapter is passed as the clicked view, and the row id is
        // simply the position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    static FrameSettings settings() {
        return FrameSettings.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryGridOpensACategoryAndBackStepsOutOneLevelAtATime() {
        ActivityFrames frames = open(0);
        assertEquals(26, grid(frames).getAdapter().getCount());
        View first = grid(frames).getAdapter().getView(0, null, grid(frames));
        assertEquals("Flower", ((TextView) first.findViewById(R.id.txtCategoryName)).getText());

        tapItem(frames, 8);
        // viewMode is 1 while one category's frames are shown and 0 on the category grid.
        assertEquals(1, ActivityFrames.viewMode);
        assertEquals("Coffee Mug Frame", ((TextView) frames.findViewById(R.id.frmTitle)).getText());
        assertEquals(12, grid(frames).getAdapter().getCount());

        frames.onBackPressed();
        assertEquals(0, ActivityFrames.viewMode);
        assertEquals(26, grid(frames).getAdapter().getCount());
        // Item 25 is the last category; Cancel in its frame view returns to the 26-item grid
        // without finishing, and only Back from the grid finishes.
        tapItem(frames, 25);
        frames.findViewById(R.id.btnCancel).performClick();
        assertEquals(26, grid(frames).getAdapter().getCount());
        assertFalse(frames.isFinishing());
        frames.onBackPressed();
        assertTrue(frames.isFinishing());
    }

    @Test
    public void aFramePickedFromACategoryOfTheGridIsHandedBack() {
        // The frame is unlocked first so that picking it is not stopped by the unlock dialog; item
        // 23 is Rain and item 1 its second frame.
        settings().setFrameLocked(false, R.drawable.frm_rainy02);
        ActivityFrames frames = open(0);
        tapItem(frames, 23);
        tapItem(frames, 1);
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        assertEquals(R.drawable.frm_rainy02, ActivityFrames.selectedFrameResId);
        assertEquals("Rain", ActivityFrames.selectedCategory);
    }

    @Test
    public void lockedPremiumFramesShowTheLock() {
        settings().setFrameLocked(true, R.drawable.frm_cofee09);
        ActivityFrames frames = open(9);
        GridView grid = grid(frames);
        // Item 0 shows no lock; item 8 is frm_cofee09, which was locked just above.
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.layoutLock).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(8, null, grid).findViewById(R.id.layoutLock).getVisibility());
    }

    @Test
    public void unlockDialogRetriesTheRewardedAdFourTimesThenGivesUp() {
        settings().setFrameLocked(true, R.drawable.frm_cofee09);
        ActivityFrames frames = open(9);
        tapItem(frames, 8);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        // OK closes the unlock dialog and shows the progress dialog while the rewarded ad loads.
        unlock.findViewById(R.id.btnAddTxtOk).performClick();
        assertFalse(unlock.isShowing());
        assertTrue(frames.progressDialog.isShowing());
        // Every load fails with the stub's no fill, so after the retries the count stands at 4. An
        // error toast shows, the frame stays locked and the picker stays open.
        idle();
        assertEquals(4, frames.adRetryCount);
        assertEquals("Something went wrong.", toast());
        assertFalse(frames.progressDialog.isShowing());
        assertTrue(settings().isFrameLocked(R.drawable.frm_cofee09));
        assertFalse(frames.isFinishing());

        tapItem(frames, 8);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTxtCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unlockWithoutNetworkSaysSo() {
        settings().setFrameLocked(true, R.drawable.frm_cofee10);
        ActivityFrames frames = open(9);
        // The network is removed after opening, so the check that fails is the one made at unlock;
        // no progress dialog is ever created.
        shadowOf(frames.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapItem(frames, 9);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTxtOk).performClick();
        assertEquals("Internet is not available", toast());
        assertNull(frames.progressDialog);
    }

    @Test
    public void aWatchedRewardedAdUnlocksTheFrame() {
        settings().setFrameLocked(true, R.drawable.frm_cofee11);
        // With fills on, the rewarded ad loads and rewards; the frame is unlocked, and a second
        // tap on it picks it and finishes.
        MobileAds.setTestFill(true);
        ActivityFrames frames = open(9);
        tapItem(frames, 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTxtOk).performClick();
        idle();
        assertEquals("Now You can use this frame.", toast());
        assertFalse(settings().isFrameLocked(R.drawable.frm_cofee11));
        tapItem(frames, 10);
        assertTrue(frames.isFinishing());
        assertEquals(R.drawable.frm_cofee11, ActivityFrames.selectedFrameResId);
    }

    @Test
    public void interstitialOnEveryThirdVisit() {
        // shown[0] counts interstitial shows; the third visit shows one, and AdHelper's static
        // counter is back at 0 after it.
        int[] shown = countedInterstitial();
        open(1);
        open(1);
        assertEquals(0, shown[0]);
        open(1);
        assertEquals(1, shown[0]);
        assertEquals(0, AdHelper.adCounter);
    }
}
