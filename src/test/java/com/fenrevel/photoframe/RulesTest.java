/*
 * Checks app logic directly, without launching screens: FrameSettings lock flags and their
 * persistence, BitmapScaler's fit and crop sizes and decode sampling, ColorPickerView's colour at
 * given points, and ActivityFrameDecorator.fitBitmap. Each test builds its object on the
 * Robolectric application, and the expected numbers are worked out from the sizes given.
 */
package com.fenrevel.photoframe;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestBase {
    @Test
    public void premiumFramesKeepTheirOwnFlagWhileOtherFramesShareOne() {
        FrameSettings settings = new FrameSettings(RuntimeEnvironment.getApplication());
        // kids09 and kids10 are both locked from the start and each has its own flag, so unlocking
        // 09 leaves 10 locked.
        assertTrue(settings.isFrameLocked(R.drawable.frm_kids09));
        assertTrue(settings.isFrameLocked(R.drawable.frm_kids10));
        settings.setFrameLocked(false, R.drawable.frm_kids09);
        assertFalse(settings.isFrameLocked(R.drawable.frm_kids09));
        assertTrue(settings.isFrameLocked(R.drawable.frm_kids10));

        // kids01 starts unlocked; locking it also locks love_frm05, because non-premium frames
        // share one flag, while kids10 keeps its own.
        assertFalse(settings.isFrameLocked(R.drawable.frm_kids01));
        settings.setFrameLocked(true, R.drawable.frm_kids01);
        assertTrue(settings.isFrameLocked(R.drawable.love_frm05));
        assertTrue(settings.isFrameLocked(R.drawable.frm_kids10));
        // A fresh instance still sees kids09 unlocked, so the flag is stored beyond the object.
        assertFalse(new FrameSettings(RuntimeEnvironment.getApplication()).isFrameLocked(R.drawable.frm_kids09));
    }

    @Test
    public void scalerFitsKeepingTheAspectAndCropsToTheTarget() {
        BitmapScaler scaler = new BitmapScaler();
        Bitmap wide = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // For FIT, 400 x 300 into 100 x 100 scales by 100/400 = 0.25, giving 100 x 75; the tall
        // 300 x 400 gives 75 x 100.
        Bitmap fit = scaler.scaleBitmap(wide, 100, 100, BitmapScaler.ScaleMode.FIT);
        assertEquals(100, fit.getWidth());
        assertEquals(75, fit.getHeight());
        Bitmap tall = scaler.scaleBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 100, 100,
                BitmapScaler.ScaleMode.FIT);
        assertEquals(75, tall.getWidth());
        assertEquals(100, tall.getHeight());
        // CROP fills the whole 100 x 100 target, cutting off what overflows.
        Bitmap crop = scaler.scaleBitmap(wide, 100, 100, BitmapScaler.ScaleMode.CROP);
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
    }

    @Test
    public void scalerSamplesByTheLooserAxisToFitAndTheTighterToCrop() {
        BitmapScaler scaler = new BitmapScaler();
        // Frames are 300 x 400: FIT into 100 x 100 samples by 4, CROP by 3.
        Bitmap fit = scaler.decodeResourceScaled(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.frm_flower01, 100, 100, BitmapScaler.ScaleMode.FIT);
        // FIT sampling by 4 gives 75 x 100, which fits as is; CROP sampling by 3 gives 100 x 133,
        // which is then cut to 100 wide.
        assertEquals(75, fit.getWidth());
        Bitmap crop = scaler.decodeResourceScaled(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.frm_flower01, 100, 100, BitmapScaler.ScaleMode.CROP);
        assertEquals(100, crop.getWidth());
    }

    @Test
    public void colorPickerBlendsTheHueSectionThenLightensOrDarkens() {
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        picker.setColorMarginPx(0);
        // With no margin and a 700 x 400 layout, colorAt is measured straight in view pixels; row
        // 0 gives white.
        picker.layout(0, 0, 700, 400);
        assertEquals(Color.rgb(255, 255, 127), picker.colorAt(250, 100));
        assertEquals(Color.rgb(127, 0, 255), picker.colorAt(650, 200));
        assertEquals(Color.rgb(127, 0, 0), picker.colorAt(250, 300));
        assertEquals(Color.WHITE, picker.colorAt(0, 0));
        // Green to light cyan, and light cyan to blue, carry the cyan's red of 128.
        assertEquals(Color.rgb(64, 255, 127), picker.colorAt(450, 200));
        assertEquals(Color.rgb(64, 127, 255), picker.colorAt(550, 200));
        // With an odd height the bottom row is still black.
        picker.layout(0, 0, 700, 401);
        assertEquals(Color.BLACK, picker.colorAt(0, 400));
    }

    @Test
    public void fitBitmapFillsTheBoxAndLeavesBadInputAlone() {
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // A 400 x 200 photo comes back as exactly 300 x 300, so the box is filled on both axes.
        Bitmap fitted = ActivityFrameDecorator.fitBitmap(photo, 300, 300);
        assertEquals(300, fitted.getWidth());
        assertEquals(300, fitted.getHeight());
        // A zero target size returns the same bitmap object untouched, and a null bitmap gives
        // null rather than throwing.
        assertSame(photo, ActivityFrameDecorator.fitBitmap(photo, 0, 300));
        assertNull(ActivityFrameDecorator.fitBitmap(null, 300, 300));
    }
}
