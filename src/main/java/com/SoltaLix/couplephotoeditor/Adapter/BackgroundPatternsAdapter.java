package com.SoltaLix.couplephotoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPatternsAdapter extends RecyclerView.Adapter<BackgroundPatternsAdapter.MyViewHolder> {

	private BackgroundPatternsItemClickListener clickListener;
	private List<String> albumList = new ArrayList();
	private Context mContext;
	private ImageLoader imageLoader;

	public interface BackgroundPatternsItemClickListener {
		void onItemClick(View view, int position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView imageview;

		public MyViewHolder(View view) {
			super(view);
			imageview = view.findViewById(R.id.imgBackgroundPattern);
			// Tagging the view with itself and listening on both the row and the image means a tap
			// reaches onClick whichever of the two receives it.
			view.setTag(view);
			view.setOnClickListener(this);
			imageview.setOnClickListener(this);
		}

		public void onClick(View view) {
			if (BackgroundPatternsAdapter.this.clickListener != null) {
				// getAdapterPosition is read at tap time, so it reflects later inserts or
				// removals. It can be RecyclerView.NO_POSITION (-1) if the holder is no longer
				// bound, and that value is passed on unchanged.
				BackgroundPatternsAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
			}
		}
	}

	public BackgroundPatternsAdapter(Activity activity, ArrayList<String> albumList, ImageLoader imageLoader) {
		mContext = activity;
		this.albumList = albumList;
		this.imageLoader = imageLoader;

	}

	public void setClickListener(BackgroundPatternsItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_backgroundpattern, viewGroup, false));
	}

	public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
		imageLoader.displayImage("assets://" + albumList.get(position), myViewHolder.imageview);

	}

	public int getItemCount() {
		return albumList.size();
	}
}
