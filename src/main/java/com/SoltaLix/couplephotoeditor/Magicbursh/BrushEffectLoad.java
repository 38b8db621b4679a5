/*
 * Stamps a sprite-sheet brush onto a canvas. init loads a PNG from assets, cuts it into row ×
 * column tiles and prepares a SCREEN-blended paint. oncanvas then draws one tile, tinted,
 * optionally rotated and scaled, at a given point. The setters for path, row, column, alpha,
 * sizeRatio and rotate must be called before init, because init reads them to slice and size the
 * tiles. oncanvas draws nothing until init has succeeded, and each call clears and redraws one
 * shared scratch bitmap.
 */
package com.SoltaLix.couplephotoeditor.Magicbursh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BrushEffectLoad {

    /**
     * row * column sets the size of the tile array and the range of frame indexes that
     * GetRandomEffect picks from.
     */
    private int row = 1;
    private int column = 1;
    /**
     * Holds the paint alpha, from 0 to 255. A value of 0 also skips the colour tint in oncanvas.
     */
    private int alpha = 120;
    /**
     * Sets the stamp width as a fraction of the screen width. For example, 0.15 on a 1080-pixel
     * screen gives 162.
     */
    private float sizeRatio = 0.15F;
    private String path;
    private boolean rotate = false;

    /**
     * Set by init: tileWidth is one tile's width in pixels, baseSize is the target stamp width in
     * screen pixels, and deviceWidth is the screen width used to rescale for other canvas sizes.
     */
    private float tileWidth;
    private float baseSize;
    private int deviceWidth;

    protected Context context;


    /**
     * Holds a scratch bitmap the size of one tile, which is cleared and redrawn on every oncanvas
     * call.
     */
    private Bitmap bitmap;
    /**
     * Stores the tiles in row-major order: index = rowIndex * column + columnIndex.
     */
    private Bitmap[] bitmaps;
    private Paint paint;

    private BrushEffectFromResource brushEffectFromResource;

    public enum BrushEffectFromResource{
        RES,ASSERT,FILTERED,ONLINE,CACHE
    }

    /**
     * Frees every tile and the scratch bitmap. Afterwards, bitmap is either null or already
     * recycled, so oncanvas skips drawing until init runs again.
     */
    public void recycleBitmaps() {
        if (this.bitmaps != null) {
            for (Bitmap recycle : this.bitmaps) {
                if (!(recycle == null || recycle.isRecycled())) {
                    recycle.recycle();
                }
            }
        }
        this.bitmaps = null;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }


    // Splits the asset image into row x column tiles and prepares the blend paint
    public void init(Context context){
        // Reloading the brush first releases the bitmaps made by the previous init.
        this.recycleBitmaps();
        this.paint = new Paint();
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        if (this.alpha != 0) {
            this.paint.setAlpha(this.alpha);
        }
        int i;
        // The array is allocated before the asset is loaded, so if loading fails it stays filled
        // with nulls.
        this.bitmaps = new Bitmap[(this.row * this.column)];
        Bitmap assetBitmap = GetBimapFromAsset(context,this.path);
        if(!(assetBitmap == null || assetBitmap.isRecycled())){
            // Integer division drops leftover pixels. For example, a sheet 501 pixels wide with 2
            // columns gives tiles 250 wide, and the last pixel column is not used.
            int width = assetBitmap.getWidth() / this.column;
            int height = assetBitmap.getHeight() / this.row;
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int i2 = 0;
            // i carries the running tile index across rows, while i2 also serves as the column
            // counter. With a 2 × 2 grid, the first row fills indexes 0 and 1, then i2 is set to 2
            // so the second row fills 2 and 3.
            for (int i3 = 0; i3 < this.row; i3++) {
               i = i2;
                for (i2 = 0; i2 < this.column; i2++) {
                    this.bitmaps[i] = Bitmap.createBitmap(assetBitmap, i2 * width, i3 * height, width, height);
                    i++;
                }
                i2 = i;
            }
            // The stamp size is fixed relative to the screen when init runs, not to the canvas
            // being drawn on.
            int screenWidth = GetDeviceWidth.GetDeviceWidth(context);
            this.deviceWidth = screenWidth;
            this.baseSize = screenWidth * this.sizeRatio;
            this.tileWidth = width;
            return;
        }
       // Reached only when the asset could not be opened or decoded. The scratch bitmap stays null
       // or recycled, so nothing is drawn.
       Log.e("bitmap","null");
    }


    /**
     * Draws tile number frame centred near (x, y). If frame is beyond the tile count, the tile is
     * missing or the brush is not initialised, nothing is drawn.
     */
    public void oncanvas(Canvas canvas,float x,float y, int color, int frame, int angle, int flip) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            Canvas tileCanvas = new Canvas(this.bitmap);
            // Clearing first stops the previous stamp from showing through the reused scratch
            // bitmap.
            tileCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if(this.bitmaps != null && this.bitmaps.length > frame && this.bitmaps[frame] != null && !this.bitmaps[frame].isRecycled()){
                tileCanvas.drawBitmap(this.bitmaps[frame], 0.0f, 0.0f, null);
                if(this.alpha != 0){
                    // MULTIPLY tints the tile's pixels by color. The final draw then blends the
                    // tile onto the canvas with SCREEN at the paint's alpha.
                    tileCanvas.drawColor(color, PorterDuff.Mode.MULTIPLY);
                }
                Matrix matrix = new Matrix();
                if(this.rotate){
                    // GetRandomEffect gives angles from 0 to 44. When flip is 0, this shifts them
                    // to 315–359, which tilts the stamp the other way.
                    if(flip == 0){
                        angle += 315;
                    }
                    // The rotation is about the tile's top-left corner and is applied before
                    // scaling and translation.
                    matrix.postRotate(angle);
                }
                // Keeps the stamp the same fraction of the canvas width. For example, deviceWidth
                // 1080 and sizeRatio 0.15 give baseSize 162. On a canvas 2160 wide that becomes
                // 324, and with tiles 250 wide the scale is 1.296.
                float scale = ((float) canvas.getWidth() / this.deviceWidth * this.baseSize) / this.tileWidth;
                matrix.postScale(scale, scale);
                // Subtracts half the scaled, unrotated tile size from (x, y), so the unrotated
                // stamp is centred on the touch point.
                matrix.postTranslate(x - (scale * this.bitmap.getWidth()) / 2.0f, y - (scale * this.bitmap.getHeight()) / 2.0f);
                canvas.drawBitmap(this.bitmap, matrix, this.paint);
            }
        }
    }





    public void setcontext(Context context) {
        this.context = context;
    }

    public void setFromResource(BrushEffectFromResource brushEffectFromResource) {
        this.brushEffectFromResource = brushEffectFromResource;
    }

    public int GetRow() {
        return row;
    }

    public void setrow(int row) {
        this.row = row;
    }

    public int GetColumn() {
        return this.column;
    }

    public void setcolumn(int column) {
        this.column = column;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
    }

    public void setalpha(int alpha) {
        this.alpha = alpha;
    }



    /**
     * Returns null when the asset cannot be opened, and decodeStream also returns null for data it
     * cannot decode. If closing the stream fails, the error is logged but the decoded bitmap is
     * still returned.
     */
    public static Bitmap GetBimapFromAsset(Context context,String path){
        InputStream open;
        try {
            open = context.getResources().getAssets().open(path);
            Bitmap decodeStream = BitmapFactory.decodeStream(open);
            try {
                open.close();
                return decodeStream;
            } catch (IOException e) {
                e.printStackTrace();
                return decodeStream;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }


}
