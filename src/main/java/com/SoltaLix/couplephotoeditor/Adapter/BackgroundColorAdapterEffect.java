/*
 * Backs a BaseAdapter-driven widget with strings that each describe one background choice. File
 * URIs and the one fixed add-button asset are drawn as images through the ImageLoader; anything
 * else is parsed as a colour and painted as the view's background. Callers replace the whole set
 * through addAll, which clears, refills and notifies the widget, and getItem returns the raw
 * string at a position.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Debug;
import com.SoltaLix.couplephotoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class BackgroundColorAdapterEffect extends BaseAdapter {
	private String TAG = getClass().getSimpleName();
	private LayoutInflater infalter;
	private ImageLoader imageLoader;
	private Activity mContext;
	/**
	 * Owned by the adapter; addAll copies entries into it rather than keeping the caller's list.
	 */
	private ArrayList<String> data = new ArrayList<String>();

	public BackgroundColorAdapterEffect(Activity mContext, ImageLoader imageLoader) {
		this.mContext = mContext;
		this.imageLoader = imageLoader;
		infalter = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	/**
	 * Replaces the contents. A null argument makes the inner addAll throw after the clear, so the
	 * exception is logged, the list is left empty, and the widget is still told to refresh.
	 */
	public void addAll(ArrayList<String> values) {
		try {
			data.clear();
			data.addAll(values);
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when the widget has none to recycle; the holder is stored as
		// the view's tag, so later calls reuse the looked-up ImageView.
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.item_backcolor, null);
			holder = new ViewHolder();
			holder.imgebackColor = convertView.findViewById(R.id.imgebackColor);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Clearing the resource, the bitmap and the colour first stops a recycled view showing
			// the previous item's image or colour while the new one loads.
			holder.imgebackColor.setImageResource(0);
			holder.imgebackColor.setImageBitmap(null);
			holder.imgebackColor.setBackgroundColor(Color.TRANSPARENT);

			if (data.get(position).startsWith("file:///")) {
				imageLoader.displayImage(data.get(position), holder.imgebackColor);
			} else if (data.get(position).equals("assets://addImage/add.png")) {
				imageLoader.displayImage(data.get(position), holder.imgebackColor);
			} else {
				// This sets the background, not the image.
				holder.imgebackColor.setBackgroundColor(Color.parseColor(data.get(position)));
			}

		} catch (Exception e) {
			Debug.PrintException(e);
		}

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		ImageView imgebackColor;
	}
}
