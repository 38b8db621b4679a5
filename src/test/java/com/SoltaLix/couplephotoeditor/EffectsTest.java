/*
 * Checks the effects round trip from the editor. A 200 x 100 photo is picked, and the test waits
 * until the editor has stored its original bitmap. chooseEffect then taps Effects, starts the
 * requested EffectsActivity, clicks a list entry and feeds the result back. The test reads the
 * bitmap the editor then shows in Utility_Activity.bitmap and its image view. Expected colours
 * come from pixel (0, 0) of the lookupFliter assets.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.couplephotoeditor.Activity.EffectsActivity;
import com.SoltaLix.couplephotoeditor.Activity.Utility_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Effects: the effect chosen in the list filters the editor's photo through its lookup table. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void chosenEffectFiltersThePhotoAndOriginalBringsItBack() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        BeautifyActivity editor = (BeautifyActivity) AppDriver.pickPhoto(dashboard, AppDriver.photo(200, 100));
        // original_img is private, so it is read by reflection; until it is set, the editor is not
        // ready for effects.
        AppDriver.waitFor(() -> ReflectionHelpers.getField(editor, "original_img") != null);

        // Entry n filters through table n - 1, because entry 0 is the unfiltered photo.
        assertEveryPixel(chooseEffect(editor, 1), tableColour(editor, 0));
        assertEveryPixel(chooseEffect(editor, 3), tableColour(editor, 2));
        // Entry 0 brings back the original, red on the left and blue on the right.
        Bitmap original = chooseEffect(editor, 0);
        assertTrue(isRed(original.getPixel(10, 50)) && isBlue(original.getPixel(190, 50)));

        // Without the photo's temporary copy, Effects opens nothing.
        assertTrue(new File(editor.getFilesDir(), editor.FORGROUND_IMAGE_NAME).delete());
        // The queue of started activities is cleared first, so any start from the next tap would
        // show up.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.effects).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** Taps Effects, taps entry n of the list and returns the photo the editor then shows. */
    private static Bitmap chooseEffect(BeautifyActivity editor, int n) {
        editor.findViewById(R.id.effects).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks for a result with request code 999 and passes the temporary file's path
        // as image_uri.
        assertEquals(999, open.requestCode);
        assertEquals(new File(editor.getFilesDir(), editor.FORGROUND_IMAGE_NAME).getPath(),
                open.intent.getStringExtra("image_uri"));
        EffectsActivity effects = AppDriver.start(open.intent);
        RecyclerView list = effects.findViewById(R.id.recyclerViewEffects);
        // The list has 52 entries.
        assertEquals(52, list.getAdapter().getItemCount());
        // Entry 0 previews the photo, entry 1 the first lookup table.
        AppDriver.waitFor(() -> preview(list, 0) != null && preview(list, 1) != null);
        Bitmap photo = preview(list, 0);
        assertTrue(isRed(photo.getPixel(1, 1)) && isBlue(photo.getPixel(photo.getWidth() - 2, 1)));
        assertEquals(tableColour(editor, 0), preview(list, 1).getPixel(0, 0));

        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        assertTrue(effects.isFinishing());
        // The old bitmap is kept so the wait below can detect when the editor has replaced it.
        Bitmap before = Utility_Activity.bitmap;
        shadowOf(editor).receiveResult(open.intent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
        AppDriver.waitFor(() -> Utility_Activity.bitmap != before);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.beauty_image)).getDrawable()).getBitmap();
        // The image view must hold the very bitmap stored in Utility_Activity.bitmap, not a copy.
        assertSame(Utility_Activity.bitmap, shown);

        // The editor opens the list once more, without a photo path; it must open.
        Activity again = AppDriver.start(shadowOf(editor).getNextStartedActivity());
        assertFalse(again.getIntent().hasExtra("image_uri"));
        assertEquals(52, ((RecyclerView) again.findViewById(R.id.recyclerViewEffects)).getAdapter().getItemCount());
        return shown;
    }

    private static Bitmap preview(RecyclerView list, int position) {
        ImageView image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_main_gallery);
        // Returns null until the entry's preview has loaded as a bitmap.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static int tableColour(Activity activity, int table) {
        try {
            // An unreadable asset is turned into an AssertionError, so the test fails instead of
            // the method throwing a checked exception.
            return BitmapFactory.decodeStream(activity.getAssets().open("lookupFliter/lookup" + table + ".png")).getPixel(0, 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 50;
    }

    private static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    private static void assertEveryPixel(Bitmap bitmap, int colour) {
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // The loops sample a 9 px grid, 23 columns by 12 rows, for 276 points.
        for (int x = 0; x < 200; x += 9) {
            for (int y = 0; y < 100; y += 9) {
                assertEquals(colour, bitmap.getPixel(x, y));
            }
        }
    }
}
