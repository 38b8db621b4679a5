/*
 * Tests four custom views under Robolectric by measuring them or drawing them off-screen and
 * checking sizes or pixel values. Two helpers build the inputs: solid makes a single-colour
 * bitmap, and touch sends one MotionEvent through dispatchTouchEvent. Each test builds its own
 * view from the AppDriver context, so no test relies on another's state.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.Views.EraserView;
import com.SoltaLix.couplephotoeditor.Views.FontTextView;
import com.SoltaLix.couplephotoeditor.Views.ImageLoader2;
import com.SoltaLix.couplephotoeditor.Views.SquareLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The views no screen uses yet: the eraser, the rounded image, the square layout, the font text. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * The 200 x 200 size matches the eraser view's bounds and the edge coordinates the
     * rounded-image test checks.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void eraserStrokeClearsThePixelsUnderIt() {
        Bitmap photo = solid(Color.RED);
        EraserView eraser = new EraserView(AppDriver.app(), photo, 200, 200);
        // Laying out first gives the view its 200 x 200 bounds before any touch or draw reaches
        // it.
        eraser.layout(0, 0, 200, 200);
        touch(eraser, MotionEvent.ACTION_DOWN, 20, 100);
        touch(eraser, MotionEvent.ACTION_MOVE, 100, 100);
        touch(eraser, MotionEvent.ACTION_UP, 180, 100);
        // Drawing into a fresh transparent bitmap makes erased areas read as alpha 0, not as some
        // colour underneath.
        Bitmap shown = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        eraser.draw(new Canvas(shown));
        // The stroke is 50 px wide along y = 100; the rest of the photo stays, and the photo
        // itself is not changed.
        assertEquals(0, Color.alpha(shown.getPixel(100, 100)));
        // (180, 120) is the stroke's end point shifted 20 px off the line, inside the 25 px
        // half-width.
        assertEquals(0, Color.alpha(shown.getPixel(180, 120)));
        // y = 20 and y = 180 are each 80 px from the stroke, well outside it.
        assertEquals(Color.RED, shown.getPixel(100, 20));
        assertEquals(Color.RED, shown.getPixel(100, 180));
        assertEquals(Color.RED, photo.getPixel(100, 100));
    }

    @Test
    public void roundedImageHasTransparentCorners() {
        ImageView image = new ImageView(AppDriver.app());
        ImageLoader2.builder(AppDriver.app()).setRadius(40).load(solid(Color.BLUE)).into(image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // (5, 5) is about 49.5 px from the corner circle's centre at (40, 40), so it falls outside
        // the 40 px arc.
        for (int[] corner : new int[][] {{0, 0}, {199, 0}, {0, 199}, {199, 199}, {5, 5}}) {
            assertEquals(0, Color.alpha(shown.getPixel(corner[0], corner[1])));
        }
        assertEquals(Color.BLUE, shown.getPixel(100, 100));
        // Edge midpoints lie away from every arc, so the rounding must remove only the corners.
        assertEquals(Color.BLUE, shown.getPixel(0, 100));
        assertEquals(Color.BLUE, shown.getPixel(100, 199));
    }

    @Test
    public void squareLayoutTakesTheSmallerSideForBoth() {
        SquareLayout square = new SquareLayout(AppDriver.app());
        // First case: the smaller side is 200. Second case: 150 wins even though the height is
        // EXACTLY 400.
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(200, square.getMeasuredWidth());
        assertEquals(200, square.getMeasuredHeight());
        square.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(150, square.getMeasuredWidth());
        assertEquals(150, square.getMeasuredHeight());
    }

    @Test
    public void fontTextViewDrawsInRobotoLight() {
        String sample = "Couple Photo Editor";
        TextView robotoLight = new TextView(AppDriver.app());
        // This reference view loads the asset typeface directly, giving the width FontTextView
        // must match.
        robotoLight.setTypeface(Typeface.createFromAsset(AppDriver.app().getAssets(), "RobotoLight.ttf"));
        TextView plain = new TextView(AppDriver.app());
        FontTextView font = new FontTextView(AppDriver.app());
        float width = font.getPaint().measureText(sample);
        assertEquals(robotoLight.getPaint().measureText(sample), width, 0.01f);
        // The default font must differ by more than 0.5 px, so the match on the previous line
        // cannot be by chance.
        assertNotEquals(plain.getPaint().measureText(sample), width, 0.5f);
    }
}
