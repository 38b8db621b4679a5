/*
 * Opens TextActivity the way the editor does. openTextScreen picks a 200 x 100 photo, taps the
 * editor's Text control, takes the started-for-result intent and builds the text screen from it,
 * and the screen shows its entry dialog at once. Each test then types text through that dialog and
 * drives one group of controls, checking textView through its paint, shadow, alpha or drawn
 * pixels. The fields are filled by openTextScreen and must be set before any helper runs. The save
 * test hands the screen's result back to the editor, which then holds one StickerView.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.Activity.TextActivity;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.couplephotoeditor.StickerView.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.stream.IntStream;

/** The text screen, opened from the editor's Text control: entry, styling, and the saved text sticker. */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    /**
     * Set by openTextScreen; request is the editor's start-for-result call, whose intent is used
     * later to deliver the text screen's result back to the editor.
     */
    private Activity editor;
    private ShadowActivity.IntentForResult request;
    private TextActivity screen;
    private TextView text;

    @Test
    public void entryDialogsSetTheTextAndTheFirstDialogsCancelClosesTheScreen() throws Exception {
        openTextScreen();
        Dialog first = ShadowDialog.getLatestDialog();
        // OK with an empty field shows a toast and keeps the dialog open; valid text then closes
        // it.
        first.findViewById(R.id.txt_ok).performClick();
        assertEquals("Please Enter Text..", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isShowing());
        enterText("Hello");
        assertEquals("Hello", text.getText().toString());
        assertFalse(first.isShowing());

        // llAddText reopens the entry dialog; cancelling there closes only the dialog and leaves
        // the screen open.
        screen.findViewById(R.id.llAddText).performClick();
        enterText("Again");
        assertEquals("Again", text.getText().toString());
        screen.findViewById(R.id.llAddText).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.txt_cancel).performClick();
        assertFalse(second.isShowing());
        assertFalse(screen.isFinishing());

        // The dialog opened by tapping the text behaves differently: its cancel finishes the
        // screen with RESULT_CANCELED and no result intent.
        text.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void withoutStoragePermissionEveryControlAsksAndOnceGrantedTheyWork() throws Exception {
        openTextScreen();
        enterText("Hello");
        // Permissions are revoked after the text is set, so only the controls are affected.
        shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] controls = {R.id.llFont, R.id.imgSave, R.id.llAddText, R.id.btn_textColor, R.id.llShadowColor,
                R.id.llTextColor, R.id.llTextBoldNormal, R.id.btn_singleColor, R.id.btn_multiColor,
                R.id.tvNormal, R.id.tvBold, R.id.tvItalic, R.id.tvBItalic};
        // before tracks the newest dialog, so each click can be checked for whether it added
        // another.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int control : controls) {
            screen.findViewById(control).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The system request comes first; after it, the app's own permission dialog.
            if (control == controls[0]) {
                // The first control asks for both storage permissions with
                // Constant.READ_WRITE_PERMISSION and adds no dialog of the app's own, which is why
                // latest is still before.
                assertEquals(Constant.READ_WRITE_PERMISSION, shadowOf(screen).getLastRequestedPermission().requestCode);
                assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
                assertTrue(latest == before);
            } else {
                // Every later control must open a new AlertDialog that is still showing.
                assertTrue(latest instanceof AlertDialog && latest.isShowing() && latest != before);
            }
            before = latest;
        }
        // Nothing took effect: the screen stays open, the font panel stays hidden and the text
        // keeps its normal style.
        AppDriver.settle();
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.llFontLayout).getVisibility());
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());

        // Once storage is granted, the same font control opens its panel.
        AppDriver.grantStorage();
        openPanel(R.id.llFont, R.id.llFontLayout);
    }

    @Test
    public void fontListShowsEachFontInItselfAndATapSetsIt() throws Exception {
        openTextScreen();
        enterText("Hello");
        openPanel(R.id.llFont, R.id.llFontLayout);
        // FontFamily holds asset font paths; each row is checked by measuring "Abc" with a Paint
        // using that font at the row's size, because equal widths show which typeface is in use.
        String[] fonts = screen.getResources().getStringArray(R.array.FontFamily);
        RecyclerView list = screen.findViewById(R.id.recyclerViewFont);
        assertEquals(fonts.length, list.getAdapter().getItemCount());
        for (int i = 0; i < fonts.length; i++) {
            TextView row = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(widthIn(fonts[i], row.getPaint().getTextSize()), row.getPaint().measureText("Abc"), 0.01f);
        }
        // The width before the tap must differ from the width after, so font 1 has to measure
        // differently from the starting font.
        float before = text.getPaint().measureText("Abc");
        tapItem(R.id.recyclerViewFont, 1);
        assertEquals(widthIn(fonts[1], text.getTextSize()), text.getPaint().measureText("Abc"), 0.01f);
        assertTrue(before != text.getPaint().measureText("Abc"));
    }

    @Test
    public void colourTapRecoloursAndTwoColourBoxShowsAGradientOfTheChosenSlots() throws Exception {
        openTextScreen();
        enterText("Hg\nHg");
        openPanel(R.id.btn_textColor, R.id.llColorMultiLayout);
        ImageView first = screen.findViewById(R.id.btn_singleColor);
        ImageView second = screen.findViewById(R.id.btn_multiColor);
        // With a single colour, the top and bottom ink match the tapped swatch.
        tapItem(R.id.recyclerViewColorGallery, 22);
        assertInk(0xFFB71C1C, 0xFFB71C1C);
        // With the box unchecked, btn_multiColor does not take the selection, and the first slot
        // stays ringed.
        screen.findViewById(R.id.btn_multiColor).performClick();
        assertTrue(ringed(first) && !ringed(second));

        // The gradient runs from the first colour atop to the second (#2196F3 at start) below.
        screen.findViewById(R.id.colorCheckBox).performClick();
        assertInk(0xFFB71C1C, 0xFF2196F3);
        // Once the box is checked, btn_multiColor moves the ring to the second slot, and the next
        // tap (position 9) changes only the bottom colour.
        screen.findViewById(R.id.btn_multiColor).performClick();
        assertTrue(!ringed(first) && ringed(second));
        tapItem(R.id.recyclerViewColorGallery, 9);
        assertInk(0xFFB71C1C, 0xFF4CAF50);
        // btn_singleColor moves the ring back, and position 12 then replaces only the top colour.
        screen.findViewById(R.id.btn_singleColor).performClick();
        assertTrue(ringed(first) && !ringed(second));
        tapItem(R.id.recyclerViewColorGallery, 12);
        assertInk(0xFF2196F3, 0xFF4CAF50);

        // Unchecking goes back to one colour, and to the first slot for the next tap.
        screen.findViewById(R.id.btn_multiColor).performClick();
        screen.findViewById(R.id.colorCheckBox).performClick();
        assertInk(0xFF2196F3, 0xFF2196F3);
        assertTrue(ringed(first) && !ringed(second));
        // After unchecking, a tap on position 22 colours all the ink again.
        tapItem(R.id.recyclerViewColorGallery, 22);
        assertInk(0xFFB71C1C, 0xFFB71C1C);
    }

    @Test
    public void shadowColourOffsetAndRadiusSetTheTextShadow() throws Exception {
        openTextScreen();
        enterText("Hello");
        openPanel(R.id.btn_textColor, R.id.llColorMultiLayout);
        // The gradient is turned on first, so that the checks below can show the shadow colour
        // removes it.
        screen.findViewById(R.id.colorCheckBox).performClick();
        openPanel(R.id.llShadowColor, R.id.textStyleLayout);
        tapItem(R.id.recyclerViewShadowcolorGallery, 22);
        assertEquals(0xFFB71C1C, text.getShadowColor());
        // A shadow colour drops the gradient for the plain first colour (#F44336 at start).
        assertNull(text.getPaint().getShader());
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        // The offset bar maps its track to -10..10: at 0% the offset is -10, and at 100% it is +10
        // on both axes. The radius bar gives 20 at 100%.
        slide(R.id.shadwoXYSeekBar, 0);
        assertEquals(-10f, text.getShadowDx(), 0f);
        slide(R.id.shadwoXYSeekBar, 100);
        slide(R.id.shadowRadiosSeekBar, 100);
        assertEquals(10f, text.getShadowDx(), 0f);
        assertEquals(10f, text.getShadowDy(), 0f);
        assertEquals(20f, text.getShadowRadius(), 0f);
        // Moving the bars keeps the chosen shadow colour.
        assertEquals(0xFFB71C1C, text.getShadowColor());
    }

    @Test
    public void textureListShowsTheTextureAssetsAndATapFillsTheText() throws Exception {
        openTextScreen();
        enterText("Hello");
        // The expected rows come straight from the textures asset folder.
        String[] textures = screen.getAssets().list("textures");
        openPanel(R.id.llTextColor, R.id.llTextColorLayout);
        RecyclerView list = screen.findViewById(R.id.recyclerViewTexturnPattern);
        // Thumbnails arrive after layout, so the wait lasts until every row exists and holds a
        // drawable.
        AppDriver.waitFor(() -> list.getChildCount() == textures.length && IntStream.range(0, textures.length).allMatch(
                i -> ((ImageView) list.getChildAt(i).findViewById(R.id.imgBackgroundPattern)).getDrawable() != null));
        assertEquals(textures.length, list.getAdapter().getItemCount());
        tapItem(R.id.recyclerViewTexturnPattern, 1);
        // The fill is a BitmapShader; the top and bottom ink are compared with the texture's (0,0)
        // pixel within assertNear's tolerance.
        AppDriver.waitFor(() -> text.getPaint().getShader() instanceof BitmapShader);
        try (InputStream in = screen.getAssets().open("textures/" + textures[1])) {
            Bitmap texture = BitmapFactory.decodeStream(in);
            assertInk(texture.getPixel(0, 0), texture.getPixel(0, 0));
        }
    }

    @Test
    public void sizeOpacityAndStyleControlsChangeTheText() throws Exception {
        openTextScreen();
        enterText("Hello");
        openPanel(R.id.llTextBoldNormal, R.id.llNormalBoldLayout);
        slide(R.id.seekBarTextSize, 80);
        // The tap at 80% must give a size of 80 sp, which reads back in pixels as 80 times
        // scaledDensity.
        assertEquals(80 * screen.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        // A tap at 40% must give an alpha of 0.4.
        slide(R.id.textOpacitySeekBar, 40);
        assertEquals(0.4f, text.getAlpha(), 0.001f);
        // Control ids and expected styles are stored in pairs and walked two at a time; ending on
        // Normal checks that it resets the bold and italic styles.
        int[] styles = {R.id.tvBold, Typeface.BOLD, R.id.tvItalic, Typeface.ITALIC,
                R.id.tvBItalic, Typeface.BOLD_ITALIC, R.id.tvNormal, Typeface.NORMAL};
        for (int i = 0; i < styles.length; i += 2) {
            screen.findViewById(styles[i]).performClick();
            assertEquals(styles[i + 1], text.getTypeface().getStyle());
        }
    }

    @Test
    public void saveReturnsThePictureOfTheTextAndTheEditorAddsItAsASticker() throws Exception {
        openTextScreen();
        enterText("Hello");
        openPanel(R.id.btn_textColor, R.id.llColorMultiLayout);
        tapItem(R.id.recyclerViewColorGallery, 9);
        // This is a snapshot of the text layout before saving; the saved PNG must match it pixel
        // for pixel.
        Bitmap shown = drawn(screen.findViewById(R.id.textviewLayout));
        screen.findViewById(R.id.imgSave).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("text_path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertTrue(path.endsWith(".png") && saved.sameAs(shown));

        // The result is delivered by hand to the editor against its original request, then the
        // main looper runs.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        AppDriver.idle();
        ViewGroup stickers = editor.findViewById(R.id.img_sticker_edit);
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);
        // This is a loose check: the drawn sticker needs at least half as many exact 0xFF4CAF50
        // pixels as the saved picture.
        assertTrue(count(drawn(stickers.getChildAt(0)), 0xFF4CAF50) >= count(saved, 0xFF4CAF50) / 2);
    }

    @Test
    public void saveWithoutTextClosesWithNoResult() throws Exception {
        openTextScreen();
        // Cancelling the entry dialog leaves no text, so save finishes with RESULT_CANCELED and no
        // result intent.
        ShadowDialog.getLatestDialog().cancel();
        screen.findViewById(R.id.imgSave).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
    }

    private void openTextScreen() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        // The editor is kept in a field so that the save test can hand it the result later.
        editor = AppDriver.pickPhoto(dashboard, AppDriver.photo(200, 100));
        editor.findViewById(R.id.textedit).performClick();
        // The Text control must start TextActivity for a result with request code 444; the screen
        // is built from that same intent.
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(444, request.requestCode);
        screen = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        AppDriver.idle();
        text = screen.findViewById(R.id.textView);
        // The entry dialog must already be showing once the screen is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void enterText(String words) {
        // This acts on the latest dialog, so it must be called while the entry dialog is the
        // newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_txt)).setText(words);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    private void openPanel(int button, int panel) {
        screen.findViewById(button).performClick();
        // settle lets the panel finish opening before its visibility is checked.
        AppDriver.settle();
        assertEquals(View.VISIBLE, screen.findViewById(panel).getVisibility());
    }

    private void tapItem(int list, int position) {
        // Scrolling first makes the row at that position exist; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        RecyclerView recyclerView = screen.findViewById(list);
        recyclerView.scrollToPosition(position);
        AppDriver.settle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a seek bar at the given percentage of its track. */
    private void slide(int bar, int percent) {
        View seekBar = screen.findViewById(bar);
        // x is percent of the way along the track inside the padding. For example, width 300 with
        // 16 padding on each side at 40% gives 16 + 268 * 0.4 = 123.2. A down and then an up are
        // sent at that x, at mid-height.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * percent / 100f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, seekBar.getHeight() / 2f, 0));
        }
    }

    private static float widthIn(String font, float size) {
        // Builds the reference width of "Abc" in the given asset font and size, to compare with
        // the app's paint.
        Paint paint = new Paint();
        paint.setTypeface(Typeface.createFromAsset(AppDriver.app().getAssets(), font));
        paint.setTextSize(size);
        return paint.measureText("Abc");
    }

    private static Bitmap drawn(View view) {
        // Renders the view at its laid-out size into an ARGB_8888 bitmap, so the view must already
        // have a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour of the first fully opaque pixel of the text's topmost and bottommost ink rows. */
    private int[] ink() {
        // For each row, the scan stops at the first fully opaque pixel. top keeps the first such
        // pixel found, and bottom is overwritten until the last inked row. The 0 sentinel is safe
        // because an opaque pixel has alpha 0xFF and so is never 0.
        Bitmap bitmap = drawn(text);
        int top = 0;
        int bottom = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    top = top == 0 ? bitmap.getPixel(x, y) : top;
                    bottom = bitmap.getPixel(x, y);
                    break;
                }
            }
        }
        return new int[]{top, bottom};
    }

    private void assertInk(int top, int bottom) {
        int[] ink = ink();
        assertNear(top, ink[0]);
        assertNear(bottom, ink[1]);
    }

    private static void assertNear(int expected, int actual) {
        // Takes the largest per-channel difference and ignores alpha. For example, #B71C1C against
        // #B0201A differs by 7, 4 and 2, so 7 passes the limit of 12.
        int difference = Math.max(Math.abs(Color.red(expected) - Color.red(actual)),
                Math.max(Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
        assertTrue(String.format("expected #%08X, got #%08X", expected, actual), difference <= 12);
    }

    /** Whether a slot image shows its selected state, a thick dark ring. */
    private static boolean ringed(ImageView slot) {
        // Samples the pixel 3 in from the left edge at mid-height; all channels below 0x40 counts
        // as the dark ring.
        int edge = drawn(slot).getPixel(3, slot.getHeight() / 2);
        return Color.red(edge) < 0x40 && Color.green(edge) < 0x40 && Color.blue(edge) < 0x40;
    }

    private static int count(Bitmap bitmap, int colour) {
        // Counts only exact matches, alpha included, so blended edge pixels are not counted.
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                found += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return found;
    }
}
