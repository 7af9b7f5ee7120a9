/*
 * When created, queries the media store for images of positive size, newest date taken first, and
 * copies each row's file path and id into an ImageItem. It shows the items through
 * ImageGridAdapter in a grid. The chosen path travels through the static imagePath, not the result
 * intent, so the caller must read it after RESULT_OK. Leaving without a tap never clears
 * imagePath, so the previous value stays in place.
 */
package com.fenrevel.photoframe.videogallery;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.fenrevel.photoframe.R;
import com.fenrevel.photoframe.imageoutput.ImageGridAdapter;
import com.fenrevel.photoframe.imageoutput.ImageItem;

import java.util.ArrayList;

/**
 * Photo picker of the decorator: the device's images, newest first. A tap publishes the file path
 * through the static imagePath and finishes with RESULT_OK.
 */
public class ActivityVideoGallery extends Activity {
    /**
     * Static, so the decorator can read the chosen path after this activity finishes.
     */
    public static String imagePath;

    ArrayList<ImageItem> items = new ArrayList<>();

    /**
     * Has the View-parameter signature of an onClick handler. Finishing here sets no result, so
     * the caller receives RESULT_CANCELED.
     */
    public void actFinish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creations);
        ((TextView) findViewById(R.id.txt)).setText("Select Image");

        // _ID and DATA are the only columns fetched; DATA is the file path that the grid decodes
        // and the caller receives.
        final String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        // The selection argument "0" keeps only rows whose SIZE is above zero, and the sort order
        // puts the newest DATE_TAKEN first.
        Cursor cursor = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + " > ?", new String[] { "0" },
                MediaStore.Images.Media.DATE_TAKEN + " DESC").loadInBackground();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(new ImageItem(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                        "" + cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)), false));
            }
            cursor.close();
        }
        // With no rows, the empty view and a toast appear, but the grid still gets an adapter over
        // the empty list.
        if (items.isEmpty()) {
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            Toast.makeText(this, "No Image Found.", Toast.LENGTH_SHORT).show();
        }

        GridView gridView = (GridView) findViewById(R.id.gridviewSavedImages);
        gridView.setAdapter(new ImageGridAdapter(this, 0, items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly because the adapter was built on this same list.
                imagePath = items.get(position).path;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
