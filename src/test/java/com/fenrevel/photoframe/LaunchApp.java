/*
 * Starts the app headlessly the way a launcher would and prints a text outline of its first
 * screen. main runs the single test through JUnitCore, so this can be started as a plain program.
 * The test resolves the MAIN/LAUNCHER intent for the app's own package, builds that activity
 * through Robolectric's lifecycle, and prints the title line. It then hands the window's decor
 * view to print, which walks the view tree depth-first.
 */
package com.fenrevel.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevel.photoframe.stubs.FileMediaStore;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: under Robolectric, registers the host stand-ins, launches the manifest's launcher
 * activity, lays it out and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    public static void main(String[] args) {
        // The exit status is 0 only when every test in the run passed, and 1 otherwise.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        FileMediaStore.register();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity; with several, the first one
        // resolved is used.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() drives create, start, resume and makes the activity visible, so the view tree is
        // inflated and laid out before it is printed.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("== " + activity.getTitle() + " (" + type.getSimpleName() + ") ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // The return comes before the child walk, so a hidden or gone container drops its whole
        // subtree from the outline.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so it must be tested first to print in brackets; an empty
        // TextView prints nothing but its children are still walked.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.isClickable()) {
            System.out.println("[" + view.getContentDescription() + "]");
        } else if (view instanceof AdView) {
            System.out.println("(banner slot)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
