/*
 * Drives the app end to end in Robolectric through AppDriver: a 300 x 200 photo is picked on the
 * dashboard and opens BeautifyActivity, where it is decorated, saved and shared. The first test
 * adds the first border and the first sticker and presses save. It then follows SaveActivity to
 * the final screen, decodes the written file to check its size and pixels, and checks the share
 * chooser built from that path. The second test calls saveImage directly. The third clears the
 * static Utility_Activity.bitmap before starting SaveActivity, which makes the save fail.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.couplephotoeditor.Activity.SaveActivity;
import com.SoltaLix.couplephotoeditor.Activity.Utility_Activity;
import com.SoltaLix.couplephotoeditor.Activity.finalSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Save and share: the edit area is saved as one trimmed JPEG, shown on the final screen and shared. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveMergesBorderAndStickerIntoTrimmedJpegThatIsShownAndShared() throws Exception {
        BeautifyActivity editor = openEditor();
        // lay5 opens the border gallery; the waits below are needed because the gallery, the
        // applied border and the sticker list fill in after the click, so acting at once would
        // find nothing to tap.
        editor.findViewById(R.id.lay5).performClick();
        ViewGroup borders = editor.findViewById(R.id.outlineGallery);
        // The gallery holds a row container whose first child is the first border, so both levels
        // must have children before the click.
        AppDriver.waitFor(() -> borders.getChildCount() > 0 && ((ViewGroup) borders.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) borders.getChildAt(0)).getChildAt(0).performClick();
        // The border counts as applied once frontImageview has a drawable.
        AppDriver.waitFor(() -> ((ImageView) editor.findViewById(R.id.frontImageview)).getDrawable() != null);
        editor.findViewById(R.id.sticker).performClick();
        // The sticker control opens a dialog; its grid comes from the latest dialog and is tapped
        // at position 0 once its adapter is set.
        GridView stickers = ShadowDialog.getLatestDialog().findViewById(R.id.gvStickerlist);
        AppDriver.waitFor(() -> stickers.getAdapter() != null);
        stickers.performItemClick(null, 0, 0);
        // Exactly one child in img_sticker_edit shows that the sticker was added once.
        AppDriver.waitFor(() -> ((ViewGroup) editor.findViewById(R.id.img_sticker_edit)).getChildCount() == 1);

        editor.findViewById(R.id.b_saveimage).performClick();
        // AppDriver.next returns the activity started by the given one; SaveActivity must already
        // be finishing as it hands off to the final screen.
        Activity save = AppDriver.next(editor);
        assertTrue(save instanceof SaveActivity && save.isFinishing());
        Activity last = AppDriver.next(save);
        // The path travels as the imageSaveLocation extra; the file must sit directly in
        // Android/data/<package> on external storage, under the app's name prefix.
        String path = last.getIntent().getStringExtra("imageSaveLocation");
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/" + editor.getPackageName());
        assertEquals(folder, new File(path).getParentFile());
        assertTrue(new File(path).getName().startsWith("Couple Photo Editor_"));

        // The photo is 300 x 200 and the border and sticker lie inside it: the trimmed picture is
        // the photo's size, its last column and row (border) kept.
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // (299,100) is the last column and (225,199) the last row, both border pixels that the
        // trim must keep.
        assertTrue(isRed(saved.getPixel(299, 100)) && isRed(saved.getPixel(225, 199)));
        assertTrue(isRed(saved.getPixel(225, 2)));   // border over the blue half
        assertTrue(isRed(saved.getPixel(180, 100))); // sticker over the blue half
        // (250,100) lies in the blue half clear of border and sticker, and (40,100) in the red
        // half, so the photo itself survives underneath.
        assertTrue(isBlue(saved.getPixel(250, 100)) && isRed(saved.getPixel(40, 100)));
        // The final screen shows the decoded file, so its bitmap has the same width.
        Bitmap shown = ((BitmapDrawable) ((ImageView) last.findViewById(R.id.imgFinal)).getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());

        last.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND of the same file path, with the
        // share_txt string inside its text.
        Intent chooser = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(path, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(last.getString(R.string.share_txt)));
    }

    @Test
    public void saveImageOpensFinalScreenWithItsPath() throws Exception {
        BeautifyActivity editor = openEditor();
        // Calling saveImage skips the button and the SaveActivity step: the next activity is
        // already finalSaveActivity, and the path it receives must exist on disk.
        editor.saveImage();
        Activity last = AppDriver.next(editor);
        assertTrue(last instanceof finalSaveActivity);
        assertTrue(new File(last.getIntent().getStringExtra("imageSaveLocation")).exists());
    }

    @Test
    public void failedSaveShowsMessageAndOpensNoFinalScreen() {
        // With no bitmap to save, SaveActivity shows a toast, starts nothing and finishes.
        Utility_Activity.bitmap = null;
        Activity save = AppDriver.start(new Intent(AppDriver.app(), SaveActivity.class));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());
        assertTrue(save.isFinishing());
    }

    private static BeautifyActivity openEditor() throws Exception {
        // The launcher hands off to the dashboard; storage is granted before the pick so that the
        // editor opens rather than a permission request.
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        return (BeautifyActivity) AppDriver.pickPhoto(dashboard, AppDriver.photo(300, 200));
    }

    private static boolean isRed(int pixel) {
        // The thresholds are loose because the file is a JPEG: for example (230, 20, 70) passes,
        // with red above 200 and blue below 90.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 90;
    }

    private static boolean isBlue(int pixel) {
        // Blue must be above 200 and red below 50.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }
}
