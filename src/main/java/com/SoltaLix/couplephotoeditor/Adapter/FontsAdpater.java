/*
 * Inflates each row from row_item_font and shows the same sample text in it, rendered with the
 * typeface loaded from the asset path at that position. Taps on the row or on its text both go to
 * MyViewHolder.onClick. It reports the holder's adapter position to the listener set with
 * setClickListener, if one is set.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter showing a sample text in each asset font path, with click positions
 * forwarded to an optional listener.
 */
public class FontsAdpater extends RecyclerView.Adapter<FontsAdpater.MyViewHolder> {

    private static final String SAMPLE_TEXT = "Abc";

    private FontItemClickListener clickListener;

    public interface FontItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtFont;

        public MyViewHolder(View view) {
            super(view);
            txtFont = view.findViewById(R.id.txtFont);
            view.setTag(view);
            view.setOnClickListener(this);
            // Listening on both the row and the text view means a tap anywhere in the row reaches
            // the listener.
            txtFont.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (FontsAdpater.this.clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed, and that value is passed on unchanged.
                FontsAdpater.this.clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    private List<String> fontList = new ArrayList<>();
    private Activity mActivity;

    public FontsAdpater(Activity activity, ArrayList<String> fontList) {
        mActivity = activity;
        // The caller's list is kept, not copied, so later changes to it need a notify call on this
        // adapter to be shown.
        this.fontList = fontList;
    }

    public void setClickListener(FontItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_font, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.txtFont.setText(SAMPLE_TEXT);
        // Each entry is an asset path such as "fonts/arial.ttf"; a missing font throws during
        // binding and is not caught.
        myViewHolder.txtFont.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), fontList.get(position)));
    }

    public int getItemCount() {
        return fontList.size();
    }
}
