/*
 * Bitmap helpers around a lazily created shared instance. getCompressedBitmap decodes a file at
 * reduced size, fits it into a 480 dp square box, applies EXIF rotation and returns a
 * JPEG-recompressed copy, using calculateInSampleSize to choose how coarsely to decode. dp2Px
 * converts using the system display density read once at class load, and createImage makes a plain
 * colored square.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    public static ImageUtils mInstant;

    public static ImageUtils getInstant() {
        if (mInstant == null) {
            mInstant = new ImageUtils();
        }
        return mInstant;
    }

    public static int dp2Px(int dp) {
        // Example: with density 2.0, dp2Px(480) = round(960.0) = 960 pixels.
        return Math.round(dp * DENSITY);
    }

    /**
     * Decodes an image scaled to fit within 480x480 dp, keeping aspect ratio, corrected for EXIF
     * rotation, then round-tripped through JPEG at quality 85; null when the file is no readable
     * image.
     */
    public Bitmap getCompressedBitmap(Activity mActivity, String imagePath) {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceHeight = metrics.heightPixels;
        float maxHeight = dp2Px(480);
        float maxWidth = dp2Px(480);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions; decodeFile returns null, and out sizes are -1 when
        // the file cannot be read, which gives a null result.
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imagePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        if (actualHeight <= 0 || actualWidth <= 0) {
            return null;
        }
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // This block only shrinks, never enlarges. Example at density 2 (box 960x960): a 4000x3000
        // image has ratio 1.33 > 1, so scale = 960/4000 = 0.24, giving 960x720. A square oversize
        // image takes the else branch straight to 960x960.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (actualWidth * imgRatio);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (actualHeight * imgRatio);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
        // For the 4000x3000 example with target 960x720, both ratios round to 4, so a 1000x750
        // bitmap is decoded.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16384];
        try {
            scaledBitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception2) {
            exception2.printStackTrace();
        }
        // After the full decode, outWidth and outHeight hold the decoded size, so these ratios map
        // the decoded bitmap onto the target; in the example, 960/1000 = 0.96 on both axes. This
        // also absorbs any rounding of the sample size by the decoder.
        float ratioX = (float) actualWidth / options.outWidth;
        float ratioY = (float) actualHeight / options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(bmp);
        canvas.setMatrix(scaleMatrix);
        // The source is drawn centered on the target and the matrix scales it about that center,
        // so it fills the target exactly.
        canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            Matrix matrix = new Matrix();
            // Other orientations leave the matrix as identity.
            int orientationType = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            if (orientationType == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientationType == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientationType == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            // createBitmap with the rotation matrix swaps width and height for 90 and 270 degrees;
            // an IOException while reading EXIF leaves the image unrotated.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG round trip at quality 85 drops any alpha, and the result is a bitmap decoded
        // from the compressed bytes rather than the drawn canvas.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        byte[] byteArray = out.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the decoded
     * pixel count (total / sample²) is at most twice the requested count, and returns 1 when the
     * image already fits. Example: for 4000x3000 to 960x720, 12,000,000 / 16 = 750,000 ≤
     * 1,382,400, so 4 stands.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    public Bitmap createImage(int color) {
        // The size is a fixed 320x320 pixels, not dp.
        Bitmap bg = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0.0f, 0.0f, 320.0f, 320.0f, paint);
        return bg;
    }
}
