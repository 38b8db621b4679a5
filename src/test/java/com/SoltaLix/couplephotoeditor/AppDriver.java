package com.SoltaLix.couplephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would: starts it from its launcher entry, follows the screens it opens,
 * answers the system photo picker, waits for background work and draws screens to PNG files.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the launcher intent names. */
    public static Activity launch() {
        // getLaunchIntentForPackage gives null if no launcher entry exists, and start would then
        // fail.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Only an explicit intent has a component, so an implicit one fails here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the full start-up, through resume and visible.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work that start-up posted to the main thread.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity the given one opened. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // one opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was opened from " + from);
        }
        return start(intent);
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps Gallery on the dashboard and answers the system picker with the file. */
    public static void answerPicker(Activity dashboard, File file) {
        dashboard.findViewById(R.id.gallery).performClick();
        ShadowActivity shadow = shadowOf(dashboard);
        // This also removes the request it returns.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        if (pick == null) {
            throw new AssertionError("Gallery opened no picker");
        }
        // Delivers the file's uri to onActivityResult as if the picker had returned it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Picks the photo file on the dashboard and starts the editor it opens. */
    public static Activity pickPhoto(Activity dashboard, File photo) {
        answerPicker(dashboard, photo);
        return next(dashboard);
    }

    /** Writes a photo file of the given size: left half red, right half blue. */
    public static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to the right half: for width 120, columns 0 to 59 stay
        // red and 60 to 119 turn blue.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        // The name comes from the size, so writing the same size again overwrites and different
        // sizes live side by side.
        File file = new File(app().getCacheDir(), "photo_" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours are stored exactly; the quality value does not apply
            // to it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations such as the 100 ms panel fades finish. */
    public static void settle() {
        // Moves the main looper's clock 500 ms, well past a 100 ms fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main thread until the condition holds, while background threads post back. */
    public static void waitFor(BooleanSupplier condition) {
        // Real time is used here, because background threads run on the wall clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause gives background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the activity's window as it shows now. */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, and createBitmap fails on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writeScreen(Activity activity, String name) throws Exception {
        // Relative to the working directory. mkdirs returns false when the folder already exists,
        // which is fine here.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
