/*
 * Tests the picture helpers in ImageUtils and Utils. These cover fitting a photo into a BOX-sized
 * square and turning it by its EXIF orientation, the save screen's JPEG, savePicture's file types
 * and failure, listing saved pictures with a fallback folder, and plain 320 px tiles. jpeg builds
 * test files from AppDriver.photo with a chosen orientation tag. assertFitted checks the size and
 * where the red half ends up.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;

import com.SoltaLix.couplephotoeditor.Activity.SaveActivity;
import com.SoltaLix.couplephotoeditor.Activity.Utility_Activity;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.ImageUtils;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/** Picture helpers: the photo fitted and turned for the editor, saved files, and plain tiles. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * The longest side of a fitted photo ends up at 480 dp converted to pixels.
     */
    private static final int BOX = ImageUtils.dp2Px(480);

    /** A JPEG of AppDriver.photo (left half red, right half blue) with the given EXIF orientation. */
    private static File jpeg(int width, int height, int orientation) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(AppDriver.photo(width, height).getPath());
        File file = new File(AppDriver.app().getCacheDir(), "photo_" + width + "x" + height + "_" + orientation + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // The tag is read back, so the test stops here if the orientation was not stored.
        assertEquals(orientation, new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        return file;
    }

    /** Checks the fitted size and that the red half lies at (x, y) and not at the opposite spot. */
    private static void assertFitted(Bitmap photo, int width, int height, int x, int y) {
        assertArrayEquals(new int[]{width, height}, new int[]{photo.getWidth(), photo.getHeight()});
        // The given spot must be red, and the spot mirrored through the centre must not be. For
        // example, with a BOX/2 x BOX photo and spot (BOX/4, 5), the opposite spot is (BOX/4 - 1,
        // BOX - 6).
        for (int[] spot : new int[][]{{x, y, 1}, {width - 1 - x, height - 1 - y, 0}}) {
            int pixel = photo.getPixel(spot[0], spot[1]);
            // The thresholds are loose because JPEG compression shifts colours.
            assertEquals(spot[2] == 1, Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    private static byte[] head(String path, int length) throws Exception {
        // copyOf pads with zeros if the file is shorter than length.
        return Arrays.copyOf(Files.readAllBytes(new File(path).toPath()), length);
    }

    @Test
    public void largePhotoPickedOnTheDashboardIsFittedAndTurnedByItsExifAndNoImageOpensNothing() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        AppDriver.pickPhoto(dashboard, jpeg(1200, 600, ExifInterface.ORIENTATION_ROTATE_90));
        // 1200 x 600 fits the box as BOX x BOX/2, then stands upright: the red left half is on top.
        assertFitted(Utility_Activity.bitmap, BOX / 2, BOX, BOX / 4, 5);

        File text = new File(AppDriver.app().getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no image".getBytes());
        // A file that does not decode as an image gives no editor.
        AppDriver.answerPicker(dashboard, text);
        // The picker is the last screen it opened: no editor.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(dashboard).getNextStartedActivity().getAction());
    }

    @Test
    public void compressedBitmapKeepsTheRatioAndFollowsEachOrientation() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        // Photo width, height, EXIF orientation (1 upright, 3 turned 180, 8 turned 270 degrees),
        // the fitted width and height, and where the red left half must show.
        int[][] cases = {
                {300, 900, 1, BOX / 3, BOX, 5, BOX / 2},
                {1200, 600, 1, BOX, BOX / 2, 5, BOX / 4},
                {1200, 600, 3, BOX, BOX / 2, BOX - 5, BOX / 4},
                {1200, 600, 8, BOX / 2, BOX, BOX / 4, BOX - 5}};
        for (int[] c : cases) {
            String path = jpeg(c[0], c[1], c[2]).getPath();
            assertFitted(ImageUtils.getInstant().getCompressedBitmap(dashboard, path), c[3], c[4], c[5], c[6]);
        }
    }

    @Test
    public void saveScreenWritesAJpegAndOpensTheFinalScreenWithItsPath() throws Exception {
        // SaveActivity saves Utility_Activity.bitmap, so that field is set before the activity is
        // built.
        Utility_Activity.bitmap = BitmapFactory.decodeFile(AppDriver.photo(60, 40).getPath());
        Activity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        Intent opened = shadowOf(save).getNextStartedActivity();
        String path = opened.getStringExtra("imageSaveLocation");
        assertTrue(new File(path).getName().startsWith("Couple Photo Editor_") && path.endsWith(".jpg"));
        // A JPEG starts with the bytes FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(path, 2));
        assertEquals(60, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void savePictureWritesPngForOtherFormatsAndNullWhenItCannotWrite() throws Exception {
        Context context = AppDriver.app();
        Bitmap bitmap = BitmapFactory.decodeFile(AppDriver.photo(60, 40).getPath());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The file goes under Android/data/<package> on external storage, with the format as its
        // extension.
        String path = Utils.savePicture(context, bitmap, "picture", 100, "png");
        assertTrue(path.endsWith("/Android/data/" + context.getPackageName() + "/picture.png"));
        assertArrayEquals(png, head(path, 4));
        // webp also produces a PNG signature.
        assertArrayEquals(png, head(Utils.savePicture(context, bitmap, "picture", 100, "webp"), 4));
        // A name that points into a folder that does not exist makes the save fail, and it returns
        // null.
        assertNull(Utils.savePicture(context, bitmap, "no/such/folder/picture", 100, "jpg"));
    }

    @Test
    public void getFromSdcardListsOnlyPicturesSavedWithTheCategory() throws Exception {
        Context context = AppDriver.app();
        // The first call makes the folder it reads and finds nothing.
        assertTrue(Utils.getFromSdcard(context).isEmpty());
        Bitmap bitmap = BitmapFactory.decodeFile(AppDriver.photo(60, 40).getPath());
        String first = Utils.savePicture(context, bitmap, "Couple Photo Editor_1", 100, "jpg");
        String second = Utils.savePicture(context, bitmap, "Couple Photo Editor_2", 100, "png");
        Utils.savePicture(context, bitmap, "other", 100, "jpg");
        // Only names with the "Couple Photo Editor_" prefix are listed; set equality ignores the
        // listing order.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(Utils.getFromSdcard(context)));
    }

    @Test
    public void whenTheAppFolderCannotBeMadePicturesGoToAndAreListedFromTheFallbackFolder() throws Exception {
        Context context = AppDriver.app();
        File root = Environment.getExternalStorageDirectory();
        File fallback = new File(root, "Android/data/Potrait Mode Camera");
        // The fallback folder has to exist already, because the save is expected to land there.
        assertTrue(fallback.mkdirs());
        // A dangling link: the app folder does not exist and cannot be made.
        Files.createSymbolicLink(new File(root, "Android/data/" + context.getPackageName()).toPath(),
                new File(root, "gone").toPath());
        Bitmap bitmap = BitmapFactory.decodeFile(AppDriver.photo(60, 40).getPath());
        String path = Utils.savePicture(context, bitmap, "Couple Photo Editor_1", 100, "jpg");
        assertEquals(new File(fallback, "Couple Photo Editor_1.jpg").getPath(), path);
        assertEquals(Arrays.asList(path), Utils.getFromSdcard(context));
    }

    @Test
    public void createImageFillsThreeHundredTwentySquare() {
        int color = Color.rgb(20, 180, 90);
        for (Bitmap tile : Arrays.asList(Utils.createImage(color), ImageUtils.getInstant().createImage(color))) {
            assertEquals(320, tile.getWidth());
            assertEquals(320, tile.getHeight());
            // The four corners and the centre must all be the given colour.
            for (int[] spot : new int[][]{{0, 0}, {319, 0}, {0, 319}, {319, 319}, {160, 160}}) {
                assertEquals(color, tile.getPixel(spot[0], spot[1]));
            }
        }
    }
}
