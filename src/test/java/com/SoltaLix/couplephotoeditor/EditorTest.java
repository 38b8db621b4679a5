/*
 * Robolectric tests that drive the editor screen the dashboard opens for a picked photo, each one
 * starting from openEditor. Actions go in as view clicks or as raw MotionEvents sent to a window's
 * root view. Results are read back by drawing views into bitmaps and comparing pixels with the
 * bundled asset images, allowing 40 per colour channel. AppDriver.settle, idle and waitFor let
 * posted and background work finish before anything is read. ShadowDialog.getLatestDialog is how
 * spinners, the sticker dialog and the wait dialog are found.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.couplephotoeditor.hlistview.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor screen: border, flip, rotate, stickers, back and the ads its jobs call. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void borderPanelListsEachBorderOnceAndFramesThePhotoWithTheTappedOne() throws Exception {
        Activity editor = openEditor();
        HListView list = editor.findViewById(R.id.outlineGallery);
        // The first tap on lay5 opens the border panel and shows a spinner while the list is
        // built, so the test waits for that spinner to close.
        editor.findViewById(R.id.lay5).performClick();
        waitForSpinner();
        // The list is built once: a second tap shows it as it is, with no spinner.
        editor.findViewById(R.id.lay5).performClick();
        // If the second tap had shown a new spinner, getLatestDialog would return that one while
        // it was still showing, so a hidden latest dialog means no spinner was shown again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textOutlineLayout).getVisibility());
        // The list's first child holds one item view per border, so its child count must equal the
        // number of files in assets/border.
        ViewGroup items = (ViewGroup) list.getChildAt(0);
        assertEquals(editor.getAssets().list("border").length, items.getChildCount());
        ImageView firstItem = items.getChildAt(0).findViewById(R.id.imgebackPattern);
        // Thumbnails load asynchronously, so the test polls until one is set. Its pixel at (2, 2)
        // is then compared with the same pixel of the asset, which frameColour treats as the
        // frame's colour.
        AppDriver.waitFor(() -> firstItem.getDrawable() != null);
        assertNear(frameColour("border/border_00.png"), shown(firstItem).getPixel(2, 2));

        ImageView overlay = editor.findViewById(R.id.frontImageview);
        items.getChildAt(1).performClick();
        AppDriver.waitFor(() -> overlay.getDrawable() != null);
        assertFramesPhoto(editor, frameColour("border/border_01.png"));
        Drawable first = overlay.getDrawable();
        items.getChildAt(2).performClick();
        // The overlay already holds the first border's drawable, so waiting for a non-null
        // drawable would pass at once; this waits for a different object instead.
        AppDriver.waitFor(() -> overlay.getDrawable() != first);
        assertFramesPhoto(editor, frameColour("border/border_02.png"));

        // lyoutlinedone closes the panel; settle runs the posted layout work before the visibility
        // is read.
        editor.findViewById(R.id.lyoutlinedone).performClick();
        AppDriver.settle();
        assertEquals(View.GONE, editor.findViewById(R.id.textOutlineLayout).getVisibility());
    }

    @Test
    public void flipMirrorsThePhotoLeftToRight() throws Exception {
        Activity editor = openEditor();
        ImageView photo = editor.findViewById(R.id.beauty_image);
        Bitmap before = shown(photo);
        // The flip click is checked right away without settling, so the mirrored bitmap must
        // already be in the view when performClick returns.
        editor.findViewById(R.id.lay8).performClick();
        Bitmap after = shown(photo);
        int width = before.getWidth();
        assertEquals(width, after.getWidth());
        assertEquals(before.getHeight(), after.getHeight());
        // Every 40th row is compared across its full width: pixel x before must equal pixel width
        // - 1 - x after.
        for (int y = 0; y < before.getHeight(); y += 40) {
            for (int x = 0; x < width; x++) {
                assertEquals(before.getPixel(x, y), after.getPixel(width - 1 - x, y));
            }
        }
    }

    @Test
    public void rotateTurnsThePhotoViewNinetyDegreesMoreEachTap() throws Exception {
        Activity editor = openEditor();
        View photo = editor.findViewById(R.id.beauty_image);
        editor.findViewById(R.id.lay9).performClick();
        // Rotation adds up: the second tap reads 180, not 90 again, so each tap turns from the
        // current angle.
        assertEquals(90f, photo.getRotation(), 0f);
        editor.findViewById(R.id.lay9).performClick();
        assertEquals(180f, photo.getRotation(), 0f);
    }

    @Test
    public void stickerDialogShowsEachSetFirstStickerFirstAndAddsTheTappedOne() throws Exception {
        Activity editor = openEditor();
        editor.findViewById(R.id.sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gvStickerlist);
        // The grid opens on the "stickers" folder. The romentic, doodle and birthday buttons
        // switch it to a folder's files, and birthday brings back "stickers".
        assertGridShows(grid, "stickers", "b1.png");
        dialog.findViewById(R.id.romentic).performClick();
        assertGridShows(grid, "stickerRomantic", "rm1.png");
        dialog.findViewById(R.id.doodle).performClick();
        assertGridShows(grid, "stickerDoodle", "d1.png");
        dialog.findViewById(R.id.birthday).performClick();
        assertGridShows(grid, "stickers", "b1.png");

        ViewGroup area = editor.findViewById(R.id.img_sticker_edit);
        // The grid lives in the dialog's own window, so the tap goes through that window's root at
        // the cell's centre. Cell 1 is b2.png.
        tapInWindow(grid.getChildAt(1));
        AppDriver.waitFor(() -> area.getChildCount() == 1);
        assertFalse(dialog.isShowing());
        Bitmap sticker = drawView(area.getChildAt(0));
        // A new sticker is drawn centred in the edit area, so the area's middle pixel must carry
        // b2.png's centre colour.
        assertNear(centreColour("stickers/b2.png"), sticker.getPixel(area.getWidth() / 2, area.getHeight() / 2));
        assertTrue(inEdit(area.getChildAt(0), 0));
    }

    @Test
    public void stickersTakeEditInTurnMoveWhenDraggedAndGoWithTheirDeleteControl() throws Exception {
        Activity editor = openEditor();
        ViewGroup area = editor.findViewById(R.id.img_sticker_edit);
        int[] origin = new int[2];
        // Touches go to the activity's decor view, so the area's centre is turned into window
        // coordinates.
        area.getLocationInWindow(origin);
        float centreX = origin[0] + area.getWidth() / 2f;
        float centreY = origin[1] + area.getHeight() / 2f;
        // half is half the width of b1.png, the offset from a sticker's centre to its corner.
        int half = assetBitmap("stickers/b1.png").getWidth() / 2;

        View first = addSticker(editor, area, 0);
        // The drag moves in two steps, 40 and then 80 px left, and the area's centre is left fully
        // transparent.
        touch(editor, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(editor, MotionEvent.ACTION_MOVE, centreX - 40, centreY);
        touch(editor, MotionEvent.ACTION_MOVE, centreX - 80, centreY);
        touch(editor, MotionEvent.ACTION_UP, centreX - 80, centreY);
        Bitmap moved = drawView(first);
        assertEquals(0, Color.alpha(moved.getPixel(area.getWidth() / 2, area.getHeight() / 2)));
        assertNear(centreColour("stickers/b1.png"), moved.getPixel(area.getWidth() / 2 - 80, area.getHeight() / 2));

        View second = addSticker(editor, area, 1);
        // Adding a sticker gives edit to the new one and takes it from the first, whose probe is
        // shifted 80 px left.
        assertTrue(inEdit(second, 0) && !inEdit(first, -80));
        // This point is 40 px left of the dragged sticker's centre and 120 px from the new one, so
        // it picks the dragged sticker.
        tap(editor, centreX - 120, centreY);
        assertTrue(inEdit(first, -80) && !inEdit(second, 0));
        // A tap 5 px inside the area's top-left corner, away from both stickers, leaves neither in
        // edit.
        tap(editor, origin[0] + 5, origin[1] + 5);
        assertFalse(inEdit(first, -80) || inEdit(second, 0));

        tap(editor, centreX + 40, centreY);
        assertTrue(inEdit(second, 0));
        // Tapping 4 px inside the selected sticker's top-left corner hits its delete control. That
        // removes the second sticker and leaves only the first.
        tap(editor, centreX - half + 4, centreY - half + 4);
        assertEquals(1, area.getChildCount());
        assertTrue(area.getChildAt(0) == first);
    }

    @Test
    public void backKeyAndBackArrowOpenTheDashboard() throws Exception {
        Activity editor = openEditor();
        editor.findViewById(R.id.img_back_beuty).performClick();
        // The arrow only starts the dashboard; the back key both starts it and finishes the
        // editor.
        assertTrue(AppDriver.next(editor) instanceof Dashboard_Activity);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
        assertTrue(AppDriver.next(editor) instanceof Dashboard_Activity);
    }

    @Test
    public void interstitialsRequestedByFlipAndRotateCloseTheirWaitAndLeaveTheJobDone() throws Exception {
        Activity editor = openEditor();
        // The banner slot's first child must be a Facebook AdView.
        assertTrue(((ViewGroup) editor.findViewById(R.id.banner_container)).getChildAt(0)
                instanceof com.facebook.ads.AdView);
        // Every counted tap now requests an interstitial behind a "please wait" dialog.
        editor.getSharedPreferences(editor.getPackageName(), 0).edit()
                .putBoolean("show_progress", true).putInt("interstitial_position", 1).apply();
        ImageView photo = editor.findViewById(R.id.beauty_image);
        // Each tap must show a ProgressDialog that is gone once the main looper is idle.
        for (int id : new int[] {R.id.lay8, R.id.lay9}) {
            editor.findViewById(id).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog && wait.isShowing());
            AppDriver.idle();
            assertFalse(wait.isShowing());
        }
        // With the job run, the flipped photo's top-left shows the blue half, and the single
        // rotate tap leaves it at 90 degrees.
        assertTrue(Color.blue(shown(photo).getPixel(10, 10)) > 200);
        assertEquals(90f, photo.getRotation(), 0f);
    }

    private static Activity openEditor() throws Exception {
        // launch returns the first screen, and next gives the dashboard it opens.
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        // Wider than the screen, so the editor shows it scaled down.
        Activity editor = AppDriver.pickPhoto(dashboard, AppDriver.photo(480, 240));
        AppDriver.settle();
        return editor;
    }

    private static void waitForSpinner() {
        Dialog spinner = ShadowDialog.getLatestDialog();
        AppDriver.waitFor(() -> !spinner.isShowing());
    }

    private static void assertGridShows(GridView grid, String folder, String firstSticker) throws Exception {
        // The first cell can still hold the previous folder's image or none at all, so this waits
        // until its centre matches the folder's first sticker and only then checks the adapter's
        // count against the folder's file count.
        int expected = centreColour(folder + "/" + firstSticker);
        AppDriver.waitFor(() -> {
            Drawable cell = grid.getChildCount() == 0 ? null
                    : ((ImageView) grid.getChildAt(0).findViewById(R.id.imageview)).getDrawable();
            return cell instanceof BitmapDrawable && isNear(expected, centre(((BitmapDrawable) cell).getBitmap()));
        });
        assertEquals(AppDriver.app().getAssets().list(folder).length, grid.getAdapter().getCount());
    }

    /** Opens the sticker dialog, taps the sticker at position and returns the view it adds. */
    private static View addSticker(Activity editor, ViewGroup area, int position) {
        // New stickers are appended, so the added view sits at the old child count.
        int count = area.getChildCount();
        editor.findViewById(R.id.sticker).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gvStickerlist);
        AppDriver.waitFor(() -> grid.getChildCount() > position);
        tapInWindow(grid.getChildAt(position));
        AppDriver.waitFor(() -> area.getChildCount() == count + 1);
        return area.getChildAt(count);
    }

    /** Whether the sticker, moved by dragX from the centre, shows its delete control. */
    private static boolean inEdit(View sticker, int dragX) throws Exception {
        int half = assetBitmap("stickers/b1.png").getWidth() / 2;
        // The probe point lies inset px beyond the sticker's top-left corner, with inset being 12
        // dp in pixels. At density 2, inset is 24, so for dragX -80 the probe is 80 + half + 24 px
        // left of the view's centre. Any pixel there that is not fully transparent counts as the
        // control.
        int inset = (int) (12 * sticker.getResources().getDisplayMetrics().density);
        Bitmap drawn = drawView(sticker);
        return Color.alpha(drawn.getPixel(sticker.getWidth() / 2 + dragX - half - inset,
                sticker.getHeight() / 2 - half - inset)) != 0;
    }

    /** Checks that the overlay's frame lies on the photo's shown edges and leaves its middle clear. */
    private static void assertFramesPhoto(Activity editor, int frame) {
        AppDriver.settle();
        View photo = editor.findViewById(R.id.beauty_image);
        Rect bounds = new Rect();
        // The photo's visible on-screen rectangle; bottom and right are exclusive, so offsets 3
        // and 4 both land 3 px inside an edge.
        photo.getGlobalVisibleRect(bounds);
        Bitmap screen = AppDriver.draw(editor);
        assertNear(frame, screen.getPixel(bounds.centerX(), bounds.top + 3));
        assertNear(frame, screen.getPixel(bounds.centerX(), bounds.bottom - 4));
        assertNear(frame, screen.getPixel(bounds.left + 3, bounds.centerY()));
        assertNear(frame, screen.getPixel(bounds.right - 4, bounds.centerY()));
        // 3 px above the top must not have the frame colour, so the frame must not spill past the
        // photo.
        assertFalse(isNear(frame, screen.getPixel(bounds.centerX(), bounds.top - 3)));
        // A quarter of the way in from the left, the photo's red half must still show through the
        // frame's clear middle.
        assertNear(Color.RED, screen.getPixel(bounds.left + bounds.width() / 4, bounds.centerY()));
    }

    private static void tapInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        AppDriver.settle();
    }

    private static void tap(Activity activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(Activity activity, int action, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(event(action, x, y));
        // Idling after each event runs whatever the touch posted before the next event arrives.
        AppDriver.idle();
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static Bitmap drawView(View view) {
        // ARGB_8888 keeps alpha, which the transparency checks need; the view must already be laid
        // out, because a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap assetBitmap(String path) throws Exception {
        return BitmapFactory.decodeStream(AppDriver.app().getAssets().open(path));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int centreColour(String path) throws Exception {
        return centre(assetBitmap(path));
    }

    private static int frameColour(String path) throws Exception {
        return assetBitmap(path).getPixel(2, 2);
    }

    /**
     * Alpha is ignored. For example, 0xFFFF0000 and 0xFFE01010 differ by 31, 16 and 16, so they
     * count as near.
     */
    private static boolean isNear(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                isNear(expected, actual));
    }
}
