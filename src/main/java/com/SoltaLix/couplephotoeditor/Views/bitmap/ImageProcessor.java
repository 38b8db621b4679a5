package com.SoltaLix.couplephotoeditor.Views.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Makes a scaled ARGB_8888 copy of a bitmap whose corners are rounded; the area outside the
 * rounded rectangle is left transparent.
 */
public class ImageProcessor {

    /**
     * Returns a new options.width x options.height bitmap (the source size where a dimension is
     * zero or less) with corners of options.radius pixels. The source bitmap is not changed.
     */
    public static Bitmap process(Context context, Bitmap bitmap, ProcessOptions options) {
        int width = options.width > 0 ? options.width : bitmap.getWidth();
        int height = options.height > 0 ? options.height : bitmap.getHeight();
        // A negative radius is treated as 0, giving square corners.
        float radius = Math.max(0, options.radius);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // CLAMP repeats the edge pixels wherever the scaled source does not quite reach.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Maps the source onto the output, stretching when proportions differ: 400x200 into
        // 200x200 halves only the width.
        matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // Only the rounded rectangle is painted; a new ARGB_8888 bitmap starts transparent, so the
        // corners stay clear.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }
}
