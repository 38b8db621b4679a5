/*
 * Fits the current drawable into the padded content area through an image matrix, and rebuilds
 * that fit whenever the image or the view size changes. A ScaleGestureDetector drives zoomBy,
 * which scales the matrix about the pinch focus, while onTouchEvent pans with the tracked pointer.
 * Both pass through keepInView, which uses correction on each axis to centre or clamp the mapped
 * image. mZoom is measured relative to the fitted scale, so 1 means fitted.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view and can be zoomed with a pinch, from 1x (fitted) up to
 * 4x around the fingers' focus point; a zoomed image can be moved with one finger and is kept
 * covering the view where it is large enough to.
 */
@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    /**
     * The fit scale set by resetZoom; zoom is applied on top of it in the matrix.
     */
    private float mBaseScale = 1f;
    private float mZoom = 1f;
    private float mLastX;
    private float mLastY;
    /**
     * -1 means no finger is being tracked.
     */
    private int mActivePointerId = -1;
    private final float[] mValues = new float[9];

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector reports view coordinates, while the matrix works inside the
                // padding, so the padding is subtracted.
                zoomBy(detector.getScaleFactor(), detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                return true;
            }
        });
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the image, so any zoom and pan are lost.
        resetZoom();
    }

    /**
     * Fits the whole image in the view, centred, at zoom 1.
     */
    private void resetZoom() {
        // The ImageView constructor may set an image before this class's fields exist.
        if (mMatrix == null) {
            return;
        }
        mZoom = 1f;
        mMatrix.reset();
        Drawable drawable = getDrawable();
        float vw = getContentWidth();
        float vh = getContentHeight();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && vw > 0 && vh > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // For a 1000x500 content area and a 2000x2000 image, min(0.5, 0.25) = 0.25 gives a
            // 500x500 image, shifted 250 right to centre it.
            mBaseScale = Math.min(vw / dw, vh / dh);
            mMatrix.setScale(mBaseScale, mBaseScale);
            mMatrix.postTranslate((vw - dw * mBaseScale) / 2f, (vh - dh * mBaseScale) / 2f);
        }
        // With no usable image or size yet, the reset identity matrix is applied.
        setImageMatrix(mMatrix);
    }

    private float getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Multiplies the zoom by factor around (fx, fy), in content coordinates, keeping it within
     * 1x..4x.
     */
    private void zoomBy(float factor, float fx, float fy) {
        if (getDrawable() == null) {
            return;
        }
        // The product is clamped and the factor is recomputed from it: at zoom 3.5, a factor of
        // 1.5 gives 5.25, which is clamped to 4, so the matrix scales by 4/3.5, about 1.14.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        factor = newZoom / mZoom;
        mZoom = newZoom;
        mMatrix.postScale(factor, factor, fx, fy);
        keepInView();
        setImageMatrix(mMatrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise stops it
     * leaving a gap at either edge.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        mMatrix.postTranslate(correction(rect.left, rect.right, getContentWidth()),
                correction(rect.top, rect.bottom, getContentHeight()));
    }

    /**
     * Returns the shift for one axis. Spanning 100..700 in 1000, the image is centred: (1000 -
     * 600) / 2 - 100 = 100. Spanning 50..2050, it removes the gap at the start: -50. Spanning
     * -1500..500, it closes the gap at the end: +500.
     */
    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can track a pinch whatever the switch below
        // does.
        mScaleDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                // A zoomed image keeps the finger, so a pager around it does not page instead.
                if (parent != null && mZoom > 1f) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            // A second finger keeps the parent from intercepting at any zoom, so a pinch at zoom 1
            // is not taken by the parent.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Panning pauses during a pinch and is off at zoom 1, where the image already
                // fits.
                if (!mScaleDetector.isInProgress() && mZoom > 1f) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepInView();
                    setImageMatrix(mMatrix);
                }
                // The last point is updated even when not panning, so a pan that starts after a
                // pinch does not jump.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == mActivePointerId) {
                    // If index 0 lifted, tracking moves to index 1, otherwise to index 0, starting
                    // from that finger's current point.
                    int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view receives the whole gesture after its down.
        return true;
    }
}
