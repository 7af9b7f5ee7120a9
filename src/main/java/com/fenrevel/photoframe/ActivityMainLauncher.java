/*
 * Runs the app's home screen, which is a grid of frame categories plus buttons for import, saved
 * creations, share, support, rating and more apps. Each category or import tap starts a bounce
 * animation, and navigation only happens in that animation's end callback. That callback records
 * the choice in pendingAction and selectedIndex, then either opens the next screen or asks for
 * runtime permissions. If permissions are asked for, onRequestPermissionsResult later reads the
 * same two fields to resume the action. Alongside this, the activity shows a banner ad, keeps an
 * interstitial ad loaded in a static field, and counts launches to decide when to show a rating
 * dialog.
 */
package com.fenrevel.photoframe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenrevel.photoframe.frames.ActivityFrames;
import com.fenrevel.photoframe.imageoutput.ActivityImageOutput;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Created once per launch or recreation. onCreate wires the banner, the bottom buttons and the
 * rating prompt, then calls setupViews for the category grid, so each view reference below is null
 * until that point.
 */
public class ActivityMainLauncher extends Activity {


    /**
     * The first twenty-six fields are the category tiles, assigned in setupViews. The last five
     * (import, share, support, rate, more apps) are assigned in onCreate instead.
     */
    LinearLayout allCategoriesLayout,
            flowerLayout,
            loveLayout,
            birthdayLayout,
            anniversaryLayout,
            underwaterLayout,
            gardenLayout,
            kidsLayout,
            missULayout,
            coffeeMugLayout,
            summerLayout,
            winterLayout,
            sorryLayout,
            teddyLayout,
            butterflyLayout,
            bookLayout,
            animalLayout,
            woodenLayout,
            waterfallLayout,
            thankYouLayout,
            natureLayout,
            sunLayout,
            nightLayout,
            loveBirdLayout,
            rainLayout,
            princessLayout,
            importButton,
            shareButton,
            supportButton,
            rateButton,
            moreAppsButton;


    /**
     * Tapping this image leads to action 2 in openNextScreen, which opens the saved-images screen
     * rather than the frame list.
     */
    ImageView myCreationsButton;

    /**
     * One Animation object per category, even though all are loaded from the same resource. An
     * Animation holds only one listener, and each listener below hard-codes its own index, so
     * sharing one instance would leave only the last listener attached.
     */
    Animation allCategoriesAnimation,
            flowerAnimation,
            loveAnimation,
            birthdayAnimation,
            anniversaryAnimation,
            underwaterAnimation,
            gardenAnimation,
            kidsAnimation,
            missUAnimation,
            coffeeMugAnimation,
            summerAnimation,
            winterAnimation,
            sorryAnimation,
            teddyAnimation,
            butterflyAnimation,
            bookAnimation,
            animalAnimation,
            woodenAnimation,
            waterfallAnimation,
            thankYouAnimation,
            natureAnimation,
            sunAnimation,
            nightAnimation,
            loveBirdAnimation,
            rainAnimation,
            princessAnimation;

    /**
     * Banner ad view. It is loaded only when a network is available, and it is paused, resumed and
     * destroyed with the activity's lifecycle.
     */
    AdView adView;
    /**
     * Bounce animations for the import and my-creations buttons, loaded in onCreate rather than
     * setupViews.
     */
    private Animation importAnimation, myCreationsAnimation;
    /**
     * Action to run once permissions allow it: 1 opens the frame list, and any other value opens
     * the saved-images screen (see openNextScreen). Each tap handler sets it before the permission
     * check so that onRequestPermissionsResult can resume the same action.
     */
    int pendingAction = 1;

    /**
     * Set in onCreate to the current launcher instance, and cleared in onDestroy.
     */
    public static ActivityMainLauncher instance;
    /**
     * Shared at class level and null whenever no ad is ready: before the first load finishes,
     * after a failed load, after a failed show, and between a dismissal and the completion of the
     * reload.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Persistent settings object that supplies the launch counter, the rating flag and the
     * saved-image count. It is assigned in onCreate, so it is null before then, and the dialog's
     * rate button depends on it.
     */
    private FrameSettings rateManager;
    /**
     * Category index, from 0 (all categories) to 25 (princess), passed to the frame list as the
     * "btnType" extra. The import button also uses 0.
     */
    int selectedIndex = 0;

    /**
     * Request code 7 links this request to the check in onRequestPermissionsResult. The order of
     * each array fixes the index of every entry in grantResults there, so reordering, adding or
     * removing a permission here means changing those indices too.
     */
    private void requestAppPermissions() {
        // From Android 13 on, READ_MEDIA_IMAGES takes the place of the two external-storage
        // permissions, so that array has five entries instead of six.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WAKE_LOCK,
                            Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_NETWORK_STATE
                    }, 7);
        }
        else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WAKE_LOCK,
                            Manifest.permission.INTERNET,
                            Manifest.permission.ACCESS_NETWORK_STATE
                    }, 7);
        }
    }

    /**
     * Darkens the view's background while a finger is down and restores it on release or cancel.
     * The view must have a non-null background, or getBackground() fails on the first touch.
     */
    private void addTouchHighlight(final View view) {
        // The anonymous listener captures the view parameter, so the highlight always applies to
        // the view it was attached to.
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only down, up and cancel change the tint. Every other action, such as move, goes
                // to the default branch.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // SRC_ATOP paints the color only where the background already has pixels,
                        // so the drawable's shape and transparent corners stay as they are while
                        // it is darkened.
                        view.getBackground().setColorFilter(
                                0x4D000000,            // 30% black
                                PorterDuff.Mode.SRC_ATOP);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Both a normal release and a cancel (for example, the finger sliding into
                        // a scrolling parent) remove the tint, so the button never stays dark.
                        view.getBackground().clearColorFilter();
                        break;

                    default:
                        // Unhandled actions return early without calling invalidate, so a move
                        // event triggers no redraw.
                        return false;
                }

                // Redraws the view so the newly set or cleared filter becomes visible right away.
                view.invalidate();
                // Returning false leaves the event unconsumed. The view's own touch handling still
                // runs, so the click listeners set in onCreate still fire on release.
                return false;
            }
        });
    }

    /**
     * Returns true only when every permission in the set for the running OS version is granted. A
     * single denied entry makes the whole result false, and the tap handlers then ask again
     * through requestAppPermissions. It is checked fresh on every tap rather than cached, so
     * permissions revoked in system settings are noticed.
     */
    public boolean arePermissionsGranted() {

        int writeStorage = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int wakeLock = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.WAKE_LOCK);

        int camera = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.CAMERA);

        int internet = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.INTERNET);

        int networkState = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.ACCESS_NETWORK_STATE);

        // This branch selects the same permission set that requestAppPermissions asks for on this
        // OS version, so a full grant in that dialog makes this method return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int readMedia = ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.READ_MEDIA_IMAGES);

            return readMedia == PackageManager.PERMISSION_GRANTED
                    && wakeLock == PackageManager.PERMISSION_GRANTED
                    && camera == PackageManager.PERMISSION_GRANTED
                    && internet == PackageManager.PERMISSION_GRANTED
                    && networkState == PackageManager.PERMISSION_GRANTED;
        } else {

            int readStorage = ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);

            return writeStorage == PackageManager.PERMISSION_GRANTED
                    && readStorage == PackageManager.PERMISSION_GRANTED
                    && wakeLock == PackageManager.PERMISSION_GRANTED
                    && camera == PackageManager.PERMISSION_GRANTED
                    && internet == PackageManager.PERMISSION_GRANTED
                    && networkState == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Only delegates to the base class. onActivityResult calls it when the screen started with
     * request code 3333 returns RESULT_OK.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the current layout.
     * The order is: find the tiles, load one animation per tile, make taps start the animations,
     * then attach the end listeners that navigate. All of this runs on the main thread inside
     * onCreate, so no tap can arrive before the listeners are in place.
     */
    public void setupViews() {
        // Each cast assumes the id exists in activity_main_launcher and is a LinearLayout. An id
        // missing from the layout gives null, and the setOnClickListener call on it below would
        // throw.
        allCategoriesLayout = (LinearLayout) findViewById(R.id.llact_first_all_cat);
        flowerLayout = (LinearLayout) findViewById(R.id.llact_first_flower);
        loveLayout = (LinearLayout) findViewById(R.id.llact_first_love);
        birthdayLayout = (LinearLayout) findViewById(R.id.llact_first_birthday);

        anniversaryLayout = (LinearLayout) findViewById(R.id.llact_first_anniversary);
        underwaterLayout = (LinearLayout) findViewById(R.id.llact_first_underwater);
        gardenLayout = (LinearLayout) findViewById(R.id.llact_first_garden);
        kidsLayout = (LinearLayout) findViewById(R.id.llact_first_kids);

        missULayout = (LinearLayout) findViewById(R.id.llact_first_missu);
        coffeeMugLayout = (LinearLayout) findViewById(R.id.llact_first_CoffeeMug);
        summerLayout = (LinearLayout) findViewById(R.id.llact_first_summer);
        winterLayout = (LinearLayout) findViewById(R.id.llact_first_winter);

        sorryLayout = (LinearLayout) findViewById(R.id.llact_first_sorry);
        teddyLayout = (LinearLayout) findViewById(R.id.llact_first_teddy);
        butterflyLayout = (LinearLayout) findViewById(R.id.llact_first_butterfly);
        bookLayout = (LinearLayout) findViewById(R.id.llact_first_book);

        animalLayout = (LinearLayout) findViewById(R.id.llact_first_animal);
        woodenLayout = (LinearLayout) findViewById(R.id.llact_first_wooden);
        waterfallLayout = (LinearLayout) findViewById(R.id.llact_first_Waterfall);
        thankYouLayout = (LinearLayout) findViewById(R.id.llact_first_thanku);

        natureLayout = (LinearLayout) findViewById(R.id.llact_first_nature);
        sunLayout = (LinearLayout) findViewById(R.id.llact_first_sun);
        nightLayout = (LinearLayout) findViewById(R.id.llact_first_night);
        loveBirdLayout = (LinearLayout) findViewById(R.id.llact_first_love_bird);

        rainLayout = (LinearLayout) findViewById(R.id.llact_first_rain);
        princessLayout = (LinearLayout) findViewById(R.id.llact_first_Princess);


        // Each loadAnimation call builds a new Animation object from R.anim.bouncenew, which gives
        // every tile its own instance and its own listener slot.
        allCategoriesAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        flowerAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        loveAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        birthdayAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        anniversaryAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        underwaterAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        gardenAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        kidsAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        missUAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        coffeeMugAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        summerAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        winterAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        sorryAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        teddyAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        butterflyAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        bookAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        animalAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        woodenAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        waterfallAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        thankYouAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        natureAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        sunAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        nightAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        loveBirdAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        rainAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);

        princessAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);


        // A click only starts the bounce. Choosing the category and navigating wait for the
        // matching onAnimationEnd, so the user sees the full bounce before the screen changes.
        allCategoriesLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allCategoriesLayout.startAnimation(allCategoriesAnimation);
            }
        });
        flowerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerLayout.startAnimation(flowerAnimation);
            }
        });
        loveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loveLayout.startAnimation(loveAnimation);
            }
        });
        birthdayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayLayout.startAnimation(birthdayAnimation);
            }
        });

        anniversaryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                anniversaryLayout.startAnimation(anniversaryAnimation);
            }
        });
        underwaterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                underwaterLayout.startAnimation(underwaterAnimation);
            }
        });
        gardenLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gardenLayout.startAnimation(gardenAnimation);
            }
        });
        kidsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                kidsLayout.startAnimation(kidsAnimation);
            }
        });

        missULayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                missULayout.startAnimation(missUAnimation);
            }
        });
        coffeeMugLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coffeeMugLayout.startAnimation(coffeeMugAnimation);
            }
        });
        summerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                summerLayout.startAnimation(summerAnimation);
            }
        });
        winterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                winterLayout.startAnimation(winterAnimation);
            }
        });

        sorryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sorryLayout.startAnimation(sorryAnimation);
            }
        });
        teddyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                teddyLayout.startAnimation(teddyAnimation);
            }
        });
        butterflyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                butterflyLayout.startAnimation(butterflyAnimation);
            }
        });
        bookLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bookLayout.startAnimation(bookAnimation);
            }
        });

        animalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animalLayout.startAnimation(animalAnimation);
            }
        });
        woodenLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                woodenLayout.startAnimation(woodenAnimation);
            }
        });
        waterfallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                waterfallLayout.startAnimation(waterfallAnimation);
            }
        });
        thankYouLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                thankYouLayout.startAnimation(thankYouAnimation);
            }
        });

        natureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                natureLayout.startAnimation(natureAnimation);
            }
        });
        sunLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sunLayout.startAnimation(sunAnimation);
            }
        });
        nightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nightLayout.startAnimation(nightAnimation);
            }
        });
        loveBirdLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loveBirdLayout.startAnimation(loveBirdAnimation);
            }
        });

        rainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rainLayout.startAnimation(rainAnimation);
            }
        });
        princessLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                princessLayout.startAnimation(princessAnimation);
            }
        });

        // Each category opens the frame list with its index once the bounce animation ends
        allCategoriesAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Same sequence for every tile: set action 1, set the tile's index, then navigate or
            // ask for permissions. For example, this tile leaves pendingAction 1 and selectedIndex
            // 0, so the frame list opens with btnType 0.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Both fields are written before the permission check. If the dialog has to be
                // shown, onRequestPermissionsResult reads them later to open the same category.
                pendingAction = 1;
                selectedIndex = 0;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    // The system dialog appears. Navigation continues only from
                    // onRequestPermissionsResult, and only if every permission was granted.
                    // Otherwise the user has to tap the tile again.
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flowerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                // Example: tapping the flower tile gives selectedIndex 1, and openNextScreen(1)
                // starts ActivityFrames with the extra btnType = 1.
                selectedIndex = 1;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 2;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        birthdayAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 3;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        anniversaryAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                // The indices follow the order in which the tiles are looked up in setupViews,
                // rising by one per tile, so anniversary, the fifth tile, gets 4.
                selectedIndex = 4;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        underwaterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 5;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        gardenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 6;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        kidsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 7;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        missUAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 8;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        coffeeMugAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 9;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        summerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 10;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        winterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 11;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sorryAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 12;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        teddyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 13;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        butterflyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 14;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bookAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 15;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animalAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 16;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        woodenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 17;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        waterfallAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 18;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        thankYouAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 19;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        natureAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 20;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sunAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 21;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        nightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 22;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loveBirdAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 23;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rainAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 24;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        princessAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                // 25 is the highest index used, so the frame list receives values from 0 to 25
                // from this screen.
                selectedIndex = 25;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds and shows a no-title, full-screen rating dialog. onCreate calls it when the launch
     * counter and the other checks allow. Only the rate button sets the rating flag, which stops
     * all later automatic prompts. The later and close buttons just dismiss, so the prompt can
     * come back.
     */
    public void showRateDialog() {

        final Dialog dialog = new Dialog(ActivityMainLauncher.this);
        // requestWindowFeature has to be called before setContentView, or the platform throws,
        // which is why it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // lp is the dialog window's own attributes object, fetched here and given the animation
        // style a few lines below.
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Stretches the dialog window to the full screen in both directions, so the layout decides
        // where the visible card sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_rate_custome);
        lp.windowAnimations = R.style.PauseDialogAnimation;
        // A touch outside does not close the dialog, but the back key still does, because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The dialog is shown before its child views are looked up. This works because
        // setContentView has already inflated the layout into the dialog.
        dialog.show();
        LinearLayout btnRate;
        LinearLayout btnRateLater;
        Button btnClosePopup;
        RatingBar rating;
        btnRate = (LinearLayout) dialog.findViewById(R.id.btnrateUs);
        btnRateLater = (LinearLayout) dialog.findViewById(R.id.btnRateLater);
        btnClosePopup = (Button) dialog.findViewById(R.id.btnClosePopup);
        rating = (RatingBar) dialog.findViewById(R.id.rating);
        // The rating bar is only decorative, so it swallows all input
        rating.setFocusable(false);
        // An empty click handler. Together with the consuming touch listener below, it makes taps
        // on the stars do nothing.
        rating.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Returning true consumes every touch event, so the stars never change from the value set
        // in the layout.
        rating.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        btnRate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the store opens, so it stays set even if the user
                // leaves the store without rating, and onCreate's check stops further prompts.
                rateManager.setRatingFlag(true);
                // Tries the store app's scheme first. When no app handles it,
                // ActivityNotFoundException is thrown and the web store page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.photoframe")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoframe")));
                }
                // The dialog closes whichever of the two intents was started.
                dialog.dismiss();
            }
        });
        btnRateLater.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses only. The rating flag stays false and onCreate has already reset the
                // counter to 0, so a later launch can show the prompt again.
                dialog.dismiss();
            }
        });
        btnClosePopup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Starts an asynchronous interstitial load and stores the result in the static field. onCreate
     * calls it, and it calls itself again after each dismissal, so a fresh ad is requested every
     * time one closes.
     */
    public void loadInterstitialAd() {
        // The application context is used rather than the activity, and the ad unit id comes from
        // a string resource.
        InterstitialAd.load(getApplicationContext(),
                getString(R.string.interstitialId),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {
                        // A failed load leaves the field null. Nothing here retries, so no
                        // interstitial is available until the next call to loadInterstitialAd.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The ad is stored first, and the full-screen callback is attached right
                        // after, before anything can show it.
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Reload a fresh ad once the shown one is closed
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                // Unlike dismissal, a failed show clears the ad without starting a
                                // new load.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdImpression() {

                            }
                        });

                    }
                });
    }

    /**
     * Action 1 opens the frame list for the current selectedIndex and waits for a result. Any
     * other value opens the saved-images screen with no result expected. Both the animation
     * listeners and onRequestPermissionsResult call it with pendingAction.
     */
    public void openNextScreen(int action) {
        if (action == 1) {
            Intent intent = new Intent(ActivityMainLauncher.this, ActivityFrames.class);
            intent.putExtra("btnType", selectedIndex);
            // 1122 is the request code that onActivityResult checks to open the decorator after a
            // frame has been chosen.
            startActivityForResult(intent, 1122);
        } else {
            Intent intent = new Intent(ActivityMainLauncher.this, ActivityImageOutput.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The two checks are independent, and the request codes 3333 and 1122 differ, so at most
        // one of them acts for a given result.
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            finish();
        }

        // A frame was picked in ActivityFrames: open it in the decorator
        if (resultCode == RESULT_OK && requestCode == 1122) {
            // The decorator gets the frame id and name from static fields of ActivityFrames rather
            // than from the result intent. Those fields must hold the chosen frame by the time
            // that screen returns RESULT_OK.
            Intent decoratorIntent = new Intent(ActivityMainLauncher.this, ActivityFrameDecorator.class);
            decoratorIntent.putExtra("frameId", ActivityFrames.selectedFrameResId);
            decoratorIntent.putExtra("frameName", ActivityFrames.selectedCategory);
            startActivity(decoratorIntent);
        }
    }

    /**
     * Only delegates to the base class, so back behaves as usual and closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: the layout is set before any lookup, instance is set before it is passed to
     * the network check, rateManager is fetched before the counter logic and the dialog that use
     * it, and setupViews runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_launcher);
        // The completion callback is empty. The banner and interstitial loads below are started
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        // Must come before the next network check, which is passed ActivityMainLauncher.instance
        // rather than this.
        instance = ActivityMainLauncher.this;
        // The three static counters on AdHelper restart at 0 every time this activity is created,
        // including recreation.
        AdHelper.clickCount = 0;
        AdHelper.adCount = 0;
        AdHelper.actionCount = 0;

        // Fetched here because both the counter check at the end of onCreate and the dialog's rate
        // button use it.
        rateManager = FrameSettings.getInstance(ActivityMainLauncher.this);
        adView = (AdView) findViewById(R.id.ad);
        // With no network, the banner is hidden with GONE, so it takes no space and no request is
        // made. It is checked only at creation and not again later.
        if (AdHelper.isNetworkAvailable(ActivityMainLauncher.instance)) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
        // The interstitial is requested whatever the network state. When offline, the load fails
        // and the static field stays null.
        loadInterstitialAd();
        importButton = (LinearLayout) findViewById(R.id.btnImport);
        myCreationsButton = (ImageView) findViewById(R.id.btnMycreations);
        // Two more independent instances of the bounce animation, one for each button, each with
        // its own listener below.
        importAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);
        myCreationsAnimation = AnimationUtils.loadAnimation(ActivityMainLauncher.this, R.anim.bouncenew);


        shareButton = (LinearLayout) findViewById(R.id.llBtnShare);
        supportButton = (LinearLayout) findViewById(R.id.llBtnSupport);
        rateButton = (LinearLayout) findViewById(R.id.llBtnRate);
        moreAppsButton = (LinearLayout) findViewById(R.id.llMoreApps);

        // Only these four bottom buttons get the press tint. Each must have a background drawable
        // in the layout.
        addTouchHighlight(shareButton);
        addTouchHighlight(supportButton);
        addTouchHighlight(rateButton);
        addTouchHighlight(moreAppsButton);

        // Like the category tiles, a tap only starts the bounce, and the work happens in
        // onAnimationEnd.
        importButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                importButton.startAnimation(importAnimation);
            }
        });

        myCreationsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myCreationsButton.startAnimation(myCreationsAnimation);
            }
        });

        importAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Gives the same result as the all-categories tile: action 1 with index 0, so the
            // frame list opens with btnType 0.
            @Override
            public void onAnimationEnd(Animation animation) {
                pendingAction = 1;
                selectedIndex = 0;
                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }
        });

        myCreationsAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // selectedIndex is not changed here because action 2 ignores it, so it keeps
                // whatever the last category tap set.
                pendingAction = 2;

                if (arePermissionsGranted()) {
                    openNextScreen(pendingAction);
                } else {
                    requestAppPermissions();
                }
            }
        });
        // Opens an email composer with a preset subject and recipient.
        supportButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a mailto URI limits the handlers to apps that can send
                    // email.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "Feedback for Photo Frame");
                    emailIntent.setData(Uri.parse("mailto:support@photoframe.example"));
                    // Starts the mail app in a new task instead of stacking it on top of this
                    // activity's task.
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app can handle the intent, the exception is caught by the empty
                    // handler and the tap does nothing visible.
                    startActivity(emailIntent);
                } catch (Exception e) {
                }
            }
        });
        // Shares a plain-text message made of the app name and its store web link.
        shareButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Photo Frame." + "\n"
                                + "https://play.google.com/store/apps/details?id=com.example.photoframe");
                // The chooser makes the user pick the target app each time, with the given title
                // shown above the list.
                startActivity(Intent.createChooser(shareIntent,
                        "Share Photo Frame with others."));
            }
        });


        // Opens the store page directly without going through the dialog. This button does not set
        // the rating flag, so the automatic prompt can still appear on later launches.
        rateButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.example.photoframe")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoframe")));
                }
            }
        });

        // Opens the publisher's listing, first in the store app and then on the store website.
        moreAppsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The inner try handles a missing store app by switching to the web URL. The
                    // outer try catches anything else, including a failure of that fallback, and
                    // the tap then does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:ExampleStudio")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/apps/developer?id=ExampleStudio")));
                    }
                } catch (Exception e) {
                }
            }

        });
        // Ask for a rating only after a few launches and if the user has not rated yet
        rateManager.setCounter(rateManager.getCounter() + 1);
        // The counter rises by one on every onCreate, including recreation after a configuration
        // change. For example, launches 1 and 2 give counter values 1 and 2. The second launch
        // shows the prompt if the network, rating-flag and saved-image count checks pass, and then the
        // counter drops to 0. The next chance is two launches later.
        if (AdHelper.isNetworkAvailable(this) && rateManager.getCounter() >= 2 && !rateManager.isRatingFlag()
                && rateManager.getSavedImageCount() >= 2) {
            showRateDialog();
            // The counter only resets when the dialog is shown. When a check fails, for example
            // with no network on the second launch, the counter keeps rising, and the first later
            // launch that passes all checks shows the prompt.
            rateManager.setCounter(0);
        }
        // Called last, so the category grid is wired after the ads, the bottom buttons and any
        // rating dialog.
        setupViews();
    }

    /**
     * Releases the banner and clears the static instance before handing off to the base class.
     */
    @Override
    protected void onDestroy() {
        try {
            if (adView != null) {
                // adView.destroy runs inside a try with an empty catch, so any exception it throws
                // is ignored and teardown continues.
                adView.destroy();
            }
        } catch (Exception e) {
        }
        // After this, anything reading ActivityMainLauncher.instance gets null until a new
        // launcher is created.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the base class runs, and the null check covers a pause that
        // happens before onCreate has assigned it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Continues a tap that was waiting for permissions. A full grant opens the screen for the
     * saved pendingAction and selectedIndex, and any denial shows a toast and drops the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {

        // Only request code 7, the one used in requestAppPermissions, is handled. Other codes are
        // ignored.
        if (requestCode == 7) {
            // An empty array means the request was interrupted without an answer. In that case no
            // toast appears and nothing opens.
            if (grantResults.length > 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // Indices 0 to 4 match the Android 13 array in requestAppPermissions: media
                    // images, camera, wake lock, internet, network state.
                    boolean mediaImages =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    boolean camera =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    boolean wakeLock =
                            grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    boolean internet =
                            grantResults[3] == PackageManager.PERMISSION_GRANTED;

                    boolean networkState =
                            grantResults[4] == PackageManager.PERMISSION_GRANTED;

                    if (mediaImages
                            && camera
                            && wakeLock
                            && internet
                            && networkState) {

                        Toast.makeText(this,
                                "Permission Granted",
                                Toast.LENGTH_SHORT).show();

                        // Resumes with the values stored at tap time. For example, after tapping
                        // the flower tile, this opens the frame list with btnType 1.
                        openNextScreen(pendingAction);
                        return;
                    }

                } else {

                    // Indices 0 to 5 match the older array: write storage, read storage, camera,
                    // wake lock, internet, network state.
                    boolean storageWrite =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    boolean storageRead =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    boolean camera =
                            grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    boolean wakeLock =
                            grantResults[3] == PackageManager.PERMISSION_GRANTED;

                    boolean internet =
                            grantResults[4] == PackageManager.PERMISSION_GRANTED;

                    boolean networkState =
                            grantResults[5] == PackageManager.PERMISSION_GRANTED;

                    if (storageWrite
                            && storageRead
                            && camera
                            && wakeLock
                            && internet
                            && networkState) {

                        Toast.makeText(this,
                                "Permission Granted",
                                Toast.LENGTH_SHORT).show();

                        openNextScreen(pendingAction);
                        return;
                    }
                }

                // Reached on either OS branch when at least one permission was refused, because
                // the granted paths return before this point.
                Toast.makeText(this,
                        "Permission Denied",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The banner resumes after the base class, matching the pause done in onPause, and the null
     * check covers the case where no banner exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
