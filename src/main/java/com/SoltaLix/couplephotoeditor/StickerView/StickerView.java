package com.SoltaLix.couplephotoeditor.StickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the photo: a bitmap drawn centred in the view (scaled down to fit when it is
 * larger) that the finger can drag. While in edit it shows a frame and a delete control, a red
 * circle with a white X centred on the bitmap's top-left corner. Touches that miss the bitmap and
 * the delete control are not taken, so they reach the views beneath.
 */
public class StickerView extends View {

    /**
     * Told when the delete control is tapped and when a sticker not in edit is touched.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * MODE_NONE means the current gesture was not taken; the others mean it was.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_DELETE = 2;

    private Bitmap mBitmap;
    private boolean mInEdit;
    private OperationListener mOperationListener;

    // Where the bitmap is drawn: centred in the view, then moved by the drag offset.
    private final RectF mBitmapRect = new RectF();
    private float mOffsetX;
    private float mOffsetY;

    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;
    /**
     * Meaningful only while in MODE_DRAG.
     */
    private int mActivePointerId;

    private final float mDeleteRadius;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFrameOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeleteFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeleteCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 20 dp, so 60 pixels on a density-3 screen.
        mDeleteRadius = 20 * density;

        mFrameOuterPaint.setStyle(Paint.Style.STROKE);
        mFrameOuterPaint.setStrokeWidth(3 * density);
        // A wider dark stroke under the thinner white one keeps the frame visible on light and
        // dark photos.
        mFrameOuterPaint.setColor(Color.argb(120, 0, 0, 0));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(1.5f * density);
        mFramePaint.setColor(Color.WHITE);

        mDeleteFillPaint.setStyle(Paint.Style.FILL);
        mDeleteFillPaint.setColor(Color.rgb(229, 57, 53));
        mDeleteCrossPaint.setStyle(Paint.Style.STROKE);
        mDeleteCrossPaint.setStrokeWidth(2.5f * density);
        mDeleteCrossPaint.setStrokeCap(Paint.Cap.ROUND);
        mDeleteCrossPaint.setColor(Color.WHITE);
    }

    /**
     * Shows the bitmap centred in the view, dropping any earlier drag.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A new bitmap starts centred, with no drag offset.
        mOffsetX = 0;
        mOffsetY = 0;
        updateBitmapRect();
        invalidate();
    }

    /**
     * Shows or hides the frame and the delete control; the delete control only works in edit.
     */
    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size recentres the bitmap and keeps the drag offset.
        updateBitmapRect();
    }

    /**
     * The bitmap keeps its pixel size unless it is larger than the view, then it is scaled down,
     * keeping its proportions, to fit; the rectangle is centred and moved by the drag offset.
     */
    private void updateBitmapRect() {
        if (mBitmap == null) {
            mBitmapRect.setEmpty();
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        int w = getWidth();
        int h = getHeight();
        float scale = 1f;
        // Before layout the size is 0 and the bitmap keeps its pixel size; the rectangle is redone
        // on resize and on each draw.
        if (w > 0 && h > 0) {
            // Capped at 1, so small bitmaps are never enlarged: 800x400 in a 600x600 view gives
            // min(1, 0.75, 1.5) = 0.75, drawn 600x300 with top (600 - 300) / 2 = 150.
            scale = Math.min(1f, Math.min(w / bw, h / bh));
        }
        float left = (w - bw * scale) / 2f + mOffsetX;
        float top = (h - bh * scale) / 2f + mOffsetY;
        mBitmapRect.set(left, top, left + bw * scale, top + bh * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so nothing is drawn.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        updateBitmapRect();
        canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
        if (mInEdit) {
            // Dark stroke first, so the white one lies on top.
            canvas.drawRect(mBitmapRect, mFrameOuterPaint);
            canvas.drawRect(mBitmapRect, mFramePaint);
            float cx = mBitmapRect.left;
            float cy = mBitmapRect.top;
            // The X arms reach 0.42 of the radius, 8.4 dp, from the centre each way.
            float arm = mDeleteRadius * 0.42f;
            canvas.drawCircle(cx, cy, mDeleteRadius, mDeleteFillPaint);
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mDeleteCrossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mDeleteCrossPaint);
        }
    }

    private boolean isInDeleteControl(float x, float y) {
        if (!mInEdit || mBitmap == null) {
            return false;
        }
        // A circle around the top-left corner, so its part outside the bitmap still counts.
        float dx = x - mBitmapRect.left;
        float dy = y - mBitmapRect.top;
        return dx * dx + dy * dy <= mDeleteRadius * mDeleteRadius;
    }

    /**
     * Down on the delete control (in edit) arms it and the up inside it deletes; down on the
     * bitmap starts a drag and, when not in edit, asks the listener to edit this sticker; any
     * other down is refused so the touch goes on to the views beneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with no mode left over from the last one.
                mMode = MODE_NONE;
                if (mBitmap == null) {
                    // Returning false on down means no further events of this gesture come here.
                    return false;
                }
                updateBitmapRect();
                // Tested before the bitmap, so the corner where both overlap deletes rather than
                // drags.
                if (isInDeleteControl(x, y)) {
                    mMode = MODE_DELETE;
                    return true;
                }
                if (!mBitmapRect.contains(x, y)) {
                    return false;
                }
                mMode = MODE_DRAG;
                mActivePointerId = event.getPointerId(0);
                mLastX = x;
                mLastY = y;
                if (!mInEdit && mOperationListener != null) {
                    // This view never enters edit on its own; mInEdit changes only through
                    // setInEdit.
                    mOperationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    int index = event.findPointerIndex(mActivePointerId);
                    if (index < 0) {
                        // If the tracked finger is no longer found, the first pointer carries the
                        // drag.
                        index = 0;
                    }
                    mOffsetX += event.getX(index) - mLastX;
                    mOffsetY += event.getY(index) - mLastY;
                    mLastX = event.getX(index);
                    mLastY = event.getY(index);
                    updateBitmapRect();
                    invalidate();
                }
                return mMode != MODE_NONE;
            case MotionEvent.ACTION_POINTER_UP:
                // When the dragging finger lifts, another finger still down carries on the drag
                // from where it is, so the sticker does not jump.
                if (mMode == MODE_DRAG && event.getPointerId(event.getActionIndex()) == mActivePointerId) {
                    int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                return mMode != MODE_NONE;
            case MotionEvent.ACTION_UP:
                boolean taken = mMode != MODE_NONE;
                // The delete fires only when the finger lifts still inside the control, so sliding
                // off it cancels.
                if (mMode == MODE_DELETE && isInDeleteControl(x, y) && mOperationListener != null) {
                    mMode = MODE_NONE;
                    mOperationListener.onDeleteClick();
                }
                mMode = MODE_NONE;
                return taken;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                // Returns true even when the gesture was never taken.
                return true;
            default:
                return mMode != MODE_NONE;
        }
    }
}
