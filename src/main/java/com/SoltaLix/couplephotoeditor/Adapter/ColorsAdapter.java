/*
 * Shows one swatch per colour string in a RecyclerView, painting each row's ImageView background
 * with the parsed colour. Taps are reported, with their adapter position, to an optional listener.
 * The colour list comes from the constructor and is held by reference.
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

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {

	private ColorsItemClickListener clickListener;

	public interface ColorsItemClickListener {
		void onItemClick(View view, int position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView imageview;

		public MyViewHolder(View view) {
			super(view);
			// Both the row and its image forward clicks to the same handler, so a tap on either
			// reaches the listener.
			imageview = view.findViewById(R.id.imgColor);
			view.setTag(view);
			view.setOnClickListener(this);
			imageview.setOnClickListener(this);
		}

		public void onClick(View v) {
			// Clicks that arrive before a listener is set do nothing.
			if (ColorsAdapter.this.clickListener != null) {
				ColorsAdapter.this.clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	private List<String> albumList = new ArrayList();
	private Context mContext;

	public ColorsAdapter(Activity activity, ArrayList<String> albumList) {
		mContext = activity;
		this.albumList = albumList;
	}

	public void setClickListener(ColorsItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_color, viewGroup, false));
	}

	public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
		// opaque red. Any string it rejects throws IllegalArgumentException out of binding,
		// because nothing here catches it.
		myViewHolder.imageview.setBackgroundColor(Color.parseColor(albumList.get(position)));
	}

	public int getItemCount() {
		return albumList.size();
	}
}
