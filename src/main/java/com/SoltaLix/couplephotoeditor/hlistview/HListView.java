package com.SoltaLix.couplephotoeditor.hlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Horizontal list of a ListAdapter's items: one child view per item, in order, rebuilt whenever
 * the adapter reports that its data changed. A tap on an enabled item goes to the
 * OnItemClickListener with the item's position and id.
 */
public class HListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Unregistering needs the very object that was registered, so one final observer is shared by
     * both calls.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };
    // View type of each current child, so a child is only handed back to getView as the
    // convertView of an item of the same type.
    private final ArrayList<Integer> mItemTypes = new ArrayList<Integer>();

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the adapter's items and follows its changes; null empties the list.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Leave the old adapter first, so its changes stop rebuilding this list. This also keeps
        // the same adapter, set twice, from being registered twice.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // Drop the old children and their types here, so none is passed as a convertView to the
        // new adapter, whose view types may mean other things.
        mItemsLayout.removeAllViews();
        mItemTypes.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        rebuildItems();
    }

    /**
     * Recreates one child per adapter item in order. An old child is offered back only at its own
     * position and only if its type still matches: old types [0, 1] and new [0, 0, 1] reuse
     * position 0 and pass null at positions 1 and 2.
     */
    private void rebuildItems() {
        int oldCount = mItemsLayout.getChildCount();
        // Copy the children out first; removeAllViews below detaches them.
        View[] oldViews = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldViews[i] = mItemsLayout.getChildAt(i);
        }
        // Copy the types too, because mItemTypes is cleared below while they are still needed.
        ArrayList<Integer> oldTypes = new ArrayList<Integer>(mItemTypes);
        mItemsLayout.removeAllViews();
        mItemTypes.clear();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            View convertView = null;
            // get returns an Integer, but comparing it with the int type unboxes it, so values are
            // compared, not references. IGNORE_ITEM_VIEW_TYPE items are never handed a view.
            if (position < oldCount && type != Adapter.IGNORE_ITEM_VIEW_TYPE
                    && oldTypes.get(position) == type) {
                convertView = oldViews[position];
            }
            View child = mAdapter.getView(position, convertView, mItemsLayout);
            // addView fails on a view that already has a parent, so a view returned still attached
            // elsewhere is detached first.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            // Each rebuild sets a fresh listener, so the stored position always equals the child's
            // current index.
            child.setOnClickListener(new ItemClickListener(position));
            mItemsLayout.addView(child);
            // Keeps mItemTypes parallel to the children: entry i is the type of child i.
            mItemTypes.add(type);
        }
    }

    /** Sends a tap on one child to performItemClick with the child's position. */
    private class ItemClickListener implements View.OnClickListener {
        private final int mPosition;

        ItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // A listener can fire after the data shrank or the adapter was removed and before a
            // rebuild, so its position is checked against the adapter as it is now. Disabled items
            // report nothing.
            if (mAdapter == null || mPosition >= mAdapter.getCount()
                    || !mAdapter.isEnabled(mPosition)) {
                return;
            }
            performItemClick(v, mPosition, mAdapter.getItemId(mPosition));
        }
    }
}
