package com.SoltaLix.couplephotoeditor.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Erases parts of a bitmap by drawing CLEAR strokes onto a copy of it and shows that copy.
 */
public class EraserView extends View implements View.OnTouchListener {
    
    private final PorterDuffXfermode screenMode;
    
    private final PorterDuffXfermode clearMode;

    Bitmap maskBitmap, sourceBitmap;

    Paint strokePaint;

    Canvas drawCanvas;
    int touchX, touchY;
    private Path currentPath;
    private ArrayList<Path> completedPaths;
    private ArrayList<Path> undonePaths;

    private float pointSize;

    public EraserView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        super(context);
        completedPaths = new ArrayList<Path>();
        undonePaths = new ArrayList<Path>();
        pointSize = 50;
        //Set view to be focusable and add touch event listener
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        //initialize transfer modes for masking
        this.screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        //Create initial mask bitmap
        maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //Create extra variables for draw operation
        this.sourceBitmap = bitmap;
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(maskBitmap);
        // The mask starts as a full copy of the source, and strokes then punch transparent holes
        // in it.
        drawCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        //SETUP INITIAL PAINT FOR MASK DRAW OPERATION
        strokePaint = new Paint();
        // With the CLEAR xfermode the paint color is ignored; stroke pixels become fully
        // transparent.
        strokePaint.setAlpha(0x00);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(clearMode);
        strokePaint.setAntiAlias(true);
        this.currentPath = new Path();
        // The first path is in the list before any touch, so completedPaths already holds one
        // entry at construction.
        completedPaths.add(currentPath);
    }

    public void resetCanvas() {
        // Redraws the source over the mask without clearing first; erased pixels get the source
        // back, but the path lists are untouched.
        drawCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        this.invalidate();
    }

    public float getPOINTSIZE() {
        return pointSize;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //get the coordinate of the touch point
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        // Width is read on every event, so a setPOINTSIZE call affects the next segment, even
        // mid-stroke.
        strokePaint.setStrokeWidth(pointSize);
        //handle the different user interaction
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //start a new path at the touch point
                currentPath.moveTo(touchX, touchY);
                // Each draw strokes the whole path so far, so a long stroke costs more on every
                // move event.
                drawCanvas.drawPath(currentPath, strokePaint);
                break;
            case MotionEvent.ACTION_UP:
                //finish the path line
                currentPath.lineTo(touchX, touchY);
                drawCanvas.drawPath(currentPath, strokePaint);
                completedPaths.add(currentPath);
                // A fresh path is needed so the next stroke does not join up with the finished
                // one.
                currentPath = new Path();
                break;
            case MotionEvent.ACTION_MOVE:
                //draw a line between the last point and the current point
                currentPath.lineTo(touchX, touchY);
                drawCanvas.drawPath(currentPath, strokePaint);
                break;
            default:
                // Returning false for other actions such as cancel leaves the current path open;
                // the next down event adds to it with moveTo.
                return false;
        }

        this.invalidate();
        return true;
    }

    /**
     * Setter for the eraser stroke width
     *
     * @param newPointSize
     */
    public void setPOINTSIZE(float newPointSize) {
        this.pointSize = newPointSize;
    }
}
