/*
 * Drives ActivityFrameDecorator end to end under Robolectric. The tests open it with a frame id
 * and name, tap its bottom buttons and strip items, and feed synthetic touches to the photo,
 * stickers, text and colour pickers. They then check the resulting views, fields, dialogs and
 * toasts. open sets the extras, pickPhoto runs the gallery round trip by request code 1111,
 * tapItem clicks a strip cell, and touchItem and twoFingers build gestures. Each test writes the
 * pictures its gallery should list.
 */
package com.fenrevel.photoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevel.photoframe.frames.ActivityFrames;
import com.fenrevel.photoframe.videogallery.ActivityVideoGallery;
import com.fenrevel.photoframe.views.EditableTextView;
import com.fenrevel.photoframe.views.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class DecoratorTest extends AppTestBase {
    static ActivityFrameDecorator open(int frameId, String name) {
        Intent intent = new Intent().putExtra("frameId", frameId).putExtra("frameName", name);
        // setup() runs create, start, postCreate, resume and visible, so layout views exist and
        // are attached when the test reads them.
        return Robolectric.buildActivity(ActivityFrameDecorator.class, intent).setup().get();
    }

    /** Image button, then a tap on the gallery's first (newest) image. */
    static ActivityVideoGallery pickPhoto(ActivityFrameDecorator decorator) {
        decorator.findViewById(R.id.llBtnImage).performClick();
        // The shadow records the started intent instead of launching it, so the test must build
        // the gallery itself.
        ShadowActivity.IntentForResult pick = shadowOf(decorator).getNextStartedActivityForResult();
        assertEquals(1111, pick.requestCode);
        // The gallery is built from the very intent the decorator sent.
        ActivityVideoGallery gallery = Robolectric.buildActivity(ActivityVideoGallery.class, pick.intent).setup().get();
        GridView grid = gallery.findViewById(R.id.gridviewSavedImages);
        // Clicking child 0 runs the gallery's item listener, which stores imagePath, sets
        // RESULT_OK and finishes.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The result reaches the decorator's onActivityResult with no data intent, so the
        // decorator must read the static imagePath.
        shadowOf(decorator).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), null);
        return gallery;
    }

    static MotionEvent touch(int action, float x, float y) {
        // The event has down time, event time and meta state of 0, and its raw coordinates equal x
        // and y because no offset is applied.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** Taps the item at position in a HorizontalListView. */
    static void tapItem(ActivityFrameDecorator decorator, int listId, int position) {
        // The first child of the list is treated as the row that holds every cell, so position
        // indexes that row's children.
        ViewGroup row = (ViewGroup) ((ViewGroup) decorator.findViewById(listId)).getChildAt(0);
        row.getChildAt(position).performClick();
    }

    static void touchItem(View item, float dx, float dy) {
        // Down at (10,10), move by (dx,dy), then up at the same point. Only the move shifts a
        // StickerView, so dx 25 moves it 25 px.
        item.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        item.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy));
        item.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + dx, 10 + dy));
    }

    @Test
    public void frameFillsTheScreenWidthAndAPickedPhotoIsFittedUprightUnderIt() throws Exception {
        File older = picture("Camera", "IMG1.jpg", 100, 100, 1000L);
        // IMG2 has the later modification time, 2000 against 1000, so it sorts first and is the
        // photo pickPhoto taps.
        File photo = picture("Camera", "IMG2.jpg", 400, 200, 2000L);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // The EXIF tag says rotate 90, so the 400 x 200 file must come back upright as 200 x 400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower02, "Flower");
        ImageView frame = decorator.findViewById(R.id.image);
        // 320 is the screen width in pixels under Robolectric's default qualifiers, 320 dp at
        // density 1.
        assertEquals(320, ((BitmapDrawable) frame.getBackground()).getBitmap().getWidth());
        assertEquals(426, ((BitmapDrawable) frame.getBackground()).getBitmap().getHeight());

        ActivityVideoGallery gallery = pickPhoto(decorator);
        // Both pictures are listed because both have nonzero size.
        assertEquals(2, ((GridView) gallery.findViewById(R.id.gridviewSavedImages)).getAdapter().getCount());
        assertTrue(gallery.isFinishing());
        assertEquals(photo.getAbsolutePath(), ActivityVideoGallery.imagePath);
        assertEquals(200, decorator.photoBitmap.getWidth());
        assertEquals(400, decorator.photoBitmap.getHeight());
        ImageView main = decorator.findViewById(R.id.mainImage);
        assertSame(decorator.currentBitmap, ((BitmapDrawable) main.getDrawable()).getBitmap());
        // The displayed bitmap is built at the frame view's size, so the photo and the frame line
        // up.
        assertEquals(frame.getWidth(), decorator.currentBitmap.getWidth());
        assertEquals(frame.getHeight(), decorator.currentBitmap.getHeight());

        // A 300 px frame on a 300 px wide screen is already at screen width.
        RuntimeEnvironment.setQualifiers("w300dp");
        ImageView exact = open(R.drawable.frm_flower02, "Flower").findViewById(R.id.image);
        assertEquals(300, ((BitmapDrawable) exact.getBackground()).getBitmap().getWidth());
        // When no scaling is needed, the frame bitmap set as background must still be a live
        // bitmap.
        assertFalse(((BitmapDrawable) exact.getBackground()).getBitmap().isRecycled());
    }

    @Test
    public void photoIsDraggedPinchedAndRotated() throws Exception {
        picture("Camera", "IMG1.jpg", 300, 200, 1000L);
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower02, "Flower");
        pickPhoto(decorator);
        ImageView main = decorator.findViewById(R.id.mainImage);
        // A one-finger drag from (100,100) to (130,90) must translate the image matrix by +30 in x
        // and -10 in y.
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 90));
        float[] values = new float[9];
        main.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-10f, values[Matrix.MTRANS_Y], 0.01f);

        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        // Both properties default to id 0, so the second finger needs its own id to count as a
        // separate pointer.
        ids[1].id = 1;
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // POINTER_DOWN with index 1 shifted into the action marks the second finger as the one
        // going down.
        main.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 200, 100));
        main.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, ids, 100, 300));
        main.getImageMatrix().getValues(values);
        // Fingers from 100 px to 200 px apart: scale 2, turned by 90 degrees.
        assertEquals(2f, (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]), 0.01f);
        assertEquals(0f, values[Matrix.MSCALE_X], 0.01f);
    }

    /**
     * Pointer 0 stays at (100,100) and pointer 1 goes to (x1,y1). At (200,100) the fingers are 100
     * px apart horizontally; at (100,300) they are 200 px apart vertically.
     */
    static MotionEvent twoFingers(int action, MotionEvent.PointerProperties[] ids, float x1, float y1) {
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
        first.x = 100;
        first.y = 100;
        MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
        second.x = x1;
        second.y = y1;
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, 2, ids, new MotionEvent.PointerCoords[] { first, second },
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void frameStripAppliesFramesAsksToUnlockAndOpensTheFrameScreen() {
        // Locks the ninth coffee frame before the screen opens, so its strip cell needs unlocking.
        FrameSettings.getInstance(null).setFrameLocked(true, R.drawable.frm_cofee09);
        ActivityFrameDecorator decorator = open(R.drawable.frm_cofee01, "Coffee Mug");
        decorator.findViewById(R.id.llBtnPhotoFrame).performClick();
        assertEquals(View.VISIBLE, decorator.findViewById(R.id.llFrameBar).getVisibility());
        // The Coffee Mug strip has 13 entries. Positions 1 and 8 map to frm_cofee02 and
        // frm_cofee09, and position 12, the last, opens the frame screen instead of applying a
        // frame.
        assertEquals(13, decorator.frameItems.size());
        tapItem(decorator, R.id.listviewHorizontal, 1);
        assertEquals(R.drawable.frm_cofee02, decorator.frameId);
        tapItem(decorator, R.id.listviewHorizontal, 8);
        // Tapping a locked frame leaves the current frame in place and shows the unlock dialog.
        assertEquals(R.drawable.frm_cofee02, decorator.frameId);
        // Fill goes on just before OK is pressed. idle() then lets the queued work finish, after
        // which the frame is unlocked and a second tap applies it.
        com.google.android.gms.ads.MobileAds.setTestFill(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTxtOk).performClick();
        idle();
        assertFalse(FrameSettings.getInstance(null).isFrameLocked(R.drawable.frm_cofee09));
        tapItem(decorator, R.id.listviewHorizontal, 8);
        assertEquals(R.drawable.frm_cofee09, decorator.frameId);

        tapItem(decorator, R.id.listviewHorizontal, 12);
        ShadowActivity.IntentForResult frames = shadowOf(decorator).getNextStartedActivityForResult();
        assertEquals(ActivityFrames.class.getName(), frames.intent.getComponent().getClassName());
        assertEquals(1122, frames.requestCode);
        // These statics are set before the result is delivered because the decorator reads them
        // when the result arrives, as the next assertion shows.
        ActivityFrames.selectedFrameResId = R.drawable.frm_night02;
        ActivityFrames.selectedCategory = "Night";
        shadowOf(decorator).receiveResult(frames.intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.frm_night02, decorator.frameId);
        decorator.findViewById(R.id.llBtnPhotoFrame).performClick();
        // The strip is rebuilt for the returned category, which lists 10 Night frames.
        assertEquals(10, decorator.frameItems.size());
    }

    @Test
    public void interstitialOnTheSixthFrameAppliedFromTheStrip() {
        // Installs a counted interstitial as the launcher's ad before the decorator opens.
        int[] shown = countedInterstitial();
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnPhotoFrame).performClick();
        for (int i = 1; i <= 5; i++) {
            tapItem(decorator, R.id.listviewHorizontal, i);
        }
        // Five applied frames show nothing; the sixth shows the ad once and brings the decorator's
        // adCounter back to 0.
        assertEquals(0, shown[0]);
        tapItem(decorator, R.id.listviewHorizontal, 6);
        assertEquals(1, shown[0]);
        assertEquals(0, decorator.adCounter);
    }

    @Test
    public void stickersAreAddedUpToFiveSelectedDraggedAndDeleted() {
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnStickers).performClick();
        assertEquals(View.VISIBLE, decorator.findViewById(R.id.llStickerBar).getVisibility());
        // The sticker strip offers 70 drawables.
        assertEquals(70, decorator.stickerIds.size());
        // Six taps on six different stickers: the first five fill slots 1 to 5, and the sixth only
        // shows the limit toast.
        for (int i = 0; i < 6; i++) {
            tapItem(decorator, R.id.listviewSticker, i);
        }
        FrameLayout layer = decorator.findViewById(R.id.stickerViewFrameLayout);
        assertEquals(5, layer.getChildCount());
        assertEquals("You can apply only 5 sticker", toast());

        StickerView first = decorator.stickerItem1;
        touchItem(first, 25, 15);
        // setX and setY change translationX and translationY, so the 25, 15 drag shows up as
        // translation.
        assertEquals(25f, first.getTranslationX(), 0.01f);
        assertEquals(15f, first.getTranslationY(), 0.01f);
        // Child 1 is the delete button, added after the content.
        View delete = first.getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Only the touched sticker is selected and shows its button; the others keep theirs
        // hidden.
        assertEquals(View.GONE, decorator.stickerItem5.getChildAt(1).getVisibility());
        delete.performClick();
        assertEquals(4, layer.getChildCount());
        // Deleting frees slot 1, so the next sticker added takes that slot again and the layer is
        // back to five.
        assertNull(decorator.stickerItem1);
        decorator.findViewById(R.id.llBtnStickers).performClick();
        tapItem(decorator, R.id.listviewSticker, 9);
        assertEquals(5, layer.getChildCount());
        assertNotNull(decorator.stickerItem1);
    }

    static void addText(ActivityFrameDecorator decorator, String text) {
        decorator.findViewById(R.id.llBtnText).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edTxtInput)).setText(text);
        input.findViewById(R.id.btnAddTxtOk).performClick();
    }

    @Test
    public void textItemsTakeInputFontsAndColoursUpToFive() {
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        // Whitespace-only input keeps the dialog open and adds nothing; Cancel then closes it.
        addText(decorator, "   ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTxtCancel).performClick();
        FrameLayout layer = decorator.findViewById(R.id.txtViewFrameLayout);
        assertEquals(0, layer.getChildCount());

        addText(decorator, " Hello ");
        EditableTextView text = decorator.textItem1;
        TextView shown = (TextView) text.getChildAt(0);
        // The input is trimmed before it is shown.
        assertEquals("Hello", shown.getText().toString());
        assertEquals(View.VISIBLE, decorator.findViewById(R.id.llTextEditOptionsBar).getVisibility());
        decorator.findViewById(R.id.fontBtn3).performClick();
        // Font button 3 applies Comfortaa. The chosen button gets a left margin of 4 while the
        // others stay at 0.
        assertSame(decorator.comfortaaTypeface, shown.getTypeface());
        assertEquals(4, ((ViewGroup.MarginLayoutParams) decorator.findViewById(R.id.fontBtn3).getLayoutParams()).leftMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) decorator.findViewById(R.id.fontBtn1).getLayoutParams()).leftMargin);

        // Lets the pending layout run so the picker has a real size before the test touches points
        // inside it.
        idle();
        ColorPickerView picker = decorator.textColorPicker;
        // Releasing a touch inside the picker sets its current colour, which the selected text
        // then takes.
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, picker.getWidth() / 2f, picker.getHeight() * 3 / 4f));
        assertNotEquals(Color.BLACK, picker.getCurrentColor());
        assertEquals(picker.getCurrentColor(), shown.getCurrentTextColor());

        for (int i = 2; i <= 5; i++) {
            addText(decorator, "Text " + i);
        }
        // The fifth text fills the last slot, so a further press of the text button only shows the
        // limit toast.
        assertEquals(5, layer.getChildCount());
        decorator.findViewById(R.id.llBtnText).performClick();
        assertEquals("You can apply only 5 Text", toast());

        touchItem(decorator.textItem2, 5, 5);
        // Touching text item 2 selects slot 2; its delete button then clears that slot.
        assertEquals(2, decorator.activeTextSlot);
        decorator.textItem2.getChildAt(1).performClick();
        assertNull(decorator.textItem2);
        assertEquals(4, layer.getChildCount());
    }

    @Test
    public void borderStaysBetweenZeroAndTwentyFiveAndTakesThePickedColour() {
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnBorder).performClick();
        assertEquals(View.VISIBLE, decorator.findViewById(R.id.llBorderOptionsBar).getVisibility());
        TextView label = decorator.findViewById(R.id.borderSizeTxt);
        decorator.findViewById(R.id.btnBorderSizeDec).performClick();
        // A decrement at 0 stays at 0, thirty increments stop at 25, and one decrement then gives
        // 24.
        assertEquals("0", label.getText().toString());
        for (int i = 0; i < 30; i++) {
            decorator.findViewById(R.id.btnBorderSizeInc).performClick();
        }
        assertEquals("25", label.getText().toString());
        decorator.findViewById(R.id.btnBorderSizeDec).performClick();
        assertEquals("24", label.getText().toString());
        RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) decorator.findViewById(R.id.allEditingLayoutInner).getLayoutParams();
        // The border size is applied in pixels as the inner layout's margin, which topMargin
        // shows.
        assertEquals(24, margins.topMargin);

        idle();
        ColorPickerView picker = decorator.backgroundColorPicker;
        picker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, picker.getWidth() / 3f, picker.getHeight() / 4f));
        // The background picker's colour becomes the outer layout's background.
        assertEquals(picker.getCurrentColor(),
                ((ColorDrawable) decorator.findViewById(R.id.allEditingLayout).getBackground()).getColor());
    }

    @Test
    public void flipTurnsOnlyAPickedPhoto() throws Exception {
        picture("Camera", "IMG1.jpg", 300, 200, 1000L);
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnFlip).performClick();
        Dialog flip = ShadowDialog.getLatestDialog();
        flip.findViewById(R.id.flipHorizontal).performClick();
        // Flipping with no photo picked dismisses the dialog and leaves currentBitmap null.
        assertFalse(flip.isShowing());
        assertNull(decorator.currentBitmap);

        pickPhoto(decorator);
        android.graphics.Bitmap before = decorator.currentBitmap;
        decorator.findViewById(R.id.llBtnFlip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.flipVertical).performClick();
        // A flip builds a new bitmap instead of changing the old one, and the main image shows the
        // new one.
        assertNotSame(before, decorator.currentBitmap);
        assertSame(decorator.currentBitmap,
                ((BitmapDrawable) ((ImageView) decorator.findViewById(R.id.mainImage)).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheCompositionAsJpegUnderMyPhotoFrame() {
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnSave).performClick();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyPhotoFrame");
        File[] saved = dir.listFiles();
        // Exactly one file appears, named MyPic followed by digits, with content, and the toast
        // shows its full path.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("MyPic\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Image Saved: " + saved[0].getPath(), toast());
    }

    @Test
    public void backClosesTheOpenBarBeforeTheScreen() {
        ActivityFrameDecorator decorator = open(R.drawable.frm_flower01, "Flower");
        decorator.findViewById(R.id.llBtnStickers).performClick();
        decorator.onBackPressed();
        // The first back press hides the open bar but does not finish the screen.
        assertEquals(View.GONE, decorator.findViewById(R.id.llStickerBar).getVisibility());
        assertFalse(decorator.isFinishing());
        decorator.findViewById(R.id.llBtnBorder).performClick();
        decorator.onBackPressed();
        // The border bar is closed the same way; only a back press with no bar open finishes the
        // screen.
        assertFalse(decorator.isFinishing());
        decorator.onBackPressed();
        assertTrue(decorator.isFinishing());
    }
}
