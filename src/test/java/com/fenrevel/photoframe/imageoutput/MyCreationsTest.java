/*
 * Exercises My Creations (ActivityImageOutput) and its viewer (ActivityImageDisplay): which saved
 * images are listed and in what order, the empty state, share, home, delete with confirmation, and
 * interstitial pacing. Images are written to disk by the base class helper before the gallery
 * opens. A tap only records the viewer request on the shadow activity, so view builds the viewer
 * from that intent. The viewer's result is delivered back by hand with receiveResult.
 */
package com.fenrevel.photoframe.imageoutput;

import static com.fenrevel.photoframe.AppTestBase.idle;
import static com.fenrevel.photoframe.AppTestBase.picture;
import static com.fenrevel.photoframe.AppTestBase.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrevel.photoframe.AppTestBase;
import com.fenrevel.photoframe.FrameSettings;
import com.fenrevel.photoframe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class MyCreationsTest extends AppTestBase {
    static ActivityImageOutput open() {
        return Robolectric.buildActivity(ActivityImageOutput.class).setup().get();
    }

    static GridView grid(Activity activity) {
        return activity.findViewById(R.id.gridviewSavedImages);
    }

    /** Taps the first image of My Creations and opens the viewer it asks for. */
    static ActivityImageDisplay view(ActivityImageOutput gallery, ShadowActivity.IntentForResult[] request) {
        // The clicked view is null here, so the gallery's item click must rely on the position
        // alone.
        grid(gallery).performItemClick(null, 0, 0);
        request[0] = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(3333, request[0].requestCode);
        // Robolectric only records the start, so the viewer is built from the recorded intent to
        // get the real extras.
        return Robolectric.buildActivity(ActivityImageDisplay.class, request[0].intent).setup().get();
    }

    @Test
    public void myCreationsListsOnlySavedImagesNewestFirstAndStoresTheCount() throws Exception {
        // Only MyPhotoFrame images count: the Camera one and the empty MyPic3.jpg must not be
        // listed, leaving 2.
        picture("MyPhotoFrame", "MyPic1.jpg", 60, 80, 1000L);
        File newest = picture("MyPhotoFrame", "MyPic2.jpg", 60, 80, 3000L);
        picture("Camera", "IMG1.jpg", 60, 80, 5000L);
        new File(newest.getParentFile(), "MyPic3.jpg").createNewFile();
        ActivityImageOutput gallery = open();
        assertEquals(2, grid(gallery).getAdapter().getCount());
        // The image written with 3000L comes before the one with 1000L.
        assertEquals(newest.getAbsolutePath(), ActivityImageOutput.items.get(0).path);
        assertNotNull(((ImageView) grid(gallery).getAdapter().getView(0, null, grid(gallery))
                .findViewById(R.id.profile_image)).getDrawable());
        assertEquals(View.GONE, gallery.findViewById(R.id.emptyView).getVisibility());
        // The listed count is stored in FrameSettings, where the launcher's rating prompt reads
        // it.
        assertEquals(2, FrameSettings.getInstance(RuntimeEnvironment.getApplication()).getSavedImageCount());
    }

    @Test
    public void noSavedImageShowsTheEmptyView() {
        ActivityImageOutput gallery = open();
        // With nothing saved the gallery toasts, swaps the grid for the empty view and stores a
        // count of 0.
        assertEquals("No Image Found.", toast());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, grid(gallery).getVisibility());
        assertEquals(0, FrameSettings.getInstance(RuntimeEnvironment.getApplication()).getSavedImageCount());
    }

    @Test
    public void viewerShowsTheImageSharesItAndHomeClosesBoth() throws Exception {
        File saved = picture("MyPhotoFrame", "MyPic1.jpg", 60, 80, 1000L);
        ActivityImageOutput gallery = open();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ActivityImageDisplay viewer = view(gallery, request);
        assertEquals(saved.getAbsolutePath(), request[0].intent.getStringExtra("imagePath"));
        assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());

        viewer.findViewById(R.id.llBtnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The shared stream is a file URI for the saved image, sent as JPEG.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.llBtnHome).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra("flagVal", 0));
        // Home finishes the viewer with flagVal 2; once that result reaches the gallery, the
        // gallery finishes too.
        shadowOf(gallery).receiveResult(request[0].intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheGalleryReloads() throws Exception {
        File first = picture("MyPhotoFrame", "MyPic1.jpg", 60, 80, 1000L);
        File second = picture("MyPhotoFrame", "MyPic2.jpg", 60, 80, 2000L);
        ActivityImageOutput gallery = open();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ActivityImageDisplay viewer = view(gallery, request);
        viewer.findViewById(R.id.llBtnDelete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps the file.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(second.exists());

        viewer.findViewById(R.id.llBtnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(second.exists());
        // Finishing after a delete may come from another thread, so the test polls for up to 100 x
        // 50 ms = 5 seconds.
        for (int wait = 0; wait < 100 && !viewer.isFinishing(); wait++) {
            Thread.sleep(50);
        }
        assertTrue(viewer.isFinishing());
        // flagVal 1 makes the gallery reload, after which only the first image is left.
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("flagVal", 0));
        shadowOf(gallery).receiveResult(request[0].intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        idle();
        assertEquals(1, grid(gallery).getAdapter().getCount());
        assertEquals(first.getAbsolutePath(), ActivityImageOutput.items.get(0).path);
    }

    @Test
    public void interstitialOnEverySecondVisitAndEachViewerOpening() throws Exception {
        picture("MyPhotoFrame", "MyPic1.jpg", 60, 80, 1000L);
        // shown[0] counts interstitial shows: none on the first visit, one on the second, and one
        // more each time the viewer is opened.
        int[] shown = countedInterstitial();
        ActivityImageOutput gallery = open();
        assertEquals(0, shown[0]);
        open();
        assertEquals(1, shown[0]);
        view(gallery, new ShadowActivity.IntentForResult[1]);
        assertEquals(2, shown[0]);
    }
}
