/*
 * Shows one saved image full-screen and lets the user go home, share it or delete it. Each of
 * those results goes back to the caller through setResult with a "flagVal" extra: 1 after a delete
 * or after handing off to an external viewer, 2 for home. The image path arrives in the
 * "imagePath" extra and is used for decoding, the EXIF lookup, sharing and deletion. The banner
 * starts hidden and appears only once it loads, and the lifecycle methods forward pause, resume
 * and destroy to it.
 */
package com.fenrevel.photoframe.imageoutput;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrevel.photoframe.ActivityMainLauncher;
import com.fenrevel.photoframe.AdHelper;
import com.fenrevel.photoframe.BitmapScaler;
import com.fenrevel.photoframe.FrameSettings;
import com.fenrevel.photoframe.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

/**
 * The image path comes from the launching intent, and screenSize is the smaller display side,
 * which onCreate uses as both decode bounds.
 */
public class ActivityImageDisplay extends Activity {
    AdView adView;
    BitmapScaler bitmapScaler;
    ImageView imageView;
    String imagePath;
    LinearLayout deleteButton;
    LinearLayout homeButton;
    public int screenSize;
    LinearLayout shareButton;

    /**
     * Darkens a button's background while it is pressed and clears the tint on release or cancel.
     * Returning false leaves the event unconsumed, so the view's click listener still fires. The
     * view must have a background drawable.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // 0x4D000000 is a translucent black in ARGB; SRC_ATOP draws it only where
                        // the background drawable already has pixels, so transparent areas stay
                        // clear.
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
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
     * Deletes by path in two steps: first the MediaStore row whose DATA column equals the path, so
     * galleries stop listing it, then the file itself if it still exists.
     */
    final void deleteImageFile(String filePath) {
        this.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath});
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the shorter side of the default display in pixels; for a 1080 by 1920 screen the
     * result is 1080 in either orientation.
     */
    private int getMinScreenDimension() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        return (width <= height) ? width : height;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270. A missing tag (read as -1), any other orientation value, or a read
     * failure gives 0.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exifReader = new ExifInterface(imgPath);
            int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        // no-op
                        break;
                }
            }
            return 0;
        } catch (IOException e) {
            return 0;
        }
    }

    public void actFinish(View view) {
        finish();
    }

    /**
     * Asks for confirmation before deleting; Cancel only closes the dialog. On OK the file and its
     * MediaStore row go first, then a scan of the path runs off the UI thread, and its completion
     * callback returns flagVal 1 and closes the screen.
     */
    public void showDeleteDialog(final String filePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this Image");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteImageFile(filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String[] filePathArray = { filePath };
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Rescan the deleted path, then report the change back to the gallery
                                MediaScannerConnection.scanFile(ActivityImageDisplay.this, filePathArray, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Intent intent = new Intent();
                                                intent.putExtra("flagVal", 1);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        });
                            }
                        }).start();
                    }
                }).start();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // no-op
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_display);

        // The FrameSettings instance is not kept here; only the call itself is made.
        FrameSettings.getInstance(this);
        bitmapScaler = new BitmapScaler();
        screenSize = getMinScreenDimension();

        imagePath = getIntent().getStringExtra("imagePath");

        // The interstitial is a static field of the launcher and is shown only if it has already
        // been created.
        if (ActivityMainLauncher.interstitialAd != null) {
            ActivityMainLauncher.interstitialAd.show(this);
        }

        adView = (AdView) findViewById(R.id.ad);
        adView.setVisibility(View.GONE);
        // The listener makes the banner visible only after a successful load, so when ads are off
        // or loading fails it stays GONE.
        if (AdHelper.shouldShowAds(this)) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

        imageView = (ImageView) findViewById(R.id.image);
        // Both bounds are screenSize, so the image is fitted into a square as wide as the screen's
        // short side; the EXIF rotation is passed along so the decoder can correct orientation.
        Bitmap bitmap = bitmapScaler.decodeUriScaled(screenSize, screenSize, BitmapScaler.ScaleMode.FIT, this,
                Uri.fromFile(new File(imagePath)), getExifRotation(imagePath));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Fall back to an external viewer when the image can't be decoded here
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
            // finish() does not return early, so the button wiring below still runs on this path.
            startActivity(intent);
            Intent resultIntent = new Intent();
            // flagVal 1 makes the gallery reload its grid, the same result a delete produces.
            resultIntent.putExtra("flagVal", 1);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        homeButton = (LinearLayout) findViewById(R.id.llBtnHome);
        shareButton = (LinearLayout) findViewById(R.id.llBtnShare);
        deleteButton = (LinearLayout) findViewById(R.id.llBtnDelete);

        buttonEffect(homeButton);
        buttonEffect(shareButton);
        buttonEffect(deleteButton);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // flagVal 2 makes the gallery finish as well, so both screens close.
                intent.putExtra("flagVal", 2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "My Image");
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                try {
                    startActivity(Intent.createChooser(intent, "Upload image via:"));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(imagePath);
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from tearing down the ad are swallowed so super.onDestroy() still runs.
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
    public void onStop() {
        super.onStop();
    }
}
