/*
 * Lets the user pick a photo frame in two steps on a single GridView. onCreate reads the start
 * mode, sets up the banner and an occasional interstitial, fills the grid through showCategories
 * or loadFrames, and installs one tap handler that reads whichever list frameList holds at tap
 * time. A category tap saves the grid's scroll state and calls loadFrames with position + 1. A
 * frame tap either publishes the pick and finishes, or, for a locked frame, runs showUnlockDialog,
 * then loadRewardedAd, then showRewardedAd, whose reward callback unlocks pendingFrameId in
 * FrameSettings. The static viewMode and frameList are read by the tap handler and both back
 * handlers, so each fill method sets them together with the matching adapter.
 */
package com.fenrevel.photoframe.frames;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevel.photoframe.ActivityMainLauncher;
import com.fenrevel.photoframe.AdHelper;
import com.fenrevel.photoframe.FrameAdapter;
import com.fenrevel.photoframe.FrameSettings;
import com.fenrevel.photoframe.R;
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

import java.util.ArrayList;

/**
 * Shows a grid of frame categories, then the frames of one category. Picking a frame publishes it
 * through the static fields below and finishes with RESULT_OK. Frames for which isFrameLocked
 * returns true go through the unlock dialog and a rewarded ad first. The "btnType" extra chooses
 * the start: 0 opens the category grid, any other value opens that category's frames directly.
 */
public class ActivityFrames extends Activity {
    /**
     * Assigned in onCreate before the grid is first filled, because showCategories and loadFrames
     * pass it to their adapters as the context. Until then it is null.
     */
    public ActivityFrames activity = null;

    /**
     * Starts as other_frm01, the first entry of loadFrames case 26. A frame tap overwrites it.
     * loadFrames passes it to FrameAdapter as the fourth constructor argument. Being static, it
     * keeps the last pick across instances of this screen.
     */
    public static int selectedFrameResId = R.drawable.other_frm01;
    /**
     * Written by each numbered case of loadFrames and again by a frame tap from the tapped item's
     * category. It is static, so the last value stays readable after finish.
     */
    public static String selectedCategory = "Love";
    /**
     * 0 means the grid holds categories, and back closes the screen. 1 means it holds frames. It
     * is written in onCreate, showCategories and loadFrames, because a static keeps the value a
     * previous instance left.
     */
    public static int viewMode;

    /**
     * Holds either the 26 category entries or the frames of one category, whichever fill ran last.
     * The tap handler indexes it by grid position, so it must always be the same list the current
     * adapter was built from.
     */
    static ArrayList<FrameItem> frameList;
    /**
     * Rebuilt by each showCategories call and never reused between calls.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Rebuilt by each loadFrames call. The reward callback in showRewardedAd calls
     * notifyDataSetChanged on whichever instance is stored here.
     */
    public FrameAdapter frameAdapter;
    /**
     * Scroll state captured when a category is tapped and applied by showCategories, so returning
     * to the category grid shows the place the user left. onCreate resets it to null, so a fresh
     * screen starts at the top.
     */
    Parcelable gridState;
    GridView gridView;
    TextView titleView;
    /**
     * Its background image signals the mode: showCategories sets the cancel image and loadFrames
     * sets the bucketback image.
     */
    public ImageView backButton;
    /**
     * Banner found in onCreate. The lifecycle methods below null-check it before pausing, resuming
     * or destroying it.
     */
    AdView adView;

    /**
     * Lock store obtained in onCreate. Frames are looked up and unlocked by their drawable
     * resource id.
     */
    private FrameSettings photoFrameStore;
    /**
     * Set only in onAdLoaded. showRewardedAd does nothing while it is null.
     */
    private RewardedAd rewardedAd;

    /**
     * Created anew on each Ok press in the unlock dialog, just before loadRewardedAd. Both load
     * callbacks close it inside a try block.
     */
    ProgressDialog progressDialog;
    /**
     * Value of the "btnType" extra, 0 when the extra is missing. Zero opens categories; any other
     * value is passed to loadFrames as the category number.
     */
    int buttonType = 0;
    /**
     * Resource id of the most recently tapped grid item. A category tap also sets it, to the
     * category thumbnail id, but it is only used after a frame tap has opened the unlock dialog.
     */
    int pendingFrameId = 0;

    /**
     * Darkens a view's background while pressed and clears the tint on release or cancel.
     * Returning false leaves the event unconsumed, so the view's own click handling still runs. The
     * view must have a background drawable.
     */
    public static void buttonEffect(View button) {
        // setOnTouchListener replaces any touch listener the view already had, so calling this on
        // a view that needs its own touch handling removes that handling.
        button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // SRC_ATOP draws the filter color only where the background drawable
                        // already has pixels, so transparent parts of the button stay transparent.
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        // The redraw request makes the tint appear at once rather than at the next
                        // layout pass.
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // ACTION_CANCEL is handled with ACTION_UP because a press that turns into
                        // a scroll ends with cancel; without it the tint would stay on.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
    }



    /**
     * Switches the grid to category mode. It sets viewMode to 0 first, so the next tap opens a
     * category and back closes the screen. It then rebuilds the category list, shows it in two
     * columns, and restores the saved scroll position if one exists.
     */
    private void showCategories() {
        viewMode = 0;
        categoryAdapter = null;
        frameList = null;
        backButton.setBackgroundResource(R.drawable.cancel);
        gridView.setVisibility(View.VISIBLE);
        // The same text is written every time, because loadFrames replaces the title with the
        // category's own name.
        titleView.setText("Select Category");
        frameList = new ArrayList();
        frameList.clear();
        // Insertion order is significant: the tap handler opens loadFrames(position + 1), so
        // Flower at position 0 opens case 1 and each later entry must sit one below its case
        // number. Inserting or reordering an entry here requires the same change to the case
        // numbers in loadFrames.
        frameList.add(new FrameItem(R.drawable.thumb_cat_flower, "Flower"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_love, "Love"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_birthday, "Birthday"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_anniversary, "Anniversary"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_underwater, "Underwater World"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_garden, "Garden"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_kids, "Kids"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_missu, "Miss You"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_coffee, "Coffee Mug"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_summer, "Summer"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_winter, "Winter"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_sorry, "Sorry"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_teddy, "Teddy"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_butterfly, "Butterfly"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_book, "Book"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_animal, "Animal"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_wood_wall, "Wooden"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_waterfall, "Waterfall"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_thanku, "Thank You"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_nature, "Nature"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_sunrise, "Sun Rise"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_night, "Night"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_lovebirds, "Love Birds"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_rain, "Rain"));
        frameList.add(new FrameItem(R.drawable.thumb_cat_princess, "Princess"));
        // Last entry, position 25, which the tap handler turns into loadFrames(26), the "Others"
        // case.
        frameList.add(new FrameItem(R.drawable.thumb_cat_extra, "Others"));

        // The adapter reads the static frameList built just above, so the list must be complete
        // before this line.
        categoryAdapter = new CategoryAdapter(activity, 0, frameList);
        // Two columns for category thumbnails, against three for frames in loadFrames. Each fill
        // sets the count again because both share the same GridView.
        gridView.setNumColumns(2);
        gridView.setAdapter(categoryAdapter);

        // The state is applied only after setAdapter; applying it before the new adapter is in
        // place would be overwritten. Any exception is swallowed, leaving the grid at its default
        // position.
        try {
            if(gridState != null) {
                gridView.onRestoreInstanceState(gridState);
            }
        }catch (Exception error) {

        }

    }
    /**
     * Fills frameList with the frames of one category, numbered 1 to 26 as showCategories position
     * + 1. It also sets the title and selectedCategory. Case 0, and any number without a case,
     * leaves the list empty and the title unchanged. Each item's category holds its category name,
     * and a frame tap copies that category into selectedCategory.
     */
    private void loadFrames(int category) {
        // Set before the list is built so that, from here on, a tap is treated as a frame pick and
        // back returns to the categories.
        viewMode = 1;
        frameAdapter = null;
        backButton.setBackgroundResource(R.drawable.bucketback);
        frameList = null;
        gridView.setVisibility(View.VISIBLE);
        frameList = new ArrayList();
        frameList.clear();
        switch (category) {
            // Reached only when onCreate passes a buttonType of 0, and onCreate never does that
            // because 0 takes the category branch. The list is left empty.
            case 0: {
                break;
            }
            case 1: {
                // 18 frames. The numbers in the drawable names skip, and only the ids listed here
                // are offered.
                titleView.setText("Flower Frame");
                selectedCategory = "Flower";
                frameList.add(new FrameItem(R.drawable.frm_flower01, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower02, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower03, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower04, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower05, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower06, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower08, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower10, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower12, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower13, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower14, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower15, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower17, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower20, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower22, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower27, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower30, "Flower"));
                frameList.add(new FrameItem(R.drawable.frm_flower32, "Flower"));
                break;
            }
            case 2: {
                // 24 frames. Love is also the default of selectedCategory before any category is
                // opened.
                titleView.setText("Love Frame");
                selectedCategory = "Love";
                frameList.add(new FrameItem(R.drawable.love_frm01, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm02, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm03, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm04, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm05, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm06, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm07, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm08, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm14, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm16, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm18, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm21, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm22, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm23, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm24, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm26, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm29, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm30, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm31, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm33, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm35, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm36, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm37, "Love"));
                frameList.add(new FrameItem(R.drawable.love_frm39, "Love"));
                break;
            }
            case 3: {
                // 33 frames in three runs. The blank lines separate them, and the skipped numbers
                // are not listed.
                titleView.setText("Birthday Frame");
                selectedCategory = "Birthday";
                frameList.add(new FrameItem(R.drawable.frm_bday01, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday02, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday03, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday04, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday05, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday06, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday07, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday08, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday09, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday10, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday11, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday12, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday13, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday14, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday15, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday16, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday17, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday18, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday19, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday20, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday21, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday22, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday23, "Birthday"));

                frameList.add(new FrameItem(R.drawable.frm_bday26, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday28, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday29, "Birthday"));

                frameList.add(new FrameItem(R.drawable.frm_bday31, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday34, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday36, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday37, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday38, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday39, "Birthday"));
                frameList.add(new FrameItem(R.drawable.frm_bday40, "Birthday"));
                break;
            }
            case 4: {
                // 13 frames numbered 01 to 13 with no gaps.
                titleView.setText("Anniversary Frame");
                selectedCategory = "Anniversary";
                frameList.add(new FrameItem(R.drawable.frm_anniversary01, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary02, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary03, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary04, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary05, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary06, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary07, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary08, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary09, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary10, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary11, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary12, "Anniversary"));
                frameList.add(new FrameItem(R.drawable.frm_anniversary13, "Anniversary"));
                break;
            }
            case 5: {
                // 10 frames. Title, selectedCategory and each item's category all use the same
                // name as the category entry in showCategories.
                titleView.setText("Underwater World Frame");
                selectedCategory = "Underwater World";
                frameList.add(new FrameItem(R.drawable.frm_underwater01, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater02, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater03, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater04, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater05, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater06, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater07, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater08, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater09, "Underwater World"));
                frameList.add(new FrameItem(R.drawable.frm_underwater10, "Underwater World"));
                break;
            }
            case 6: {
                // 15 frames numbered 01 to 15.
                titleView.setText("Garden Frame");
                selectedCategory = "Garden";
                frameList.add(new FrameItem(R.drawable.frm_garden01, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden02, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden03, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden04, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden05, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden06, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden07, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden08, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden09, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden10, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden11, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden12, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden13, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden14, "Garden"));
                frameList.add(new FrameItem(R.drawable.frm_garden15, "Garden"));
                break;
            }
            case 7: {
                // 11 frames.
                titleView.setText("Kids Frame");
                selectedCategory = "Kids";
                frameList.add(new FrameItem(R.drawable.frm_kids01, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids02, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids03, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids04, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids05, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids06, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids07, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids08, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids09, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids10, "Kids"));
                frameList.add(new FrameItem(R.drawable.frm_kids11, "Kids"));
                break;
            }
            case 8: {
                // 11 frames; the category string keeps the space, matching the category thumbnail
                // name.
                titleView.setText("Miss You Frame");
                selectedCategory = "Miss You";
                frameList.add(new FrameItem(R.drawable.frm_miss_u01, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u02, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u03, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u04, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u05, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u06, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u07, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u08, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u09, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u10, "Miss You"));
                frameList.add(new FrameItem(R.drawable.frm_miss_u11, "Miss You"));
                break;
            }
            case 9: {
                // 12 frames; the drawable names are spelled "cofee", while the category string is
                // "Coffee Mug".
                titleView.setText("Coffee Mug Frame");
                selectedCategory = "Coffee Mug";
                frameList.add(new FrameItem(R.drawable.frm_cofee01, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee02, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee03, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee04, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee05, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee06, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee07, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee08, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee09, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee10, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee11, "Coffee Mug"));
                frameList.add(new FrameItem(R.drawable.frm_cofee12, "Coffee Mug"));
                break;
            }
            case 10: {
                // 12 frames.
                titleView.setText("Summer Frame");
                selectedCategory = "Summer";
                frameList.add(new FrameItem(R.drawable.frm_summer01, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer02, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer03, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer04, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer05, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer06, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer07, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer08, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer09, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer10, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer11, "Summer"));
                frameList.add(new FrameItem(R.drawable.frm_summer12, "Summer"));
                break;
            }
            case 11: {
                // 8 frames.
                titleView.setText("Winter Frame");
                selectedCategory = "Winter";
                frameList.add(new FrameItem(R.drawable.frm_winter01, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter02, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter03, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter04, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter05, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter06, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter07, "Winter"));
                frameList.add(new FrameItem(R.drawable.frm_winter08, "Winter"));
                break;
            }
            case 12: {
                // 6 frames.
                titleView.setText("Sorry Frame");
                selectedCategory = "Sorry";
                frameList.add(new FrameItem(R.drawable.frm_sorry01, "Sorry"));
                frameList.add(new FrameItem(R.drawable.frm_sorry02, "Sorry"));
                frameList.add(new FrameItem(R.drawable.frm_sorry03, "Sorry"));
                frameList.add(new FrameItem(R.drawable.frm_sorry04, "Sorry"));
                frameList.add(new FrameItem(R.drawable.frm_sorry05, "Sorry"));
                frameList.add(new FrameItem(R.drawable.frm_sorry06, "Sorry"));
                break;
            }
            case 13: {
                // 11 frames.
                titleView.setText("Teddy Frame");
                selectedCategory = "Teddy";
                frameList.add(new FrameItem(R.drawable.frm_teddy01, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy02, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy03, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy04, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy05, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy06, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy07, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy08, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy09, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy10, "Teddy"));
                frameList.add(new FrameItem(R.drawable.frm_teddy11, "Teddy"));
                break;
            }
            case 14: {
                // 7 frames.
                titleView.setText("Butterfly Frame");
                selectedCategory = "Butterfly";
                frameList.add(new FrameItem(R.drawable.frm_butterfly01, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly02, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly03, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly04, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly05, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly06, "Butterfly"));
                frameList.add(new FrameItem(R.drawable.frm_butterfly07, "Butterfly"));
                break;
            }
            case 15: {
                // 6 frames.
                titleView.setText("Book Frame");
                selectedCategory = "Book";
                frameList.add(new FrameItem(R.drawable.frm_book01, "Book"));
                frameList.add(new FrameItem(R.drawable.frm_book02, "Book"));
                frameList.add(new FrameItem(R.drawable.frm_book03, "Book"));
                frameList.add(new FrameItem(R.drawable.frm_book04, "Book"));
                frameList.add(new FrameItem(R.drawable.frm_book05, "Book"));
                frameList.add(new FrameItem(R.drawable.frm_book06, "Book"));
                break;
            }
            case 16: {
                // 9 frames.
                titleView.setText("Animal Frame");
                selectedCategory = "Animal";
                frameList.add(new FrameItem(R.drawable.frm_animal01, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal02, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal03, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal04, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal05, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal06, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal07, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal08, "Animal"));
                frameList.add(new FrameItem(R.drawable.frm_animal09, "Animal"));
                break;
            }
            case 17: {
                // 10 frames, with drawable names based on "woodwall" under the category name
                // "Wooden".
                titleView.setText("Wooden Frame");
                selectedCategory = "Wooden";
                frameList.add(new FrameItem(R.drawable.frm_woodwall01, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall02, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall03, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall04, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall05, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall06, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall07, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall08, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall09, "Wooden"));
                frameList.add(new FrameItem(R.drawable.frm_woodwall10, "Wooden"));
                break;
            }
            case 18: {
                // 7 frames.
                titleView.setText("Waterfall Frame");
                selectedCategory = "Waterfall";
                frameList.add(new FrameItem(R.drawable.frm_waterfall01, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall02, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall03, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall04, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall05, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall06, "Waterfall"));
                frameList.add(new FrameItem(R.drawable.frm_waterfall07, "Waterfall"));
                break;
            }
            case 19: {
                // 6 frames.
                titleView.setText("Thank You Frame");
                selectedCategory = "Thank You";
                frameList.add(new FrameItem(R.drawable.frm_thanku01, "Thank You"));
                frameList.add(new FrameItem(R.drawable.frm_thanku02, "Thank You"));
                frameList.add(new FrameItem(R.drawable.frm_thanku03, "Thank You"));
                frameList.add(new FrameItem(R.drawable.frm_thanku04, "Thank You"));
                frameList.add(new FrameItem(R.drawable.frm_thanku05, "Thank You"));
                frameList.add(new FrameItem(R.drawable.frm_thanku06, "Thank You"));
                break;
            }
            case 20: {
                // 12 frames.
                titleView.setText("Nature Frame");
                selectedCategory = "Nature";
                frameList.add(new FrameItem(R.drawable.frm_nature01, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature02, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature03, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature04, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature05, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature06, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature07, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature08, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature09, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature10, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature11, "Nature"));
                frameList.add(new FrameItem(R.drawable.frm_nature12, "Nature"));
                break;
            }
            case 21: {
                // 9 frames.
                titleView.setText("Sun Rise Frame");
                selectedCategory = "Sun Rise";
                frameList.add(new FrameItem(R.drawable.frm_sunrise01, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise02, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise03, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise04, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise05, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise06, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise07, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise08, "Sun Rise"));
                frameList.add(new FrameItem(R.drawable.frm_sunrise09, "Sun Rise"));
                break;
            }
            case 22: {
                // 9 frames.
                titleView.setText("Night Frame");
                selectedCategory = "Night";
                frameList.add(new FrameItem(R.drawable.frm_night01, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night02, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night03, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night04, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night05, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night06, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night07, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night08, "Night"));
                frameList.add(new FrameItem(R.drawable.frm_night09, "Night"));
                break;
            }
            case 23: {
                // 7 frames.
                titleView.setText("Love Birds Frame");
                selectedCategory = "Love Birds";
                frameList.add(new FrameItem(R.drawable.frm_love_birds01, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds02, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds03, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds04, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds05, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds06, "Love Birds"));
                frameList.add(new FrameItem(R.drawable.frm_love_birds07, "Love Birds"));
                break;
            }
            case 24: {
                // 6 frames. Unlike the other cases, the title here is the bare category name,
                // without the word Frame.
                titleView.setText("Rain");
                selectedCategory = "Rain";
                frameList.add(new FrameItem(R.drawable.frm_rainy01, "Rain"));
                frameList.add(new FrameItem(R.drawable.frm_rainy02, "Rain"));
                frameList.add(new FrameItem(R.drawable.frm_rainy03, "Rain"));
                frameList.add(new FrameItem(R.drawable.frm_rainy04, "Rain"));
                frameList.add(new FrameItem(R.drawable.frm_rainy05, "Rain"));
                frameList.add(new FrameItem(R.drawable.frm_rainy06, "Rain"));
                break;
            }
            case 25: {
                // 10 frames.
                titleView.setText("Princess Frame");
                selectedCategory = "Princess";
                frameList.add(new FrameItem(R.drawable.frm_princess01, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess02, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess03, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess04, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess05, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess06, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess07, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess08, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess09, "Princess"));
                frameList.add(new FrameItem(R.drawable.frm_princess10, "Princess"));
                break;
            }
            case 26: {
                // The title says Extra, while the category string is "Others", matching the last
                // category entry in showCategories. The 8 frames here include the default of
                // selectedFrameResId.
                titleView.setText("Extra Frame");
                selectedCategory = "Others";
                frameList.add(new FrameItem(R.drawable.other_frm01, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm02, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm03, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm04, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm05, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm06, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm07, "Others"));
                frameList.add(new FrameItem(R.drawable.other_frm08, "Others"));
                break;
            }
        }
        // The adapter is built for every category number, including case 0 or an unknown number,
        // so the grid still gets a valid, possibly empty, adapter. It is given the previously
        // picked frame id along with the list.
        frameAdapter = new FrameAdapter(activity, 0, frameList, selectedFrameResId);
        // Three columns for frames, against two for categories.
        gridView.setNumColumns(3);
        gridView.setAdapter(frameAdapter);
    }

    /**
     * Same branching as onBackPressed. The View parameter fits the signature Android requires for
     * android:onClick handlers named in a layout. From frames it returns to the categories rather
     * than closing the screen.
     */
    public void actFinish(View view) {
        // viewMode 0 means the category grid is showing, so there is no earlier step to return to.
        if(viewMode == 0) {
            finish();
        } else {
            showCategories();
        }
    }


    /**
     * Failed load attempts for the current unlock request. The Ok button resets it to 0 before
     * each load.
     */
    int adRetryCount = 0;
    /**
     * Requests a rewarded ad using the unit id from the admob_rewarded_video string resource. On
     * success it closes the progress dialog and shows the ad at once. On failure it retries, which
     * keeps the progress dialog up.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.admob_rewarded_video), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Trace from a reset count of 0: failures one to three raise it to 1, 2 and 3 and
                // each start another load. The fourth failure raises it to 4, which fails the
                // test. That allows at most four load attempts per Ok press.
                adRetryCount += 1;
                if(adRetryCount <= 3) {
                    loadRewardedAd();
                }
                else {
                    // Reached only after the fourth failure. The frame stays locked and the user
                    // can tap it again to retry.
                    Toast.makeText(ActivityFrames.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    // The try block keeps a failure to close the progress dialog from escaping
                    // this library callback.
                    try {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }catch (Exception error) {

                    }
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Keeps the loaded ad so that showRewardedAd, called at the end of this callback,
                // passes its null check.
                rewardedAd = ad;
                // All three handlers do nothing. If showing fails, the progress dialog is already
                // closed and the frame stays locked with no message.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override public void onAdDismissedFullScreenContent() {}

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        return;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        return;
                    }
                });
                // Closed before showing the ad, so the spinner does not sit over the full-screen
                // ad.
                try {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }catch (Exception error) {

                }

                // Called straight from the load callback, so every successful load is shown at
                // once and the ad is never kept for later.
                showRewardedAd();
            }
        });
    }

    /**
     * Shows the stored ad if one has loaded; otherwise nothing happens. The listener runs only
     * when the ad library reports that the user earned the reward, so closing the ad early leaves
     * the frame locked.
     */
    private void showRewardedAd() {
        if(rewardedAd != null) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    rewardItem.getAmount();
                    rewardItem.getType();
                    // The message appears before the lock is cleared on the next lines; both
                    // happen in the same callback.
                    Toast.makeText(ActivityFrames.this, "Now You can use this frame.", Toast.LENGTH_SHORT).show();
                    // pendingFrameId is the item tapped before the dialog opened. The tap handler
                    // shows the unlock dialog when isFrameLocked returns true, and this call
                    // writes false for that id. The adapter is then refreshed so the grid redraws
                    // that item.
                    photoFrameStore.setFrameLocked(false, pendingFrameId);
                    frameAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds a full-screen unlock prompt that only its two buttons can close. Cancel just
     * dismisses it. Ok checks the network, opens a progress dialog and starts loadRewardedAd, then
     * dismisses the prompt. The frame to unlock is not passed in; it is read later from
     * pendingFrameId.
     */
    private void showUnlockDialog() {

        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        // The window fills the screen, so the layout itself decides where the visible card sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_unlock_frame);
        // Changing the animation attribute after the window is set up still applies, because the
        // dialog has not been shown until the show call below.
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Both settings are needed: the first blocks taps outside the dialog and the second blocks
        // the back key, so only the buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The buttons are looked up after show, from the view tree that setContentView created.
        dialog.show();
        final Button btnOk = (Button) dialog.findViewById(R.id.btnAddTxtOk);
        ((Button) dialog.findViewById(R.id.btnAddTxtCancel)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Dismissing leaves the frame locked and starts no ad load.
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Reset here so each Ok press gets the full set of load attempts traced in
                // onAdFailedToLoad.
                adRetryCount = 0;
                // Without a connection there is no progress dialog and no load; the toast is the
                // only feedback and the frame stays locked.
                if(AdHelper.isNetworkAvailable(activity))
                {

                    // This dialog blocks outside taps but keeps the default setting that lets the
                    // back key cancel it. Cancelling does not stop the load, so onAdLoaded can
                    // still show the ad afterwards.
                    progressDialog = new ProgressDialog(ActivityFrames.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    loadRewardedAd();
                }
                else {
                    Toast.makeText(activity, "Internet is not available", Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so the prompt closes whether or not a load was started.
                dialog.dismiss();
            }
        });
    }

    /**
     * Order matters here: the content view must be set before any findViewById, and activity must
     * be assigned before showCategories or loadFrames build an adapter with it. The tap handler is
     * installed last, after the first fill.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // Obtained before any fill, since the tap handler calls it for each frame tap.
        photoFrameStore = FrameSettings.getInstance(this);

        // Reset on each creation because the static keeps whatever a previous instance of this
        // screen left.
        viewMode = 0;
        gridState = null;
        // Zero when the extra is absent, which opens the category grid.
        buttonType = getIntent().getIntExtra("btnType", 0);
        activity = this;
        titleView = (TextView) findViewById(R.id.frmTitle);
        gridView = (GridView) findViewById(R.id.gridviewSavedImages);
        backButton = (ImageView) findViewById(R.id.btnCancel);
        // Only sets the mode and the back image early; the fill methods below set both again.
        switch (buttonType) {
            case 0: {
                viewMode = 0;
                backButton.setBackgroundResource(R.drawable.cancel);
                break;
            }
            default: {
                viewMode = 1;
                backButton.setBackgroundResource(R.drawable.bucketback);
            }
        }

        // Show the interstitial on every third visit
        if(++AdHelper.adCounter >= 3) {
            // Relies on another screen having loaded this static ad; when it is still null nothing
            // is shown.
            if (ActivityMainLauncher.interstitialAd != null) {
                ActivityMainLauncher.interstitialAd.show(this);
            }
            AdHelper.adCounter = 0;
        }

        adView = findViewById(R.id.ad);
        // Hidden until a banner loads, so an empty ad area never takes up space.
        adView.setVisibility(View.GONE);
        // With no network, no request is made and the banner stays hidden for the life of this
        // screen.
        if(AdHelper.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

        // viewMode was set by the switch above: 0 leads to the category grid, anything else to the
        // frames of category buttonType.
        if(viewMode == 0) {
            showCategories();
        }
        else {
            loadFrames(buttonType);
        }


        // A single listener serves both modes. It reads viewMode and frameList when each tap
        // happens, so it follows every later change made by showCategories and loadFrames.
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before branching, so when the unlock dialog opens, the reward callback
                // knows which frame to unlock.
                pendingFrameId = frameList.get(position).resId;
                if (viewMode == 0) {
                    try {
                        // Save current state
                        gridState = gridView.onSaveInstanceState();
                    }catch (Exception error)
                    {

                    }
                    // Example: tapping Anniversary at position 3 opens loadFrames(4), the
                    // Anniversary case.
                    loadFrames(position + 1);
                } else if (photoFrameStore.isFrameLocked(frameList.get(position).resId)) {
                    // The locked frame is not selected. Only after an earned reward clears its
                    // lock does a later tap reach the branch below.
                    showUnlockDialog();
                }
                else {
                    try {
                        // Both statics are written before setResult and finish. No data Intent is
                        // attached to the result, so these fields are what carry the choice out of
                        // this screen.
                        selectedFrameResId = frameList.get(position).resId;
                        selectedCategory = frameList.get(position).category;
                        setResult(Activity.RESULT_OK);
                        finish();
                    } catch (Exception error) {
                        // On any exception the screen stays open, so the user can tap again.
                        Toast.makeText(activity, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed(){
        // Same rule as actFinish: from the frame grid, back returns to the categories instead of
        // closing the screen.
        if(viewMode == 0) {
            finish();
        }
        else {
            showCategories();
        }
    }


    /**
     * The banner is destroyed before super.onDestroy, and any exception it throws is swallowed so
     * the rest of destruction still runs.
     */
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        }catch (Exception error) {

        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the superclass pause runs.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner resumes only after the superclass has resumed the activity, the reverse of the
     * order in onPause.
     */
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Only calls the superclass.
     */
    public void onStart() {
        super.onStart();
    }

    /**
     * Only calls the superclass.
     */
    public void onStop() {
        super.onStop();
    }
}
