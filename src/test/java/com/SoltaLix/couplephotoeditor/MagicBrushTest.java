/*
 * Tests the magic brush set by stamping frames onto opaque black canvases and measuring the box of
 * pixels that are not black. Each brush comes from the LoadBrush instance by index and is given
 * init before it is stamped. A second test samples GetRandomEffect 400 times to check the range of
 * each field it picks.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.SoltaLix.couplephotoeditor.Magicbursh.BrushEffectLoad;
import com.SoltaLix.couplephotoeditor.Magicbursh.GetRandomEffect;
import com.SoltaLix.couplephotoeditor.Magicbursh.LoadBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The magic brush: its 27 brushes, each cut into a 2 x 2 grid of frames stamped around a point. */
@RunWith(RobolectricTestRunner.class)
public class MagicBrushTest {

    /** Stamps one frame of the brush, unturned, on a 640 x 640 black canvas. */
    private static Bitmap stamp(BrushEffectLoad brush, int frame, int color) {
        Bitmap canvasBitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.BLACK);
        // The stamp is centred on (200, 300).
        brush.oncanvas(canvas, 200, 300, color, frame, 0, 1);
        return canvasBitmap;
    }

    /** The bounds of the pixels the stamp painted, or an empty rectangle. */
    private static Rect paintedBounds(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        Rect bounds = new Rect();
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is masked off, so any pixel whose colour is not black counts, and the
            // canvas was filled opaque black first.
            if ((pixels[i] & 0xFFFFFF) != 0) {
                // Each painted pixel widens the box by its 1 x 1 cell; if nothing is painted, the
                // Rect stays empty.
                bounds.union(i % width, i / width, i % width + 1, i / width + 1);
            }
        }
        return bounds;
    }

    @Test
    public void everyBrushStampsOneFrameCentredOnThePoint() {
        LoadBrush brushes = LoadBrush.loadBrushInstance(AppDriver.app());
        for (int index = 0; index < 27; index++) {
            BrushEffectLoad brush = brushes.loadBrushInstance(index);
            brush.init(AppDriver.app());
            for (int frame = 0; frame < 4; frame++) {
                // The 64 px frame is scaled by 640 * 0.15 / 64 to 96 px: one shape centred on
                // (200, 300), inside the 96 px square around it.
                Rect shape = paintedBounds(stamp(brush, frame, Color.WHITE));
                String which = "brush " + (index + 1) + " frame " + frame + ": " + shape;
                // 152 to 248 and 252 to 348 are 200 ± 48 and 300 ± 48, the 96 px square.
                assertTrue(which, new Rect(152, 252, 248, 348).contains(shape));
                // Each side must be over half the square, so a stamp cannot pass by painting only
                // a speck.
                assertTrue(which, shape.width() > 48 && shape.height() > 48);
                assertTrue(which, Math.abs(shape.centerX() - 200) < 8 && Math.abs(shape.centerY() - 300) < 8);
            }
            // Frames past the 2 x 2 grid draw nothing.
            assertTrue(paintedBounds(stamp(brush, 4, Color.WHITE)).isEmpty());
        }
        try {
            // Index 27 is past the last brush and must throw IndexOutOfBoundsException.
            brushes.loadBrushInstance(27);
            fail("a 28th brush");
        } catch (IndexOutOfBoundsException expected) {
        }
        // The colour tints the shape (multiplied in): blue keeps only the brush's blue.
        BrushEffectLoad first = brushes.loadBrushInstance(0);
        int white = stamp(first, 0, Color.WHITE).getPixel(200, 300);
        int blue = stamp(first, 0, Color.BLUE).getPixel(200, 300);
        // Multiplying by blue zeroes red and green and leaves the blue channel the same as under
        // white.
        assertTrue(Color.red(white) > 0 && Color.red(blue) == 0 && Color.green(blue) == 0);
        assertEquals(Color.blue(white), Color.blue(blue));
    }

    @Test
    public void randomEffectPicksFrameAngleFlipAndColourInRange() {
        BrushEffectLoad brush = LoadBrush.loadBrushInstance(AppDriver.app()).loadBrushInstance(3);
        Set<Integer> frames = new HashSet<>();
        Set<Integer> colors = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            // The effect keeps the given point as it is and picks the other fields at random.
            GetRandomEffect effect = new GetRandomEffect(10, 20, brush);
            assertTrue(effect.frameIndex >= 0 && effect.frameIndex < 4);
            assertTrue(effect.angle >= 0 && effect.angle < 45);
            assertTrue(effect.flip == 0 || effect.flip == 1);
            assertEquals(0xFF, Color.alpha(effect.color));
            assertTrue(effect.x == 10 && effect.y == 20);
            frames.add(effect.frameIndex);
            colors.add(effect.color);
        }
        // In 400 draws, all four frames must turn up, and the colour must vary at least once.
        assertEquals(4, frames.size());
        assertTrue(colors.size() > 1);
    }
}
