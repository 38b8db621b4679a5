/*
 * Lists color swatches in a RecyclerView, one row_item_color cell per string, with each string
 * parsed as a color and painted as the cell's background. Taps on the cell or on its image go to a
 * single optional listener set through setClickListener. The listener receives the tapped view and
 * the holder's adapter position.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.MyViewHolder> {
    private List<String> albumList = new ArrayList();
    private ShadowItemClickListener clickListener;
    private Context mContext;

    public interface ShadowItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = view.findViewById(R.id.imgColor);
            view.setTag(view);
            view.setOnClickListener(this);
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Without a listener, taps are dropped. The position passed on can be
            // RecyclerView.NO_POSITION if the item was removed or the data changed before the next
            // layout.
            if (ShadowAdapter.this.clickListener != null) {
                ShadowAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public ShadowAdapter(Activity activity, ArrayList<String> arrayList) {
        this.mContext = activity;
        this.albumList = arrayList;
    }

    public void setClickListener(ShadowItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_color, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, so entries
        // must use forms such as "#RRGGBB".
        holder.imageview.setBackgroundColor(Color.parseColor(this.albumList.get(position)));
    }

    public int getItemCount() {
        return this.albumList.size();
    }
}
