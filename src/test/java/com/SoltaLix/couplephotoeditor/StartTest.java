/*
 * Covers the first steps of the app: the launcher activity finishes into Dashboard_Activity, and a
 * photo picked in the Gallery opens BeautifyActivity showing that photo. The second test leaves
 * storage ungranted, so the Gallery control asks for permission with the dashboard's request code
 * and starts no content picker.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.couplephotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.couplephotoeditor.Activity.Utility_Activity;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, dashboard, and a photo picked in the Gallery opening the editor. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensDashboardAndPickedPhotoOpensEditor() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(splash.isFinishing());
        // The launcher finishes itself, and AppDriver.next follows it to the activity it started.
        Activity dashboard = AppDriver.next(splash);
        assertTrue(dashboard instanceof Dashboard_Activity);

        AppDriver.grantStorage();
        Activity editor = AppDriver.pickPhoto(dashboard, AppDriver.photo(200, 100));
        assertTrue(editor instanceof BeautifyActivity);
        // beauty_image shows the picked 200 x 100 photo at full size, with no scaling.
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.beauty_image)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // The photo went through a JPEG round trip: its halves stay red and blue.
        assertTrue(Color.red(shown.getPixel(10, 50)) > 200 && Color.blue(shown.getPixel(10, 50)) < 50);
        // (10,50) lies in the left half and (190,50) in the right, both far from the seam, so blur
        // from the JPEG round trip at the boundary cannot affect them.
        assertTrue(Color.blue(shown.getPixel(190, 50)) > 200 && Color.red(shown.getPixel(190, 50)) < 50);
        // This checks identity, not equality: the editor displays the very Bitmap held in the
        // static Utility_Activity.bitmap, which SaveActivity needs in order to save.
        assertTrue(shown == Utility_Activity.bitmap);
    }

    @Test
    public void galleryWithoutPermissionAsksForItAndOpensNoPicker() {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        dashboard.findViewById(R.id.gallery).performClick();
        assertEquals(Constant.READ_WRITE_PERMISSION_DASHBOARD,
                shadowOf(dashboard).getLastRequestedPermission().requestCode);
        // What was started is the system's permission request, not the picker.
        for (Intent started; (started = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            // The loop drains every started intent, and none of them may be a content picker.
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }
}
