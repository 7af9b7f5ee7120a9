/*
 * Lists saved images in a grid, built from a MediaStore query for rows whose path contains
 * "MyPhotoFrame" and whose size is above zero, newest first by date taken. Most state is static:
 * onCreate must set activity, gridView, emptyView and frameSettings before loadImages runs,
 * because loadImages and populateGrid read them. Tapping a cell opens ActivityImageDisplay with
 * request code 3333. Its result either queues a reload through the static handler (flagVal 1) or
 * closes this screen (flagVal 2).
 */
package com.fenrevel.photoframe.imageoutput;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.fenrevel.photoframe.ActivityMainLauncher;
import com.fenrevel.photoframe.AdHelper;
import com.fenrevel.photoframe.FrameSettings;
import com.fenrevel.photoframe.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityImageOutput extends Activity {
    static LinearLayout emptyView;
    static ArrayList<ImageItem> items;
    public static int selectedPosition;
    TextView titleView;
    AdView adView;

    static GridView gridView;
    public static ImageGridAdapter imageAdapter;
    public static ActivityImageOutput activity;
    static FrameSettings frameSettings;

    static Cursor cursor;
    static int imageCount;

    /**
     * The message content is ignored; any message just reloads the gallery. Posting it lets the
     * reload run later from the message queue instead of inside onActivityResult.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshGallery();
        }
    };

    static void refreshGallery() {
        loadImages();
    }

    /**
     * Rebuilds the grid from scratch. loadInBackground is called directly, so the query runs on
     * the calling thread. The image count is stored in frameSettings, and the cursor is closed in
     * the finally block once populateGrid has copied every row into ImageItem objects.
     */
    private static void loadImages() {
        final String[] projection = { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN };
        imageCount = 0;
        cursor = null;
        imageAdapter = null;
        items = null;
        // The grid is made visible first, and the empty branch below hides it again, so each
        // reload starts from a visible grid.
        gridView.setVisibility(View.VISIBLE);

        cursor = new CursorLoader(activity,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATA + " like ? AND " + MediaStore.Images.Media.SIZE + " > ?",
                new String[] { "%MyPhotoFrame%", "0" },
                MediaStore.Images.Media.DATE_TAKEN + " DESC").loadInBackground();
        if (cursor != null) {
            imageCount = cursor.getCount();
            // The stored count goes to frameSettings.setSavedImageCount.
            frameSettings.setSavedImageCount(imageCount);
        }
        try {
            // The grid is looked up again from the activity, which keeps the static reference
            // pointing at the current layout.
            gridView = (GridView) activity.findViewById(R.id.gridviewSavedImages);
            if (cursor != null && cursor.getCount() > 0) {
                imageCount = cursor.getCount();
                if (imageCount < 1) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                populateGrid(cursor);
            } else {
                if (imageCount < 1 || cursor == null) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // With zero rows or no cursor, the grid is hidden, the empty view is shown and a
                // toast reports that nothing was found.
                gridView.setVisibility(View.GONE);
                Toast.makeText(activity, "No Image Found.", Toast.LENGTH_SHORT).show();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Turns each cursor row into an ImageItem holding the file path, the numeric _ID as a string
     * and false. It then attaches a new adapter and scrolls to selectedPosition. Clicks are
     * resolved through the items list, so the closed cursor is never read again.
     */
    private static void populateGrid(Cursor cursor) {
        int dataIndex;
        int idIndex;
        if (cursor.getCount() > 0) {
            items = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                ImageItem item = new ImageItem(cursor.getString(dataIndex).toString(),
                        "" + cursor.getInt(idIndex), false);
                items.add(item);
            }
            imageCount = items.size();
            imageAdapter = new ImageGridAdapter(activity, 0, items);
            gridView.setAdapter(imageAdapter);
            gridView.setSelection(selectedPosition);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.gc();
                    String imagePath = items.get(position).path;
                    Intent intent = new Intent(activity, ActivityImageDisplay.class);
                    intent.putExtra("imagePath", imagePath);
                    // Request code 3333 is the one onActivityResult checks.
                    activity.startActivityForResult(intent, 3333);
                }
            });
            activity.registerForContextMenu(gridView);
        }
    }

    public void actFinish(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extra defaults to 0, and that value, like any flag other than 1 or 2, leaves the
        // screen unchanged.
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            int flagVal = data.getIntExtra("flagVal", 0);
            if (flagVal == 1) {
                try {
                    handler.sendEmptyMessage(0);
                } catch (Exception ignored) {
                }
            } else if (flagVal == 2) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creations);

        frameSettings = FrameSettings.getInstance(this);
        activity = this;

        gridView = (GridView) findViewById(R.id.gridviewSavedImages);
        titleView = (TextView) findViewById(R.id.txt);

        // Show the interstitial on every second visit
        AdHelper.interstitialCounter++;
        if (AdHelper.interstitialCounter >= 2) {
            if (ActivityMainLauncher.interstitialAd != null) {
                ActivityMainLauncher.interstitialAd.show(this);
            }
            AdHelper.interstitialCounter = 0;
        }

        adView = (AdView) findViewById(R.id.ad);
        adView.setVisibility(View.GONE);
        if (AdHelper.shouldShowAds(this)) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

        // emptyView has to be assigned before loadImages, which sets its visibility.
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        loadImages();

        if (imageCount < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) adView.destroy();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
