/*
 * Drives a RecyclerView of effect previews, each an image URI loaded into the row by the
 * ImageLoader. Taps on the row or its image go to an optional listener along with the adapter
 * position. The constructor keeps the caller's list itself, and addAll later clears that same list
 * and refills it before telling the RecyclerView the whole data set changed.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Effect_recyclerAdapter extends RecyclerView.Adapter<Effect_recyclerAdapter.MyViewHolder> {

	ImageLoader imageLoader;

	Context context;

	private ArrayList<String> data = new ArrayList<String>();

	private EffectItemClickListener clickListener;

	public interface EffectItemClickListener {
		void onItemClick(View view, int position);
	}

	public Effect_recyclerAdapter(Context context, ArrayList<String> data, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.data = data;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView image;

		public MyViewHolder(View itemView1) {
			super(itemView1);
			image = itemView1.findViewById(R.id.iv_main_gallery);
			itemView1.setOnClickListener(this);
			image.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (Effect_recyclerAdapter.this.clickListener != null) {
				// The position is taken when the tap happens, so it matches the current list after
				// updates; it may be -1 (NO_POSITION) for a holder that is being removed.
				Effect_recyclerAdapter.this.clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	public void setClickListener(EffectItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_effect, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Any exception from loading is discarded, so a bad position or URI leaves the row showing
		// whatever it last held.
		try {
			imageLoader.displayImage(data.get(position), holder.image);
		} catch (Exception e) {
		}
	}

	/**
	 * Clears before copying, so the list is emptied first. notifyDataSetChanged runs even when the
	 * copy throws, and that exception is dropped.
	 */
	public void addAll(ArrayList<String> values) {
		try {
			data.clear();
			data.addAll(values);
		} catch (Exception e) {

		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}
