package com.SoltaLix.couplephotoeditor.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Base of a horizontally scrolling list whose items come from an Adapter. The item views live in
 * one horizontal LinearLayout, the only child of this scroll view, and a tap on an item is
 * reported to the OnItemClickListener with this view as the parent.
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

    /**
     * Told when an item of the list is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /** Holds the item views side by side; the scroll view scrolls it. */
    protected final LinearLayout mItemsLayout;
    /**
     * Null until set; while null, performItemClick reports every tap as not handled.
     */
    private OnItemClickListener mOnItemClickListener;

    public AdapterView(Context context) {
        this(context, null);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes only one direct child, so every item goes into mItemsLayout.
        // Wrapping its width lets the row grow wider than this view, which is what makes it
        // scroll.
        addView(mItemsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Reports a tap on the item at position to the listener. Returns false when no listener is
     * set.
     */
    public boolean performItemClick(View view, int position, long id) {
        // With no listener the tap is not handled: no click sound is played and false tells the
        // caller so.
        if (mOnItemClickListener == null) {
            return false;
        }
        // The sound plays before the listener runs, so it is heard even if the listener then
        // changes or leaves the screen.
        playSoundEffect(SoundEffectConstants.CLICK);
        mOnItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
