package com.fenrevel.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevel.photoframe.frames.ActivityFrames;
import com.fenrevel.photoframe.frames.FrameItem;
import com.fenrevel.photoframe.imageoutput.ActivityImageDisplay;
import com.fenrevel.photoframe.views.EditableTextView;
import com.fenrevel.photoframe.views.StickerView;
import com.fenrevel.photoframe.videogallery.ActivityVideoGallery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Also serves as the touch listener for mainImageView: onTouch turns one-finger drags and
 * two-finger pinches into a Matrix that is set on the image view after every event.
 */
public class ActivityFrameDecorator extends Activity implements View.OnTouchListener
{

    /**
     * Fifteen font buttons looked up in initFonts; button n displays typeface n, and setFontFace
     * maps the same ids to the same typefaces in the same order.
     */
    Button fontButton1;
    Button fontButton2;
    Button fontButton3;
    Button fontButton4;
    Button fontButton5;
    Button fontButton6;
    Button fontButton7;
    Button fontButton8;
    Button fontButton9;
    Button fontButton10;
    Button fontButton11;
    Button fontButton12;
    Button fontButton13;
    Button fontButton14;
    Button fontButton15;

    /**
     * Copy of editingLayout's drawing cache taken by the save button, holding the layout exactly
     * as it was drawn at that moment; it is what saveBitmap writes.
     */
    public Bitmap composedBitmap;
    /**
     * Full path of the last JPEG that saveBitmap tried to write; it is set before the file is
     * opened, so the failure toast still shows the path that was attempted.
     */
    String savedPath;
    /**
     * Fallback scaler used when a plain Bitmap copy runs out of memory, and the decoder for
     * gallery photos within screenSize bounds.
     */
    BitmapScaler bitmapScaler;

    /**
     * Shorter side of the display in pixels, from getScreenSize; bounds both dimensions when a
     * gallery photo is decoded.
     */
    public int screenSize;

    /**
     * Bottom toolbar entries; each gets the pressed tint from buttonEffect and a click listener in
     * setupButtons that shows at most one option bar and hides the others.
     */
    LinearLayout imageBtnLayout;
    LinearLayout photoFrameBtnLayout;
    LinearLayout stickersBtnLayout;
    LinearLayout textBtnLayout;
    LinearLayout saveBtnLayout;
    LinearLayout flipBtnLayout;
    LinearLayout borderBtnLayout;

    Button flipHorizontalBtn;
    Button flipVerticalBtn;

    /**
     * Option bars shown one at a time; onBackPressed closes whichever is visible first, and any
     * touch on the photo closes them all.
     */
    LinearLayout stickerBar;
    public LinearLayout textOptionsBar;
    public LinearLayout textColorLayout;
    public LinearLayout textFontLayout;
    LinearLayout borderOptionsBar;
    LinearLayout borderColorLayout;
    LinearLayout frameBar;

    HorizontalListView stickerList;
    HorizontalListView frameList;

    FrameAdapter frameAdapter;
    ArrayList<FrameItem> frameItems;

    /**
     * Transform currently applied to mainImageView; onTouch rebuilds it from savedMatrix on each
     * move so a gesture is measured from its start rather than compounded event by event.
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Snapshot of imageMatrix taken when a drag or pinch begins; every move event starts again
     * from this base.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * 0 while no gesture runs, DRAG after one finger goes down, ZOOM after a second finger lands
     * far enough away; any finger lifting sets it back to 0.
     */
    private int touchMode = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the zoom began; the zoom scale is the current spacing divided by this,
     * and a zoom only starts when it is above 10.
     */
    private float oldDistance = 1f;
    /**
     * Angle in degrees between the two fingers at the moment the second one went down; the current
     * angle minus this is the rotation applied.
     */
    private float oldRotation = 0;
    private float rotationAngle = 0;
    /**
     * Non-null only from a second finger going down until a finger lifts or a new gesture starts;
     * onTouch checks it before rotating.
     */
    private float[] pointerCoords = null;

    /**
     * Display width in pixels, set in onCreate before the first frame is decoded; loadFrameBitmap
     * scales every frame to this width and the frame and editing areas use it as their width.
     */
    float screenWidth = 0;

    /**
     * Resource id of the frame on screen; replaced by the intent extra in onCreate, by an unlocked
     * pick in the frame bar, or by the category screen's result.
     */
    int frameId = R.drawable.other_frm01;
    /**
     * Category name that loadFrames matches to choose which list the frame bar shows; it changes
     * together with frameId on every frame change.
     */
    String frameName = "Love";

    /**
     * stickerContainer and textContainer are resized to the frame image view each time the sticker
     * or text bar opens; editingLayout is the view captured on save, and editingLayoutInner sits
     * inside it, inset by borderSize.
     */
    FrameLayout stickerContainer;
    FrameLayout frameContainer;
    FrameLayout textContainer;
    RelativeLayout editingLayout;
    RelativeLayout editingLayoutInner;

    ImageView mainImageView;
    ImageView frameImageView;

    /**
     * Unlocked frames picked from the bar since the last reset; it returns to 0 when it reaches 6,
     * on a locked pick, on the add-new entry, and when a frame comes back from the category
     * screen.
     */
    int adCounter = 0;

    /**
     * Params read from the views, edited in place and set back to size the editing, frame, text
     * and sticker areas.
     */
    LayoutParams editingLayoutParams;
    LayoutParams frameLayoutParams;
    LayoutParams textLayoutParams;
    LayoutParams stickerLayoutParams;

    // for multiple stickers
    StickerView stickerItem1 = null;
    /**
     * With stickerItem1 these form five slots: addSticker fills the lowest empty one and builds
     * its StickerView with that slot number, removeSticker empties one, and every hide-controls
     * pass checks each slot for null.
     */
    StickerView stickerItem2 = null;
    StickerView stickerItem3 = null;
    StickerView stickerItem4 = null;
    StickerView stickerItem5 = null;

    StickerAdapter stickerAdapter; // Adapter to show a list of stickers
    ArrayList<Integer> stickerIds; // Array list to hold sticker image ids
    int selectedStickerRes = R.drawable.none; // Initially none sticker is used

    /**
     * The color picker writes into the field for activeTextSlot and then reapplies all five colors
     * to their text items, so each item keeps its own color.
     */
    int textColor1 = Color.BLACK; // Initial text color of 1st text
    int textColor2 = Color.BLACK; // Initial text color of 2nd text
    int textColor3 = Color.BLACK; // Initial text color of 3rd text
    int textColor4 = Color.BLACK; // Initial text color of 4th text
    int textColor5 = Color.BLACK; // Initial text color of 5th text

    // for multiple text
    EditableTextView textItem1 = null;
    /**
     * With textItem1 these form five text slots: showTextInputDialog fills the lowest empty one,
     * removeText empties one, and font and color changes reach an item only through its slot
     * number.
     */
    EditableTextView textItem2 = null;
    EditableTextView textItem3 = null;
    EditableTextView textItem4 = null;
    EditableTextView textItem5 = null;

    // variables to store selected fonts of each text item
    int selectedFontBtn1 = R.id.fontBtn1;
    /**
     * Font button currently highlighted for each text slot; selectFontButton reads the old id to
     * clear its margins before storing the new one.
     */
    int selectedFontBtn2 = R.id.fontBtn1;
    int selectedFontBtn3 = R.id.fontBtn1;
    int selectedFontBtn4 = R.id.fontBtn1;
    int selectedFontBtn5 = R.id.fontBtn1;

    /**
     * Shrink and grow borderSize by one pixel within 0 to 25; borderSizeText shows the current
     * number.
     */
    Button borderSizeDecBtn;
    Button borderSizeIncBtn;
    TextView borderSizeText;

    /**
     * Text slot, 1 to 5, that font and color choices go to; set by selectTextSlot, and it can
     * still point at a slot that removeText has emptied.
     */
    int activeTextSlot = 1;
    /**
     * The gallery photo fitted to the frame view's size; it stays null until a photo comes back
     * from the gallery, so the flip buttons do nothing before that.
     */
    Bitmap currentBitmap = null; // Also used on Flip menu

    /**
     * Photo as decoded within screenSize bounds, before fitBitmap pads it to the frame view's
     * size.
     */
    Bitmap photoBitmap;
    /**
     * Current frame scaled to screenWidth; in onCreate its height sets the height of both the
     * frame area and the editing area.
     */
    Bitmap frameBitmap;
    private String photoPath;

    /**
     * textColorPicker lives in the text bar's color row; backgroundColorPicker lives in the border
     * bar and colors the editing layout.
     */
    ColorPickerView textColorPicker;
    ColorPickerView backgroundColorPicker;


    /**
     * Margin in pixels between editingLayout and editingLayoutInner; the exposed strip shows
     * backgroundColor, so it reads as a colored border around the picture.
     */
    int borderSize = 0;
    int backgroundColor = Color.WHITE;

    /**
     * Set when a rewarded ad finishes loading and shown at once; showRewardedAd does nothing while
     * it is null.
     */
    private RewardedAd rewardedAd;
    /**
     * Created when the unlock is confirmed; closed when an ad loads or when the last retry fails.
     */
    ProgressDialog progressDialog;

    /**
     * Requests a rewarded ad using the unit id from resources. Each failure adds one to retryCount
     * and requests again until the count passes 3. Because the unlock dialog resets the count to
     * 0, there are at most four requests: failures one to three retry, and the fourth shows a
     * toast and closes the progress dialog. A successful load closes the dialog and shows the ad
     * straight away.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, this.getString(R.string.admob_rewarded_video),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        retryCount++;
                        if (retryCount <= 3) {
                            loadRewardedAd();
                        } else {
                            Toast.makeText(ActivityFrameDecorator.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            try {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        // The full-screen callbacks have no work to do; the reward itself is
                        // handled in the listener passed to show in showRewardedAd.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                        try {
                            progressDialog.cancel();
                            progressDialog.dismiss();

                        } catch (Exception e) {
                        }
                        // The ad is shown as soon as it loads, so the user sees it right after the
                        // progress dialog closes.
                        showRewardedAd();
                    }
                });
    }

    /**
     * Failed loads in the current unlock attempt; reset to 0 when the unlock dialog's OK button is
     * pressed.
     */
    int retryCount = 0;
    /**
     * Resource id of the last frame tapped in the bar, locked or not; the reward listener unlocks
     * exactly this id.
     */
    int pendingFrameId = 0;

    /**
     * Midpoint of the first two pointers, the pivot for pinch zoom; fingers at (100, 200) and
     * (300, 400) give (200, 300). The event must hold at least two pointers.
     */
    private void setMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees from -180 to 180 via
     * atan2. With fingers at (200, 100) and (100, 100) the angle is 0; moving the first finger to
     * (100, 200) makes it 90.
     */
    private float pointerRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);

    }

    // This method receives a bitmap and scale it according to width, height, like fitCenter, but background is filled with transparent color
    public static Bitmap fitBitmap(Bitmap unscaledBitmap, float width, float height) {
        // A null bitmap or a non-positive width or height skips all work and returns the input
        // unchanged. Otherwise the result is a new ARGB_8888 bitmap of width by height, truncated
        // to ints, with the scaled image centered along the axis that has room to spare.
        if ((height > 0) && (width > 0) && (unscaledBitmap != null)) {

            int bitmapWidth = unscaledBitmap.getWidth();
            int bitmapHeight = unscaledBitmap.getHeight();

            int targetWidth = (int) width;
            int targetHeight = (int) height;

            // Both scales come from the float box size; a 400x200 bitmap in a 300x300 box gets
            // widthScale 0.75 and heightScale 1.5.
            float widthScale = width / bitmapWidth;
            float heightScale = height / bitmapHeight;

            // The width is fitted first. For a 400x200 bitmap in a 300x300 box, widthScale = 0.75
            // gives 300x150, which fits.
            int scaledWidth = (int) Math.floor((bitmapWidth * widthScale));
            int scaledHeight = (int) Math.floor((bitmapHeight * widthScale));

            // When fitting the width makes the image too tall, the height is fitted instead. For a
            // 200x400 bitmap in 300x300, 300x600 is too tall, so heightScale = 0.75 gives 150x300.
            if ((scaledWidth > width) || (scaledHeight > height)) {
                scaledWidth = (int) Math.floor((bitmapWidth * heightScale));
                scaledHeight = (int) Math.floor((bitmapHeight * heightScale));
            }

            // The scaled copy is made with filtering on, for smoother resampling; it is then drawn
            // onto a holder of the full box size so that the uncovered area stays transparent.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap, scaledWidth, scaledHeight, true);
            Bitmap bitmapHolder = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapHolder);

            Paint paint = new Paint();

            paint.setColor(Color.TRANSPARENT); // background color
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

            float toX;
            // If the scaled image is proportionally at least as wide as the box, it already spans
            // the width, so x is 0 and y is centered: 400x200 fitted to 300x150 in 300x300 gives
            // toX 0 and toY 75. A 200x400 bitmap fitted to 150x300 has ratio 0.5, below 1, so toX
            // is 75 and toY is 0.
            if ((float) scaledWidth / (float) scaledHeight >= width / height) {
                toX = 0;
            } else {
                toX = (width - scaledWidth) / 2;
            }

            float toY;
            if ((float) scaledWidth / (float) scaledHeight < width / height) {
                toY = 0;
            } else {
                toY = (height - scaledHeight) / 2;
            }

            canvas.drawBitmap(scaledBitmap, toX, toY, null);

            return bitmapHolder;
        } else {
            return unscaledBitmap;
        }
    }

    /**
     * Highlights a font button by giving it 4-pixel margins in the font row. For text slots 1 to 5
     * it also returns the slot's previously highlighted button to 0 margins and records the new
     * id. Example: slot 2 shows fontBtn1 and fontBtn5 is picked, so fontBtn5 gets margins of 4,
     * fontBtn1 gets 0 and selectedFontBtn2 becomes fontBtn5. Picking the same button again only
     * reapplies its margins, and any other textId highlights the button without recording it.
     */
    private void selectFontButton(int selectedFontBtnId, int textId) {
        LinearLayout.LayoutParams selectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        selectedFontBtnLayoutParams.setMargins(4, 4, 4, 4); // left, top, right, bottom
        Button selectedFontBtn = (Button) findViewById(selectedFontBtnId);
        selectedFontBtn.setLayoutParams(selectedFontBtnLayoutParams);
        if (textId == 1) {
            if (selectedFontBtn1 != selectedFontBtnId) {
                LinearLayout.LayoutParams prevSelectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                prevSelectedFontBtnLayoutParams.setMargins(0, 0, 0, 0);
                Button prevSelectedFontBtn = (Button) findViewById(selectedFontBtn1);
                prevSelectedFontBtn.setLayoutParams(prevSelectedFontBtnLayoutParams);
                selectedFontBtn1 = selectedFontBtnId;
            }
        }
        if (textId == 2) {
            if (selectedFontBtn2 != selectedFontBtnId) {
                LinearLayout.LayoutParams prevSelectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                prevSelectedFontBtnLayoutParams.setMargins(0, 0, 0, 0);
                Button prevSelectedFontBtn = (Button) findViewById(selectedFontBtn2);
                prevSelectedFontBtn.setLayoutParams(prevSelectedFontBtnLayoutParams);
                selectedFontBtn2 = selectedFontBtnId;
            }
        }
        if (textId == 3) {
            if (selectedFontBtn3 != selectedFontBtnId) {
                LinearLayout.LayoutParams prevSelectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                prevSelectedFontBtnLayoutParams.setMargins(0, 0, 0, 0);
                Button prevSelectedFontBtn = (Button) findViewById(selectedFontBtn3);
                prevSelectedFontBtn.setLayoutParams(prevSelectedFontBtnLayoutParams);
                selectedFontBtn3 = selectedFontBtnId;
            }
        }
        if (textId == 4) {
            if (selectedFontBtn4 != selectedFontBtnId) {
                LinearLayout.LayoutParams prevSelectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                prevSelectedFontBtnLayoutParams.setMargins(0, 0, 0, 0);
                Button prevSelectedFontBtn = (Button) findViewById(selectedFontBtn4);
                prevSelectedFontBtn.setLayoutParams(prevSelectedFontBtnLayoutParams);
                selectedFontBtn4 = selectedFontBtnId;
            }
        }
        if (textId == 5) {
            if (selectedFontBtn5 != selectedFontBtnId) {
                LinearLayout.LayoutParams prevSelectedFontBtnLayoutParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                prevSelectedFontBtnLayoutParams.setMargins(0, 0, 0, 0);
                Button prevSelectedFontBtn = (Button) findViewById(selectedFontBtn5);
                prevSelectedFontBtn.setLayoutParams(prevSelectedFontBtnLayoutParams);
                selectedFontBtn5 = selectedFontBtnId;
            }
        }
    }

    /**
     * Shows the loaded ad. Only when the user earns the reward is pendingFrameId marked unlocked
     * in frameStore and the bar's adapter refreshed. performClick on the frame button runs its
     * click listener, which reopens the frame bar and rebuilds the list. The frame is not applied
     * until the user taps it again.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    rewardItem.getAmount();
                    rewardItem.getType();
                    Toast.makeText(ActivityFrameDecorator.this, "Now You can use this frame.", Toast.LENGTH_SHORT).show();
                    frameStore.setFrameLocked(false, pendingFrameId);
                    frameAdapter.notifyDataSetChanged();
                    try {
                        photoFrameBtnLayout.performClick();
                    } catch (Exception e) {
                    }

                }
            });

        }
    }

    // Determine the space between the first two fingers
    private float pointerDistance(MotionEvent event) {
        // Straight-line distance between the first two pointers; fingers at (0, 0) and (30, 40)
        // are 50 pixels apart. The event must hold two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Full-screen dialog that can't be cancelled, offering to unlock pendingFrameId by watching an
     * ad. OK resets retryCount; with a network it shows a progress dialog and starts
     * loadRewardedAd, and without one it only shows a toast. Both buttons close the dialog, and
     * the frame stays locked until the reward arrives.
     */
    private void showUnlockDialog() {
        final Dialog dialogUnlock = new Dialog(ActivityFrameDecorator.this);

        dialogUnlock.getWindow();
        // requestWindowFeature has to be called before setContentView, which is why the title bar
        // is removed before the layout is set.
        dialogUnlock.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window windowUnlock = dialogUnlock.getWindow();
        windowUnlock.setGravity(Gravity.CENTER);
        windowUnlock.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        dialogUnlock.setContentView(R.layout.dialog_unlock_frame);
        dialogUnlock.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialogUnlock.setCanceledOnTouchOutside(false);

        dialogUnlock.setCancelable(false);

        dialogUnlock.show();

        Button buttonOK = (Button) dialogUnlock.findViewById(R.id.btnAddTxtOk);
        Button buttonCancel = (Button) dialogUnlock.findViewById(R.id.btnAddTxtCancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUnlock.dismiss();
            }
        });

        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count restarts for each attempt, so every confirmed unlock gets its own four
                // requests.
                retryCount = 0;
                if (AdHelper.isNetworkAvailable(ActivityFrameDecorator.this)) {

                    progressDialog = new ProgressDialog(ActivityFrameDecorator.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCanceledOnTouchOutside(false);

                    progressDialog.show();
                    loadRewardedAd();
                } else {
                    Toast.makeText(ActivityFrameDecorator.this, "Internet is not available", Toast.LENGTH_SHORT).show();
                }
                dialogUnlock.dismiss();
            }
        });

    }

    /**
     * Puts a dark tint, black at alpha 0x4D (77 of 255), over the background while pressed and
     * clears it on release or cancel. Returning false lets click listeners still receive the touch.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Views passed to buttonEffect must have a background drawable, because it
                        // is used on every press and release.
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;
            }
        });
    }

    private void applyTextFont(Typeface textFont, int textId) {
        // The first chain returns for an empty slot so the second can call the item without null
        // checks; an empty slot or a number outside 1 to 5 leaves every text item unchanged.
        if (textId == 1 && textItem1 == null)
            return;
        else if (textId == 2 && textItem2 == null)
            return;
        else if (textId == 3 && textItem3 == null)
            return;
        else if (textId == 4 && textItem4 == null)
            return;
        else if (textId == 5 && textItem5 == null)
            return;

        if (textId == 1)
            textItem1.setTextFont(textFont);
        else if (textId == 2)
            textItem2.setTextFont(textFont);
        else if (textId == 3)
            textItem3.setTextFont(textFont);
        else if (textId == 4)
            textItem4.setTextFont(textFont);
        else if (textId == 5)
            textItem5.setTextFont(textFont);

    }

    /**
     * Returns the shorter side of the display, so a 1080x2340 display gives 1080 whether it is
     * held upright or sideways.
     */
    private int getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int actualDeviceHeight = metrics.heightPixels;
        int actualDeviceWidth = metrics.widthPixels;

        // Using minimum value as screenSize
        if (actualDeviceWidth <= actualDeviceHeight) {
            return actualDeviceWidth;
        } else {
            return actualDeviceHeight;
        }
    }

    /**
     * Select text item and show its control items
     */
    public void selectTextSlot(int textId) {
        // activeTextSlot is set first so later font and color picks go to this slot. The text bar
        // is shown and the sticker and border bars are hidden, while the frame bar is left as it
        // is.
        activeTextSlot = textId;

        stickerBar.setVisibility(View.GONE);
        textOptionsBar.setVisibility(View.VISIBLE);
        borderOptionsBar.setVisibility(View.GONE);

        // All text controls are hidden first and then only the chosen slot's are shown, so at most
        // one text item shows controls.
        if (textItem1 != null)
            textItem1.setControlItemsHidden(true);
        if (textItem2 != null)
            textItem2.setControlItemsHidden(true);
        if (textItem3 != null)
            textItem3.setControlItemsHidden(true);
        if (textItem4 != null)
            textItem4.setControlItemsHidden(true);
        if (textItem5 != null)
            textItem5.setControlItemsHidden(true);

        if (textId == 1 && textItem1 != null) {
            textItem1.setControlItemsHidden(false);
        } else if (textId == 2 && textItem2 != null) {
            textItem2.setControlItemsHidden(false);
        } else if (textId == 3 && textItem3 != null) {
            textItem3.setControlItemsHidden(false);
        } else if (textId == 4 && textItem4 != null) {
            textItem4.setControlItemsHidden(false);
        } else if (textId == 5 && textItem5 != null) {
            textItem5.setControlItemsHidden(false);
        }

        // Sticker controls are hidden too, so a selected text item and a selected sticker never
        // show controls together.
        if (stickerItem1 != null)
            stickerItem1.setControlItemsHidden(true);
        if (stickerItem2 != null)
            stickerItem2.setControlItemsHidden(true);
        if (stickerItem3 != null)
            stickerItem3.setControlItemsHidden(true);
        if (stickerItem4 != null)
            stickerItem4.setControlItemsHidden(true);
        if (stickerItem5 != null)
            stickerItem5.setControlItemsHidden(true);
    }

    // Save Bitmap to Gallery (External Storage)
    void saveBitmap(Bitmap bitmapImage) {
        /**
         * Saves the image to external storage. Saves the image to the
         * 'MyPhotoFrame' folder on the external storage. Then a media scanner is
         * started with the saved files. That way it will appear on your phones
         * gallery
         */

        System.gc();

        try {
            // A same-size scaled copy is made before writing; if that throws or runs out of
            // memory, bitmapScaler makes the copy instead.
            bitmapImage = Bitmap.createScaledBitmap(bitmapImage, bitmapImage.getWidth(), bitmapImage.getHeight(), true);
        } catch (Exception | OutOfMemoryError e) {

            System.gc();
            bitmapImage = bitmapScaler.scaleBitmap(bitmapImage, bitmapImage.getWidth(), bitmapImage.getHeight(), BitmapScaler.ScaleMode.FIT);
        }

        File dir;
        // Above Android 10 (API level 29) the folder is MyPhotoFrame under the shared Pictures
        // directory; on 10 and below it sits at the root of external storage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MyPhotoFrame");
        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/MyPhotoFrame");
        }

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond clock in the name gives each save a new file instead of overwriting
            // the last one.
            String fileName = "MyPic" + System.currentTimeMillis() + ".jpg";
            savedPath = dir + "/" + fileName;
            File file = new File(dir, fileName);
            // try-with-resources closes the stream on success and on failure; a directory that
            // couldn't be created shows up here as a FileNotFoundException, which the IOException
            // handler below catches.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // Saved as JPEG at quality 90, so any transparent parts of the composition are not
                // kept. compress reports a failed write by returning false.
                if (!bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) {
                    throw new IOException("JPEG not written");
                }
                fOut.flush();
            }
            Toast.makeText(this, "Image Saved: " + savedPath, Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            // Any write failure returns before the media scan, so nothing is indexed for a file
            // that wasn't written.
            Toast.makeText(this, "Image not saved: " + savedPath, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Asking the media scanner to index the new file lets gallery apps list it; the
            // completion callback has nothing to do.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Initializes the font buttons and their typefaces
     */
    public void initFonts() {
        // Must run after setContentView, because the buttons come from the activity layout;
        // onCreate calls it before any text item can exist.
        fontButton1 = (Button) this.findViewById(R.id.fontBtn1);
        fontButton2 = (Button) this.findViewById(R.id.fontBtn2);
        fontButton3 = (Button) this.findViewById(R.id.fontBtn3);
        fontButton4 = (Button) this.findViewById(R.id.fontBtn4);
        fontButton5 = (Button) this.findViewById(R.id.fontBtn5);
        fontButton6 = (Button) this.findViewById(R.id.fontBtn6);
        fontButton7 = (Button) this.findViewById(R.id.fontBtn7);
        fontButton8 = (Button) this.findViewById(R.id.fontBtn8);
        fontButton9 = (Button) this.findViewById(R.id.fontBtn9);
        fontButton10 = (Button) this.findViewById(R.id.fontBtn10);
        fontButton11 = (Button) this.findViewById(R.id.fontBtn11);
        fontButton12 = (Button) this.findViewById(R.id.fontBtn12);
        fontButton13 = (Button) this.findViewById(R.id.fontBtn13);
        fontButton14 = (Button) this.findViewById(R.id.fontBtn14);
        fontButton15 = (Button) this.findViewById(R.id.fontBtn15);

        // Each typeface is loaded once from the fonts folder in assets and kept in a field, so
        // setFontFace reuses these objects on every pick.
        avantiTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Avanti.ttf");
        chewyTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Chewy.ttf");
        comfortaaTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Comfortaa_Bold.ttf"); // bold
        cormorantTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/CormorantInfant_Regular.ttf");
        courgetteTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Courgette_Regular.ttf");
        dancingScriptTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/DancingScript_Bold.ttf");// bold
        didactGothicTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/DidactGothic_Regular.ttf");
        josefinSansTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/JosefinSans_Regular.ttf");
        timesRomanTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/times_roman.ttf");
        openSansTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/OpenSans_Bold.ttf");// bold
        shadowsIntoLightTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/ShadowsIntoLight.ttf");
        orbitronTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Orbitron_Black.ttf");
        pacificoTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Pacifico_Regular.ttf");
        permanentMarkerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/PermanentMarker.ttf");
        quicksandTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Quicksand_Regular.ttf");


        // Button n shows typeface n, the same pairing as the cases of setFontFace, so changing one
        // list means changing the other.
        fontButton1.setTypeface(avantiTypeface);
        fontButton2.setTypeface(chewyTypeface);
        fontButton3.setTypeface(comfortaaTypeface);
        fontButton4.setTypeface(cormorantTypeface);
        fontButton5.setTypeface(courgetteTypeface);
        fontButton6.setTypeface(dancingScriptTypeface);
        fontButton7.setTypeface(didactGothicTypeface);
        fontButton8.setTypeface(josefinSansTypeface);
        fontButton9.setTypeface(timesRomanTypeface);
        fontButton10.setTypeface(openSansTypeface);
        fontButton11.setTypeface(shadowsIntoLightTypeface);
        fontButton12.setTypeface(orbitronTypeface);
        fontButton13.setTypeface(pacificoTypeface);
        fontButton14.setTypeface(permanentMarkerTypeface);
        fontButton15.setTypeface(quicksandTypeface);
    }

    /**
     * Null until initFonts runs; each field is used both for its button's label and for the text
     * item it is applied to.
     */
    Typeface avantiTypeface;
    Typeface chewyTypeface;
    Typeface comfortaaTypeface;// bold
    Typeface cormorantTypeface;
    Typeface courgetteTypeface;
    Typeface dancingScriptTypeface; // bold
    Typeface didactGothicTypeface;
    Typeface josefinSansTypeface;
    Typeface timesRomanTypeface;
    Typeface openSansTypeface;//bold
    Typeface shadowsIntoLightTypeface;
    Typeface orbitronTypeface;
    Typeface pacificoTypeface;
    Typeface permanentMarkerTypeface;
    Typeface quicksandTypeface;


    /**
     * Select sticker and show control items
     */
    public void selectStickerSlot(int stickerId) {

        // Every sticker's controls are hidden, then only the chosen slot's are shown; an empty or
        // out-of-range slot leaves them all hidden.
        if (stickerItem1 != null)
            stickerItem1.setControlItemsHidden(true);
        if (stickerItem2 != null)
            stickerItem2.setControlItemsHidden(true);
        if (stickerItem3 != null)
            stickerItem3.setControlItemsHidden(true);
        if (stickerItem4 != null)
            stickerItem4.setControlItemsHidden(true);
        if (stickerItem5 != null)
            stickerItem5.setControlItemsHidden(true);


        if (stickerId == 1 && stickerItem1 != null) {
            stickerItem1.setControlItemsHidden(false);
        } else if (stickerId == 2 && stickerItem2 != null) {
            stickerItem2.setControlItemsHidden(false);

        } else if (stickerId == 3 && stickerItem3 != null) {
            stickerItem3.setControlItemsHidden(false);
        } else if (stickerId == 4 && stickerItem4 != null) {
            stickerItem4.setControlItemsHidden(false);
        } else if (stickerId == 5 && stickerItem5 != null) {
            stickerItem5.setControlItemsHidden(false);
        }

        // Selecting a sticker closes the text and border bars but leaves the sticker and frame
        // bars as they are.
        this.textOptionsBar.setVisibility(View.GONE);
        this.borderOptionsBar.setVisibility(View.GONE);

        // if there is any text, hide the controls of all text items
        if (textContainer.getChildCount() > 0) {
            if (textItem1 != null)
                textItem1.setControlItemsHidden(true);
            if (textItem2 != null)
                textItem2.setControlItemsHidden(true);
            if (textItem3 != null)
                textItem3.setControlItemsHidden(true);
            if (textItem4 != null)
                textItem4.setControlItemsHidden(true);
            if (textItem5 != null)
                textItem5.setControlItemsHidden(true);
        }
    }

    /**
     * Forget one of the stickers and hide the sticker bar
     */
    public void removeSticker(int stickerId) {
        // Only the field is cleared here; the view itself is not removed by this method. The next
        // addSticker call reuses the freed slot, because it fills the lowest empty one.
        if (stickerId == 1)
            stickerItem1 = null;
        else if (stickerId == 2)
            stickerItem2 = null;
        else if (stickerId == 3)
            stickerItem3 = null;
        else if (stickerId == 4)
            stickerItem4 = null;
        else if (stickerId == 5)
            stickerItem5 = null;

        this.stickerBar.setVisibility(View.GONE);
    }

    /**
     * Forget one of the text items and hide the text edit option bar
     */
    public void removeText(int textId) {
        // Only the field is cleared. activeTextSlot may still name this slot, so font picks then
        // change nothing, because applyTextFont skips empty slots, until a new item fills the
        // slot.
        if (textId == 1)
            textItem1 = null;
        else if (textId == 2)
            textItem2 = null;
        else if (textId == 3)
            textItem3 = null;
        else if (textId == 4)
            textItem4 = null;
        else if (textId == 5)
            textItem5 = null;

        this.textOptionsBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. 1122 is the frame category screen, whose chosen
        // frame and category are read from its static fields rather than from the Intent. The
        // frame is redrawn here, but the bar list is rebuilt only when the frame button is tapped
        // again.
        if (resultCode == RESULT_OK && requestCode == 1122) {

            frameId = ActivityFrames.selectedFrameResId;
            frameName = ActivityFrames.selectedCategory;

            frameBitmap = loadFrameBitmap(frameId);


            BitmapDrawable  finalFrameDrawable = new BitmapDrawable(getResources(), frameBitmap);
            frameImageView.setBackgroundDrawable(finalFrameDrawable);
            // A frame chosen on the category screen restarts the interstitial count.
            adCounter = 0;

        }

        // 1111 is the gallery screen, whose path is read from a static field. The photo is decoded
        // within a screenSize square with its EXIF rotation applied, then padded to the frame
        // view's current size by fitBitmap. imageMatrix is not reset, so a new photo keeps the
        // current drag, zoom and rotation.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            photoPath = ActivityVideoGallery.imagePath;
            photoBitmap = bitmapScaler.decodeUriScaled(screenSize, screenSize, BitmapScaler.ScaleMode.FIT, this, Uri.fromFile(new File(photoPath)), ActivityImageDisplay.getExifRotation(photoPath));
            currentBitmap = fitBitmap(photoBitmap, frameImageView.getWidth(), frameImageView.getHeight());
            mainImageView.setImageBitmap(this.currentBitmap);

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one option bar per press, checking the sticker, frame, text and border bars
        // in that order; the activity closes normally only when none of them is visible.
        if (stickerBar.getVisibility() == View.VISIBLE) {
            stickerBar.setVisibility(View.GONE);
            return;
        } else if (frameBar.getVisibility() == View.VISIBLE) {
            frameBar.setVisibility(View.GONE);
            return;
        } else if (textOptionsBar.getVisibility() == View.VISIBLE) {
            textOptionsBar.setVisibility(View.GONE);
            return;
        } else if (borderOptionsBar.getVisibility() == View.VISIBLE) {
            borderOptionsBar.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();

    }

    /**
     * Shared FrameSettings from getInstance; each bar pick asks it whether a frame is locked, and
     * a rewarded ad unlocks a frame through it.
     */
    FrameSettings frameStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_decorator);

        bitmapScaler = new BitmapScaler();

        frameStore = FrameSettings.getInstance(this);

        // screenSize must be ready before any gallery result is decoded.
        screenSize = getScreenSize();

        borderSize = 0;

        adCounter = 0;

        // screenWidth is read here, before loadFrameBitmap, because every frame is scaled to this
        // width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // The banner stays hidden until an ad actually loads, and it is requested only when a
        // network is available; GONE takes no space, so the layout shifts only once an ad has
        // loaded.
        adView = (AdView) findViewById(R.id.ad);

        adView.setVisibility(View.GONE);
        if (AdHelper.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

        frameContainer = (FrameLayout) findViewById(R.id.frame_layout);

        editingLayout = (RelativeLayout) findViewById(R.id.allEditingLayout);
        editingLayoutInner = (RelativeLayout) findViewById(R.id.allEditingLayoutInner);

        mainImageView = (ImageView) findViewById(R.id.mainImage);
        frameImageView = (ImageView) findViewById(R.id.image);

        // The intent supplies the starting frame, defaulting to other_frm01. frameName takes
        // whatever string extra is passed, and loadFrames later compares it with equalsIgnoreCase.
        frameId = this.getIntent().getIntExtra("frameId", R.drawable.other_frm01);
        frameName = this.getIntent().getStringExtra("frameName");


        frameBitmap = loadFrameBitmap(frameId);

        BitmapDrawable finalFrameDrawable = new BitmapDrawable(getResources(), frameBitmap);
        frameImageView.setBackgroundDrawable(finalFrameDrawable);

        // The frame and editing areas both get the screen width and the scaled frame height; a
        // 1080-wide screen and a 1200x1600 frame give 1080x1440.
        frameLayoutParams = frameContainer.getLayoutParams();
        frameLayoutParams.width = (int) screenWidth;
        frameLayoutParams.height = frameBitmap.getHeight();
        frameContainer.setLayoutParams(frameLayoutParams);

        editingLayoutParams = editingLayout.getLayoutParams();
        editingLayoutParams.width = (int) screenWidth;
        editingLayoutParams.height = frameBitmap.getHeight();
        editingLayout.setLayoutParams(editingLayoutParams);


        // Attach listener for zoom and drag touch event
        mainImageView.setOnTouchListener(this);

        // All four option bars start hidden; the toolbar listeners and onTouch switch them from
        // here on.
        stickerContainer = (FrameLayout) findViewById(R.id.stickerViewFrameLayout);
        stickerBar = (LinearLayout) findViewById(R.id.llStickerBar);
        stickerBar.setVisibility(View.GONE);
        stickerList = (HorizontalListView) findViewById(R.id.listviewSticker);

        frameBar = (LinearLayout) findViewById(R.id.llFrameBar);
        frameBar.setVisibility(View.GONE);
        frameList = (HorizontalListView) findViewById(R.id.listviewHorizontal);

        textContainer = (FrameLayout) findViewById(R.id.txtViewFrameLayout);
        textOptionsBar = (LinearLayout) findViewById(R.id.llTextEditOptionsBar);
        textColorLayout = (LinearLayout) findViewById(R.id.llTextColorLayout);
        textFontLayout = (LinearLayout) findViewById(R.id.llTextFontLayout);
        textOptionsBar.setVisibility(View.GONE);

        borderOptionsBar = (LinearLayout) findViewById(R.id.llBorderOptionsBar);
        borderColorLayout = (LinearLayout) findViewById(R.id.llBorderColorLayout);
        borderOptionsBar.setVisibility(View.GONE);

        // Fonts are set up before setupButtons and before any text item exists, so setFontFace
        // never sees null typefaces after onCreate.
        initFonts();

        // The text color picker stores the color for activeTextSlot, then reapplies every slot's
        // stored color to its item, so items that aren't selected keep their own colors.
        textColorPicker = new ColorPickerView(this);
        textColorLayout.addView(textColorPicker);
        textColorPicker.setListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                if (activeTextSlot == 1) {
                    textColor1 = color;
                } else if (activeTextSlot == 2) {
                    textColor2 = color;
                } else if (activeTextSlot == 3) {
                    textColor3 = color;
                } else if (activeTextSlot == 4) {
                    textColor4 = color;
                } else if (activeTextSlot == 5) {
                    textColor5 = color;
                }

                // Apply color to text items
                if (textContainer.getChildCount() > 0) {
                    if (textItem1 != null)
                        textItem1.setTextColor(textColor1);
                    if (textItem2 != null)
                        textItem2.setTextColor(textColor2);
                    if (textItem3 != null)
                        textItem3.setTextColor(textColor3);
                    if (textItem4 != null)
                        textItem4.setTextColor(textColor4);
                    if (textItem5 != null)
                        textItem5.setTextColor(textColor5);

                }

            }
        });

        textColor1 = Color.BLACK;
        textColor2 = Color.BLACK;
        textColor3 = Color.BLACK;
        textColor4 = Color.BLACK;
        textColor5 = Color.BLACK;

        // Apply the stored colors to existing text items
        if (textContainer.getChildCount() > 0) {
            if (textItem1 != null)
                textItem1.setTextColor(textColor1);
            if (textItem2 != null)
                textItem2.setTextColor(textColor2);
            if (textItem3 != null)
                textItem3.setTextColor(textColor3);
            if (textItem4 != null)
                textItem4.setTextColor(textColor4);
            if (textItem5 != null)
                textItem5.setTextColor(textColor5);

        }
        // setupButtons runs after every bar, list and container above has been looked up, because
        // its listeners use them.
        setupButtons();

        // The background picker colors the outer editing layout; when a border margin is set, that
        // color shows around the inner layout.
        backgroundColorPicker = new ColorPickerView(this);
        borderColorLayout.addView(backgroundColorPicker);
        backgroundColorPicker.setListener(new ColorPickerView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                backgroundColor = color;
                editingLayout.setBackgroundColor(backgroundColor);
            }
        });
        // White is applied at start, so the border is white until a color is picked.
        backgroundColor = Color.WHITE;
        editingLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * Puts selectedStickerRes into the lowest empty slot and selects it. Example: with slots 1 and
     * 3 taken, the sticker becomes stickerItem2 and is built with slot number 2. When all five
     * slots are filled, only a toast appears.
     */
    public void addSticker() {
        String message = "You can apply only 5 sticker";
        if (stickerItem1 == null) {
            stickerItem1 = new StickerView(this, 1);
            stickerItem1.setImageResource(selectedStickerRes);
            stickerContainer.addView(stickerItem1);
            selectStickerSlot(1);
        } else if (stickerItem2 == null) {
            stickerItem2 = new StickerView(this, 2);
            stickerItem2.setImageResource(selectedStickerRes);
            stickerContainer.addView(stickerItem2);
            selectStickerSlot(2);
        } else if (stickerItem3 == null) {
            stickerItem3 = new StickerView(this, 3);
            stickerItem3.setImageResource(selectedStickerRes);
            stickerContainer.addView(stickerItem3);
            selectStickerSlot(3);
        } else if (stickerItem4 == null) {
            stickerItem4 = new StickerView(this, 4);
            stickerItem4.setImageResource(selectedStickerRes);
            stickerContainer.addView(stickerItem4);
            selectStickerSlot(4);
        } else if (stickerItem5 == null) {
            stickerItem5 = new StickerView(this, 5);
            stickerItem5.setImageResource(selectedStickerRes);
            stickerContainer.addView(stickerItem5);
            selectStickerSlot(5);
        } else
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void setupButtons() {

        // Each toolbar entry and border button is looked up, given the pressed tint, and then
        // given its listener below; all listeners switch the same option bar fields.
        borderBtnLayout = (LinearLayout) findViewById(R.id.llBtnBorder);
        buttonEffect(borderBtnLayout);
        borderSizeDecBtn = (Button) findViewById(R.id.btnBorderSizeDec);
        buttonEffect(borderSizeDecBtn);
        borderSizeIncBtn = (Button) findViewById(R.id.btnBorderSizeInc);
        buttonEffect(borderSizeIncBtn);
        borderSizeText = (TextView) findViewById(R.id.borderSizeTxt);
        // The label starts at the current borderSize, which onCreate has just set to 0.
        borderSizeText.setText(borderSize + "");

        imageBtnLayout = (LinearLayout) findViewById(R.id.llBtnImage);
        buttonEffect(imageBtnLayout);
        photoFrameBtnLayout = (LinearLayout) findViewById(R.id.llBtnPhotoFrame);
        buttonEffect(photoFrameBtnLayout);
        flipBtnLayout = (LinearLayout) findViewById(R.id.llBtnFlip);
        buttonEffect(flipBtnLayout);
        stickersBtnLayout = (LinearLayout) findViewById(R.id.llBtnStickers);
        buttonEffect(stickersBtnLayout);
        textBtnLayout = (LinearLayout) findViewById(R.id.llBtnText);
        buttonEffect(textBtnLayout);
        saveBtnLayout = (LinearLayout) findViewById(R.id.llBtnSave);
        buttonEffect(saveBtnLayout);

        borderBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.VISIBLE);
            }
        });

        // Border size stays within 0 to 25 pixels: decrement at 0 leaves 0, and increment at 25
        // leaves 25. Each click rebuilds the inner layout's params from its current width and
        // height with equal margins of borderSize, so a value of 3 insets it by 3 pixels on every
        // side.
        borderSizeDecBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (borderSize > 0)
                    borderSize--;
                borderSizeText.setText(borderSize + "");
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(editingLayoutInner.getLayoutParams());
                layoutParams.setMargins(borderSize, borderSize, borderSize, borderSize);
                editingLayoutInner.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
            }
        });

        borderSizeIncBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (borderSize < 25)
                    borderSize++;
                borderSizeText.setText(borderSize + "");
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(editingLayoutInner.getLayoutParams());
                layoutParams.setMargins(borderSize, borderSize, borderSize, borderSize);
                editingLayoutInner.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
            }
        });

        // Opens the gallery screen with request code 1111, which onActivityResult handles, and
        // closes every bar.
        imageBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoGalleryIntent = new Intent(ActivityFrameDecorator.this, ActivityVideoGallery.class);
                startActivityForResult(videoGalleryIntent, 1111);
                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);
            }
        });

        // Shows the frame bar and rebuilds its list for the current frameName each time it opens.
        photoFrameBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameBar.setVisibility(View.VISIBLE);
                stickerBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);
                loadFrames();
            }
        });

        flipBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);
                showFlipDialog();
            }
        });

        stickersBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sticker area is resized to the frame image view each time the bar opens, so
                // stickers are placed within the frame's measured size.
                stickerLayoutParams = stickerContainer.getLayoutParams();
                stickerLayoutParams.width = frameImageView.getWidth();
                stickerLayoutParams.height = frameImageView.getHeight();
                stickerContainer.setLayoutParams(stickerLayoutParams);

                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.VISIBLE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);

                // Hide controls of all text items
                if (textContainer.getChildCount() > 0) {
                    if (textItem1 != null)
                        textItem1.setControlItemsHidden(true);
                    if (textItem2 != null)
                        textItem2.setControlItemsHidden(true);
                    if (textItem3 != null)
                        textItem3.setControlItemsHidden(true);
                    if (textItem4 != null)
                        textItem4.setControlItemsHidden(true);
                    if (textItem5 != null)
                        textItem5.setControlItemsHidden(true);
                }
                // The sticker list and its adapter are rebuilt on every open.
                loadStickers();
            }
        });

        textBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text area is resized to the frame image view, in the same way as the sticker
                // area.
                textLayoutParams = textContainer.getLayoutParams();
                textLayoutParams.width = frameImageView.getWidth();
                textLayoutParams.height = frameImageView.getHeight();
                textContainer.setLayoutParams(textLayoutParams);

                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.VISIBLE);

                // Hide controls of all sticker items
                if (stickerContainer.getChildCount() > 0) {
                    if (stickerItem1 != null)
                        stickerItem1.setControlItemsHidden(true);
                    if (stickerItem2 != null)
                        stickerItem2.setControlItemsHidden(true);
                    if (stickerItem3 != null)
                        stickerItem3.setControlItemsHidden(true);
                    if (stickerItem4 != null)
                        stickerItem4.setControlItemsHidden(true);
                    if (stickerItem5 != null)
                        stickerItem5.setControlItemsHidden(true);
                }

                // The input dialog opens only when at least one of the five text slots is free.
                if (textItem1 != null && textItem2 != null && textItem3 != null
                        && textItem4 != null && textItem5 != null) {
                    Toast.makeText(ActivityFrameDecorator.this, "You can apply only 5 Text", Toast.LENGTH_LONG).show();
                } else
                    showTextInputDialog();
            }
        });

        saveBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner and every option bar are hidden before the capture, and the sticker
                // and text controls are hidden so their handles are not drawn into the saved
                // image.
                adView.setVisibility(View.GONE);
                frameBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                textOptionsBar.setVisibility(View.GONE);
                borderOptionsBar.setVisibility(View.GONE);

                // Hide sticker controls before saving
                if (stickerContainer.getChildCount() > 0) {
                    if (stickerItem1 != null)
                        stickerItem1.setControlItemsHidden(true);
                    if (stickerItem2 != null)
                        stickerItem2.setControlItemsHidden(true);
                    if (stickerItem3 != null)
                        stickerItem3.setControlItemsHidden(true);
                    if (stickerItem4 != null)
                        stickerItem4.setControlItemsHidden(true);
                    if (stickerItem5 != null)
                        stickerItem5.setControlItemsHidden(true);
                }

                // Hide text item controls before saving
                if (textContainer.getChildCount() > 0) {
                    if (textItem1 != null)
                        textItem1.setControlItemsHidden(true);
                    if (textItem2 != null)
                        textItem2.setControlItemsHidden(true);
                    if (textItem3 != null)
                        textItem3.setControlItemsHidden(true);
                    if (textItem4 != null)
                        textItem4.setControlItemsHidden(true);
                    if (textItem5 != null)
                        textItem5.setControlItemsHidden(true);
                }

                // The drawing cache is a bitmap of editingLayout as drawn now; it is copied
                // because turning the cache off below releases it.
                editingLayout.setDrawingCacheEnabled(true);
                composedBitmap = editingLayout.getDrawingCache();

                try {
                    composedBitmap = composedBitmap.copy(composedBitmap.getConfig(), composedBitmap.isMutable());
                } catch (Exception | OutOfMemoryError e) {

                    // If the copy fails, bitmapScaler rescales the cache to its own size and the
                    // result is copied as mutable.
                    System.gc();
                    composedBitmap = bitmapScaler.scaleBitmap(composedBitmap, composedBitmap.getWidth(), composedBitmap.getHeight(), BitmapScaler.ScaleMode.FIT);
                    composedBitmap = composedBitmap.copy(composedBitmap.getConfig(), true);
                    System.gc();

                }
                // Exceptions from saveBitmap are ignored here; saveBitmap reports its own write
                // failures with a toast.
                try {
                    saveBitmap(composedBitmap);
                } catch (Exception e) {

                }

                // The banner comes back after saving only when a network is available.
                editingLayout.setDrawingCacheEnabled(false);
                if(AdHelper.isNetworkAvailable(ActivityFrameDecorator.this)){
                    adView.setVisibility(View.VISIBLE);
                }

            }
        });

        frameList.setItemClickCallback(new HorizontalListView.OnItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {

                // Every category list ends with the add_new_cat entry, so tapping the last
                // position opens the category screen with request 1122 and closes every bar.
                if (frameItems.size() - 1 == position) {

                    Intent activityIntent = new Intent(ActivityFrameDecorator.this, ActivityFrames.class);
                    startActivityForResult(activityIntent, 1122);
                    frameBar.setVisibility(View.GONE);
                    stickerBar.setVisibility(View.GONE);
                    textOptionsBar.setVisibility(View.GONE);
                    borderOptionsBar.setVisibility(View.GONE);


                } else {

                    // pendingFrameId is stored before the lock check so that a later reward
                    // unlocks this exact frame.
                    pendingFrameId = frameItems.get(position).resId;

                    boolean frameLocked = frameStore.isFrameLocked(frameItems.get(position).resId);

                    if (frameLocked) {
                        showUnlockDialog();
                    } else {

                        // An unlocked pick applies the frame and its category, then rebuilds the
                        // list so the new adapter receives the new frameId.
                        frameId = frameItems.get(position).resId;
                        frameName = frameItems.get(position).category;
                        frameBitmap = loadFrameBitmap(frameId);

                        BitmapDrawable  finalFrameDrawable = new BitmapDrawable(getResources(), frameBitmap);
                        frameImageView.setBackgroundDrawable(finalFrameDrawable);
                        loadFrames();

                        // adCounter counts these picks: picks one to five return early and keep
                        // the count, and the sixth shows the shared interstitial if one is loaded
                        // before falling through to reset the count to 0. A locked pick or the
                        // add-new entry also reaches the reset.
                        adCounter++;

                        if (adCounter < 6) {

                            return;

                        } else {

                            if (ActivityMainLauncher.interstitialAd != null) {
                                ActivityMainLauncher.interstitialAd.show(ActivityFrameDecorator.this);
                            }
                        }
                    }

                }
                adCounter = 0;
            }
        });

        stickerList.setItemClickCallback(new HorizontalListView.OnItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // stickerIds is filled only by loadStickers, which runs when the sticker bar
                // opens; the tapped position indexes it directly.
                if (stickerIds != null) {
                    selectedStickerRes = stickerIds.get(position);
                    addSticker();
                }
            }
        });
    }

    public void setFontFace(View view) {
        // Maps a font button id to its typeface, applies it to the active text slot and moves the
        // highlight; unknown ids do nothing. For an empty slot no text changes, but the slot's
        // highlighted button still moves.
        switch (view.getId()) {
            case R.id.fontBtn1:
                applyTextFont(avantiTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn1, activeTextSlot);
                break;
            case R.id.fontBtn2:
                applyTextFont(chewyTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn2, activeTextSlot);
                break;
            case R.id.fontBtn3:
                applyTextFont(comfortaaTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn3, activeTextSlot);
                break;
            case R.id.fontBtn4:
                applyTextFont(cormorantTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn4, activeTextSlot);
                break;
            case R.id.fontBtn5:
                applyTextFont(courgetteTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn5, activeTextSlot);
                break;
            case R.id.fontBtn6:
                applyTextFont(dancingScriptTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn6, activeTextSlot);
                break;
            case R.id.fontBtn7:
                applyTextFont(didactGothicTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn7, activeTextSlot);
                break;
            case R.id.fontBtn8:
                applyTextFont(josefinSansTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn8, activeTextSlot);
                break;
            case R.id.fontBtn9:
                applyTextFont(timesRomanTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn9, activeTextSlot);
                break;

            case R.id.fontBtn10:
                applyTextFont(openSansTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn10, activeTextSlot);
                break;
            case R.id.fontBtn11:
                applyTextFont(shadowsIntoLightTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn11, activeTextSlot);
                break;
            case R.id.fontBtn12:
                applyTextFont(orbitronTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn12, activeTextSlot);
                break;
            case R.id.fontBtn13:
                applyTextFont(pacificoTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn13, activeTextSlot);
                break;
            case R.id.fontBtn14:
                applyTextFont(permanentMarkerTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn14, activeTextSlot);
                break;
            case R.id.fontBtn15:
                applyTextFont(quicksandTypeface, activeTextSlot);
                selectFontButton(R.id.fontBtn15, activeTextSlot);
                break;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is destroyed; any exception from that is
        // ignored.
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    AdView adView;

    @Override
    public void onPause() {

        // Here we are handling advertisement on the basis of user action
        // whether user interacting with the app (onResume) or not (onPause)
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The banner resumes after the activity does, the reverse of the order in onPause.
        super.onResume();

        if (adView != null)
            adView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Any touch on the photo first hides all sticker and text controls and closes every option
     * bar, and only then updates the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Hide controls of all sticker items
        if (stickerContainer.getChildCount() > 0) {
            if (stickerItem1 != null)
                stickerItem1.setControlItemsHidden(true);
            if (stickerItem2 != null)
                stickerItem2.setControlItemsHidden(true);
            if (stickerItem3 != null)
                stickerItem3.setControlItemsHidden(true);
            if (stickerItem4 != null)
                stickerItem4.setControlItemsHidden(true);
            if (stickerItem5 != null)
                stickerItem5.setControlItemsHidden(true);
        }

        stickerBar.setVisibility(View.GONE);
        frameBar.setVisibility(View.GONE);
        textOptionsBar.setVisibility(View.GONE);
        borderOptionsBar.setVisibility(View.GONE);

        // Hide controls of all text items
        if (textContainer.getChildCount() > 0) {
            if (textItem1 != null)
                textItem1.setControlItemsHidden(true);
            if (textItem2 != null)
                textItem2.setControlItemsHidden(true);
            if (textItem3 != null)
                textItem3.setControlItemsHidden(true);
            if (textItem4 != null)
                textItem4.setControlItemsHidden(true);
            if (textItem5 != null)
                textItem5.setControlItemsHidden(true);
        }

        // The cast holds because onCreate attaches this listener only to mainImageView.
        ImageView imageView = (ImageView) view;

        // ACTION_MASK removes the pointer index bits, so a second finger's ACTION_POINTER_DOWN
        // matches its case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // One finger down: the matrix and the start point are saved and a drag begins.
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                pointerCoords = null;
                break;
            // A second finger starts a zoom only when the fingers are more than 10 pixels apart,
            // so the later division always uses an oldDistance above 10; the starting angle is
            // recorded in either case.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = pointerDistance(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    setMidPoint(midPoint, event);
                    touchMode = ZOOM;
                }
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                oldRotation = pointerRotation(event);
                break;
            // Lifting any finger ends the gesture; a drag starts again only with a fresh
            // first-finger down.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag offsets are measured from the start point against the snapshot, so moving
                // from (100, 100) to (130, 80) shifts the image by (30, -20) in total, not per
                // event.
                if (touchMode == DRAG) {
                    imageMatrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    imageMatrix.postTranslate(dx, dy);
                } else if (touchMode == ZOOM) {
                    // Zoom scale is relative to the spacing when the pinch started; fingers 100
                    // apart moving to 150 give a scale of 1.5 around the midpoint.
                    float newDistance = pointerDistance(event);
                    if (newDistance > 10f) {
                        imageMatrix.set(savedMatrix);
                        float scale = newDistance / oldDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    // Rotation is the angle change since the second finger went down, so going
                    // from 0 to 30 degrees rotates by 30; it pivots on the view's center, not on
                    // the finger midpoint.
                    if (pointerCoords != null && event.getPointerCount() == 2) {
                        rotationAngle = pointerRotation(event);
                        float rotation = rotationAngle - oldRotation;
                        imageMatrix.postRotate(rotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        // The matrix is set after every event, and returning true keeps the rest of the gesture's
        // events coming to this listener.
        imageView.setImageMatrix(imageMatrix);
        return true;
    }

    /**
     * Returns a mirrored copy of the same size: 1 flips top to bottom, 2 flips left to right, and
     * any other value gives null. Bitmap.createBitmap moves the negatively scaled result back into
     * place, so a 400x300 source yields a 400x300 result.
     */
    public Bitmap flipBitmap(Bitmap source, int flipType) {

        Matrix matrix = new Matrix();

        if (flipType == 1) {
            // Vertical Flip
            matrix.preScale(1.0f, -1.0f);

        } else if (flipType == 2) {
            // Horizontal Flip
            matrix.preScale(-1.0f, 1.0f);

        } else {
            return null;
        }

        return Bitmap
                .createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Cancelable full-screen dialog with two flip buttons. Each replaces currentBitmap with its
     * flipped copy and shows it, leaving imageMatrix unchanged, then closes the dialog. Without a
     * photo the buttons only close the dialog.
     */
    public void showFlipDialog() {
        final Dialog dialog = new Dialog(ActivityFrameDecorator.this);

        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.dialog_flip_options);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
        dialog.show();

        flipHorizontalBtn = (Button) dialog.findViewById(R.id.flipHorizontal);
        flipVerticalBtn = (Button) dialog.findViewById(R.id.flipVertical);

        buttonEffect(flipHorizontalBtn);
        buttonEffect(flipVerticalBtn);

        flipHorizontalBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {

                    currentBitmap = flipBitmap(currentBitmap, 2);
                    mainImageView.setImageBitmap(currentBitmap);
                }
                dialog.dismiss();
            }
        });

        flipVerticalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBitmap != null) {

                    currentBitmap = flipBitmap(currentBitmap, 1);
                    mainImageView.setImageBitmap(currentBitmap);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the list of the 70 sticker drawables s1 to s70 and a new adapter on every call; the
     * order here is the position the sticker click callback indexes.
     */
    public void loadStickers() {
        stickerAdapter = null;
        stickerIds = null;
        stickerIds = new ArrayList<Integer>();
        stickerIds.clear();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s15);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s22);
        stickerIds.add(R.drawable.s23);
        stickerIds.add(R.drawable.s24);
        stickerIds.add(R.drawable.s25);
        stickerIds.add(R.drawable.s26);
        stickerIds.add(R.drawable.s27);
        stickerIds.add(R.drawable.s28);
        stickerIds.add(R.drawable.s29);
        stickerIds.add(R.drawable.s30);
        stickerIds.add(R.drawable.s31);
        stickerIds.add(R.drawable.s32);
        stickerIds.add(R.drawable.s33);
        stickerIds.add(R.drawable.s34);
        stickerIds.add(R.drawable.s35);
        stickerIds.add(R.drawable.s36);
        stickerIds.add(R.drawable.s37);
        stickerIds.add(R.drawable.s38);
        stickerIds.add(R.drawable.s39);
        stickerIds.add(R.drawable.s40);
        stickerIds.add(R.drawable.s41);
        stickerIds.add(R.drawable.s42);
        stickerIds.add(R.drawable.s43);
        stickerIds.add(R.drawable.s44);
        stickerIds.add(R.drawable.s45);
        stickerIds.add(R.drawable.s46);
        stickerIds.add(R.drawable.s47);
        stickerIds.add(R.drawable.s48);
        stickerIds.add(R.drawable.s49);
        stickerIds.add(R.drawable.s50);
        stickerIds.add(R.drawable.s51);
        stickerIds.add(R.drawable.s52);
        stickerIds.add(R.drawable.s53);
        stickerIds.add(R.drawable.s54);
        stickerIds.add(R.drawable.s55);
        stickerIds.add(R.drawable.s56);
        stickerIds.add(R.drawable.s57);
        stickerIds.add(R.drawable.s58);
        stickerIds.add(R.drawable.s59);
        stickerIds.add(R.drawable.s60);
        stickerIds.add(R.drawable.s61);
        stickerIds.add(R.drawable.s62);
        stickerIds.add(R.drawable.s63);
        stickerIds.add(R.drawable.s64);
        stickerIds.add(R.drawable.s65);
        stickerIds.add(R.drawable.s66);
        stickerIds.add(R.drawable.s67);
        stickerIds.add(R.drawable.s68);
        stickerIds.add(R.drawable.s69);
        stickerIds.add(R.drawable.s70);
        stickerAdapter = new StickerAdapter(this, 0, stickerIds);
        stickerList.setAdapter(stickerAdapter);
    }

    /**
     * Decodes a frame resource and scales it to exactly screenWidth wide, keeping its aspect ratio
     * without filtering: a 1200x1600 frame on a 1080-wide screen becomes 1080x1440. If decoding
     * throws, or returns null so that getHeight throws, or memory runs out, a new BitmapScaler
     * decodes the frame within a box of screenWidth by four-thirds screenWidth, and that result is
     * rescaled below.
     */
    public Bitmap loadFrameBitmap(int photoFrameId) {
        Bitmap frameBitmap;
        System.gc();
        try {
            frameBitmap = BitmapFactory.decodeResource(getResources(), photoFrameId);

            float scaledFrameHeight = frameBitmap.getHeight() * screenWidth / frameBitmap.getWidth();

            Bitmap scaledFrameBitmap = Bitmap.createScaledBitmap(frameBitmap, (int) screenWidth, (int) scaledFrameHeight, false);
            // The full-size decode is released right away, so only the screen-sized frame stays in
            // memory. A frame already at screen width comes back as the same bitmap and is kept.
            if (scaledFrameBitmap != frameBitmap) {
                frameBitmap.recycle();
            }
            frameBitmap = scaledFrameBitmap;

            return frameBitmap;
        } catch (Exception e) {
            System.gc();
            frameBitmap = new BitmapScaler().decodeResourceScaled(getResources(), photoFrameId, (int) screenWidth, (int) (screenWidth * (4.0 / 3)), BitmapScaler.ScaleMode.FIT);
        } catch (OutOfMemoryError e) {
            System.gc();
            frameBitmap = new BitmapScaler().decodeResourceScaled(getResources(), photoFrameId, (int) screenWidth, (int) (screenWidth * (4.0 / 3)), BitmapScaler.ScaleMode.FIT);
        }

        // Only the fallback paths reach this point, because the try block returns. On a 1080-wide
        // screen the bound is 1080x1440, and the decoded result is then scaled to exactly 1080
        // wide.
        float scaledFrameHeight = frameBitmap.getHeight() * screenWidth / frameBitmap.getWidth();
        Bitmap scaledFrameBitmap = Bitmap.createScaledBitmap(frameBitmap, (int) screenWidth, (int) scaledFrameHeight, false);
        if (scaledFrameBitmap != frameBitmap) {
            frameBitmap.recycle();
        }
        frameBitmap = scaledFrameBitmap;

        return frameBitmap;
    }

    public void loadFrames() {

        int frameType = 1;

        // The category name is matched case-insensitively; a name that matches none of the 26
        // categories keeps frameType 1 and shows the Flower list.
        if (frameName.equalsIgnoreCase("Flower"))
            frameType = 1;
        else if (frameName.equalsIgnoreCase("Love"))
            frameType = 2;
        else if (frameName.equalsIgnoreCase("Birthday"))
            frameType = 3;
        else if (frameName.equalsIgnoreCase("Anniversary"))
            frameType = 4;
        else if (frameName.equalsIgnoreCase("Underwater World"))
            frameType = 5;
        else if (frameName.equalsIgnoreCase("Garden"))
            frameType = 6;
        else if (frameName.equalsIgnoreCase("Kids"))
            frameType = 7;
        else if (frameName.equalsIgnoreCase("Miss You"))
            frameType = 8;
        else if (frameName.equalsIgnoreCase("Coffee Mug"))
            frameType = 9;
        else if (frameName.equalsIgnoreCase("Summer"))
            frameType = 10;
        else if (frameName.equalsIgnoreCase("Winter"))
            frameType = 11;
        else if (frameName.equalsIgnoreCase("Sorry"))
            frameType = 12;
        else if (frameName.equalsIgnoreCase("Teddy"))
            frameType = 13;
        else if (frameName.equalsIgnoreCase("Butterfly"))
            frameType = 14;
        else if (frameName.equalsIgnoreCase("Book"))
            frameType = 15;
        else if (frameName.equalsIgnoreCase("Animal"))
            frameType = 16;
        else if (frameName.equalsIgnoreCase("Wooden"))
            frameType = 17;
        else if (frameName.equalsIgnoreCase("Waterfall"))
            frameType = 18;
        else if (frameName.equalsIgnoreCase("Thank You"))
            frameType = 19;
        else if (frameName.equalsIgnoreCase("Nature"))
            frameType = 20;
        else if (frameName.equalsIgnoreCase("Sun Rise"))
            frameType = 21;
        else if (frameName.equalsIgnoreCase("Night"))
            frameType = 22;
        else if (frameName.equalsIgnoreCase("Love Birds"))
            frameType = 23;
        else if (frameName.equalsIgnoreCase("Rain"))
            frameType = 24;
        else if (frameName.equalsIgnoreCase("Princess"))
            frameType = 25;
        else if (frameName.equalsIgnoreCase("Others"))
            frameType = 26;

        frameAdapter = null;
        frameItems = null;
        // frameItems is replaced rather than updated, so the click callback always indexes the
        // list behind the newest adapter.
        frameItems = new ArrayList<FrameItem>();
        frameItems.clear();
        switch (frameType) {

            // Each entry pairs a drawable with its category, and picking one sets frameName to
            // that category, so the next rebuild shows the same list.
            case 1:

                frameItems.add(new FrameItem(R.drawable.frm_flower01, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower02, "Flower"));
                frameItems.add(new FrameItem( R.drawable.frm_flower03, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower04, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower05, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower06, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower08, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower10, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower12, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower13, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower14, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower15, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower17, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower20, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower22, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower27, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower30, "Flower"));
                frameItems.add(new FrameItem(R.drawable.frm_flower32, "Flower"));
                // The add_new_cat entry must stay last in every list, because the click callback
                // opens the category screen for the last position.
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Flower"));
                break;
            case 2:

                frameItems.add(new FrameItem(R.drawable.love_frm01, "Love"));
                frameItems.add(new FrameItem( R.drawable.love_frm02, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm03, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm04, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm05, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm06, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm07, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm08, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm14, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm16, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm18, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm21, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm22, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm23, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm24, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm26, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm29, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm30, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm31, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm33, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm35, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm36, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm37, "Love"));
                frameItems.add(new FrameItem(R.drawable.love_frm39, "Love"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Love"));
                break;
            case 3:

                frameItems.add(new FrameItem(R.drawable.frm_bday01, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday02, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday03, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday04, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday05, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday06, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday07, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday08, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday09, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday10, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday11, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday12, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday13, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday14, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday15, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday16, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday17, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday18, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday19, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday20, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday21, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday22, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday23, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday26, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday28, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday29, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday31, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday34, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday36, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday37, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday38, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday39, "Birthday"));
                frameItems.add(new FrameItem(R.drawable.frm_bday40, "Birthday"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Birthday"));
                break;
            case 4:

                frameItems.add(new FrameItem(R.drawable.frm_anniversary01, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary02, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary03, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary04, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary05, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary06, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary07, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary08, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary09, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary10, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary11, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary12, "Anniversary"));
                frameItems.add(new FrameItem(R.drawable.frm_anniversary13, "Anniversary"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Anniversary"));
                break;
            case 5:

                frameItems.add(new FrameItem(R.drawable.frm_underwater01, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater02, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater03, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater04, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater05, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater06, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater07, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater08, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater09, "Underwater World"));
                frameItems.add(new FrameItem(R.drawable.frm_underwater10, "Underwater World"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Underwater World"));
                break;
            case 6:

                frameItems.add(new FrameItem(R.drawable.frm_garden01, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden02, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden03, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden04, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden05, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden06, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden07, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden08, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden09, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden10, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden11, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden12, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden13, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden14, "Garden"));
                frameItems.add(new FrameItem(R.drawable.frm_garden15, "Garden"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Garden"));
                break;
            case 7:

                frameItems.add(new FrameItem(R.drawable.frm_kids01, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids02, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids03, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids04, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids05, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids06, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids07, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids08, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids09, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids10, "Kids"));
                frameItems.add(new FrameItem(R.drawable.frm_kids11, "Kids"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Kids"));
                break;
            case 8:

                frameItems.add(new FrameItem(R.drawable.frm_miss_u01, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u02, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u03, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u04, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u05, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u06, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u07, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u08, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u09, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u10, "Miss You"));
                frameItems.add(new FrameItem(R.drawable.frm_miss_u11, "Miss You"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Miss You"));
                break;
            case 9:

                frameItems.add(new FrameItem(R.drawable.frm_cofee01, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee02, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee03, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee04, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee05, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee06, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee07, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee08, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee09, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee10, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee11, "Coffee Mug"));
                frameItems.add(new FrameItem(R.drawable.frm_cofee12, "Coffee Mug"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Coffee Mug"));
                break;
            case 10:

                frameItems.add(new FrameItem(R.drawable.frm_summer01, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer02, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer03, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer04, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer05, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer06, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer07, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer08, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer09, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer10, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer11, "Summer"));
                frameItems.add(new FrameItem(R.drawable.frm_summer12, "Summer"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Summer"));
                break;
            case 11:

                frameItems.add(new FrameItem(R.drawable.frm_winter01, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter02, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter03, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter04, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter05, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter06, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter07, "Winter"));
                frameItems.add(new FrameItem(R.drawable.frm_winter08, "Winter"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Winter"));
                break;
            case 12:

                frameItems.add(new FrameItem(R.drawable.frm_sorry01, "Sorry"));
                frameItems.add(new FrameItem(R.drawable.frm_sorry02, "Sorry"));
                frameItems.add(new FrameItem(R.drawable.frm_sorry03, "Sorry"));
                frameItems.add(new FrameItem(R.drawable.frm_sorry04, "Sorry"));
                frameItems.add(new FrameItem(R.drawable.frm_sorry05, "Sorry"));
                frameItems.add(new FrameItem(R.drawable.frm_sorry06, "Sorry"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Sorry"));
                break;
            case 13:

                frameItems.add(new FrameItem(R.drawable.frm_teddy01, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy02, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy03, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy04, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy05, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy06, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy07, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy08, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy09, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy10, "Teddy"));
                frameItems.add(new FrameItem(R.drawable.frm_teddy11, "Teddy"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Teddy"));
                break;
            case 14:

                frameItems.add(new FrameItem(R.drawable.frm_butterfly01, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly02, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly03, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly04, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly05, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly06, "Butterfly"));
                frameItems.add(new FrameItem(R.drawable.frm_butterfly07, "Butterfly"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Butterfly"));
                break;
            case 15:

                frameItems.add(new FrameItem(R.drawable.frm_book01, "Book"));
                frameItems.add(new FrameItem(R.drawable.frm_book02, "Book"));
                frameItems.add(new FrameItem(R.drawable.frm_book03, "Book"));
                frameItems.add(new FrameItem(R.drawable.frm_book04, "Book"));
                frameItems.add(new FrameItem(R.drawable.frm_book05, "Book"));
                frameItems.add(new FrameItem(R.drawable.frm_book06, "Book"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Book"));
                break;
            case 16:

                frameItems.add(new FrameItem(R.drawable.frm_animal01, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal02, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal03, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal04, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal05, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal06, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal07, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal08, "Animal"));
                frameItems.add(new FrameItem(R.drawable.frm_animal09, "Animal"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Animal"));
                break;
            case 17:

                frameItems.add(new FrameItem(R.drawable.frm_woodwall01, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall02, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall03, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall04, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall05, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall06, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall07, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall08, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall09, "Wooden"));
                frameItems.add(new FrameItem(R.drawable.frm_woodwall10, "Wooden"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Wooden"));
                break;

            case 18:

                frameItems.add(new FrameItem(R.drawable.frm_waterfall01, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall02, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall03, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall04, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall05, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall06, "Waterfall"));
                frameItems.add(new FrameItem(R.drawable.frm_waterfall07, "Waterfall"));

                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Waterfall"));
                break;

            case 19:

                frameItems.add(new FrameItem(R.drawable.frm_thanku01, "Thank You"));
                frameItems.add(new FrameItem(R.drawable.frm_thanku02, "Thank You"));
                frameItems.add(new FrameItem(R.drawable.frm_thanku03, "Thank You"));
                frameItems.add(new FrameItem(R.drawable.frm_thanku04, "Thank You"));
                frameItems.add(new FrameItem(R.drawable.frm_thanku05, "Thank You"));
                frameItems.add(new FrameItem(R.drawable.frm_thanku06, "Thank You"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Thank You"));

                break;

            case 20:

                frameItems.add(new FrameItem(R.drawable.frm_nature01, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature02, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature03, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature04, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature05, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature06, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature07, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature08, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature09, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature10, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature11, "Nature"));
                frameItems.add(new FrameItem(R.drawable.frm_nature12, "Nature"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Nature"));
                break;

            case 21:

                frameItems.add(new FrameItem(R.drawable.frm_sunrise01, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise02, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise03, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise04, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise05, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise06, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise07, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise08, "Sun Rise"));
                frameItems.add(new FrameItem(R.drawable.frm_sunrise09, "Sun Rise"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Sun Rise"));
                break;

            case 22:

                frameItems.add(new FrameItem(R.drawable.frm_night01, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night02, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night03, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night04, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night05, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night06, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night07, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night08, "Night"));
                frameItems.add(new FrameItem(R.drawable.frm_night09, "Night"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Night"));
                break;

            case 23:

                frameItems.add(new FrameItem(R.drawable.frm_love_birds01, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds02, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds03, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds04, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds05, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds06, "Love Birds"));
                frameItems.add(new FrameItem(R.drawable.frm_love_birds07, "Love Birds"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Love Birds"));
                break;

            case 24:

                frameItems.add(new FrameItem(R.drawable.frm_rainy01, "Rain"));
                frameItems.add(new FrameItem(R.drawable.frm_rainy02, "Rain"));
                frameItems.add(new FrameItem(R.drawable.frm_rainy03, "Rain"));
                frameItems.add(new FrameItem(R.drawable.frm_rainy04, "Rain"));
                frameItems.add(new FrameItem(R.drawable.frm_rainy05, "Rain"));
                frameItems.add(new FrameItem(R.drawable.frm_rainy06, "Rain"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Rain"));
                break;

            case 25:

                frameItems.add(new FrameItem(R.drawable.frm_princess01, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess02, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess03, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess04, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess05, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess06, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess07, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess08, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess09, "Princess"));
                frameItems.add(new FrameItem(R.drawable.frm_princess10, "Princess"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Princess"));
                break;

            case 26:

                frameItems.add(new FrameItem(R.drawable.other_frm01, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm02, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm03, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm04, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm05, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm06, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm07, "Others"));
                frameItems.add(new FrameItem(R.drawable.other_frm08, "Others"));
                frameItems.add(new FrameItem( R.drawable.add_new_cat, "Others"));
                break;

        }

        // The current frameId is passed to the adapter along with the items.
        frameAdapter = new FrameAdapter(this, 0, frameItems, frameId);
        frameList.setAdapter(frameAdapter);

    }

    public void showTextInputDialog() {
        // Full-screen dialog that can't be cancelled, for entering a new text item; Cancel closes
        // both the text bar and the dialog.
        final Dialog dialog = new Dialog(this);

        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        dialog.setContentView(R.layout.dialog_text_input);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);

        dialog.show();

        final EditText inputText = (EditText) dialog.findViewById(R.id.edTxtInput);
        Button buttonOK = (Button) dialog.findViewById(R.id.btnAddTxtOk);
        Button buttonCancel = (Button) dialog.findViewById(R.id.btnAddTxtCancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textOptionsBar.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input leaves the dialog open. Otherwise the trimmed
                // text goes into the lowest empty slot, which is selected and given fontBtn1 as
                // its highlighted font. Example: slot 2 last showed fontBtn5 and was removed; the
                // new item lands in slot 2, fontBtn1 is highlighted and fontBtn5 loses its
                // margins.
                if (inputText.getText().toString().trim().length() > 0) {
                    if (textItem1 == null) {
                        // Each EditableTextView is built with its slot number, the same number
                        // that selectTextSlot and removeText use.
                        textItem1 = new EditableTextView(ActivityFrameDecorator.this, 1);
                        textItem1.setText(inputText.getText().toString().trim());
                        textContainer.addView(textItem1);
                        selectTextSlot(1);
                        selectFontButton(R.id.fontBtn1, 1);
                    } else if (textItem2 == null) {
                        textItem2 = new EditableTextView(ActivityFrameDecorator.this, 2);
                        textItem2.setText(inputText.getText().toString().trim());
                        textContainer.addView(textItem2);
                        selectTextSlot(2);
                        selectFontButton(R.id.fontBtn1, 2);
                    } else if (textItem3 == null) {
                        textItem3 = new EditableTextView(ActivityFrameDecorator.this, 3);
                        textItem3.setText(inputText.getText().toString().trim());
                        textContainer.addView(textItem3);
                        selectTextSlot(3);
                        selectFontButton(R.id.fontBtn1, 3);
                    } else if (textItem4 == null) {
                        textItem4 = new EditableTextView(ActivityFrameDecorator.this, 4);
                        textItem4.setText(inputText.getText().toString().trim());
                        textContainer.addView(textItem4);
                        selectTextSlot(4);
                        selectFontButton(R.id.fontBtn1, 4);
                    } else if (textItem5 == null) {
                        textItem5 = new EditableTextView(ActivityFrameDecorator.this, 5);
                        textItem5.setText(inputText.getText().toString().trim());
                        textContainer.addView(textItem5);
                        selectTextSlot(5);
                        selectFontButton(R.id.fontBtn1, 5);
                    } else
                        Toast.makeText(ActivityFrameDecorator.this, "You can apply only 5 text",
                                Toast.LENGTH_LONG).show();
                    // The dialog closes after any entry that isn't blank, including the case where
                    // all five slots are full.
                    dialog.dismiss();
                }
            }
        });

    }


}
