/*
 * Starts Backend and launches the app's launcher activity the way Android would, with the
 * manifest's application. It then runs the main looper for about a second so that asynchronous
 * answers land. Afterwards it prints the application and activity classes and every visible
 * non-empty text in the window, and renders the decor view into a PNG. Backend is stopped in a
 * finally block whatever fails on the way.
 */
package com.mellelin.stardream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: starts the backend stand-in (which sets the setting), then opens the app as Android
 * does, with App from the manifest and its launcher activity, lets it settle, prints what the first
 * screen shows and writes it to target/start.png. Run with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Backend.start());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher's class is resolved from the intent's component name, so no activity is
            // hard-coded. A class that is not an Activity would fail asSubclass.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // the first screen's requests go to the backend stand-in and come back on the main thread
            for (int i = 0; i < 50; i++) {
                // Fifty rounds of idling with 20 ms sleeps give about one second for background
                // answers to be posted and then run on the main thread.
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(20);
            }
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("activity: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            System.out.println("texts shown:");
            printTexts(root);

            // The bitmap takes the decor view's laid-out size, which setup() provides. root.draw
            // then paints the whole hierarchy into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the file lands in target when the
            // test runs from the project root. FileOutputStream fails if that folder does not
            // exist.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        } finally {
            Backend.stop();
        }
    }

    /**
     * Walks the tree depth first in child order. It skips any hidden view together with its whole
     * subtree, and prints each TextView with non-empty text, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
