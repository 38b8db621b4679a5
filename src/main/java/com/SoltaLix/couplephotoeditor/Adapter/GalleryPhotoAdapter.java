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

public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.MyViewHolder> {

	private GalleryPhotoItemClickListener clickListener;
	private List<String> albumList = new ArrayList();
	private Context mContext;
	private ImageLoader imageLoader;

	public interface GalleryPhotoItemClickListener {
		void onItemClick(View view, int position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView imageview;
		/**
		 * Side length of the square thumbnail in pixels, computed once per holder.
		 */
		private final int mWidth;

		public MyViewHolder(View view) {
			super(view);
			imageview = view.findViewById(R.id.imageview);
			// Subtracts inline_padding on both sides from the screen width and halves the result,
			// fitting two thumbnails across. For example, a 1080 px screen with 16 px padding
			// gives (1080 - 32) / 2 = 524; integer division drops any remainder.
			mWidth = (itemView.getResources().getDisplayMetrics().widthPixels - itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 2) / 2;
			// Setting both width and height to that value makes the ImageView square, whatever the
			// layout file declares.
			ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
			layoutParams.height = mWidth;
			layoutParams.width = mWidth;
			imageview.setLayoutParams(layoutParams);
			view.setTag(view);
			view.setOnClickListener(this);
			imageview.setOnClickListener(this);
		}

		public void onClick(View view) {
			if (GalleryPhotoAdapter.this.clickListener != null) {
				GalleryPhotoAdapter.this.clickListener.onItemClick(view, getAdapterPosition());
			}
		}
	}

	public GalleryPhotoAdapter(Activity activity, ArrayList<String> albumList, ImageLoader imageLoader) {
		mContext = activity;
		this.albumList = albumList;
		this.imageLoader = imageLoader;
	}

	public void setClickListener(GalleryPhotoItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false));
	}

	public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
		String path = albumList.get(position);
		// Prints each bound path to standard output on every bind.
		System.out.println("emoji_path......................" + path);
		imageLoader.displayImage("file:///" + path, myViewHolder.imageview);

	}

	public int getItemCount() {
		return albumList.size();
	}
}
