/*
 * Supplies a BaseAdapter-driven widget with pattern thumbnails, one per URI string, each loaded
 * into the row's ImageView by the shared ImageLoader. The strings are replaced as a whole through
 * addAll, which copies them into the adapter's own list and notifies the widget. getView recycles
 * rows through a holder stored in the view's tag and clears the old image before loading the new
 * one.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Debug;
import com.SoltaLix.couplephotoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BackgroundPatternAdpaterEffect extends BaseAdapter {
	private String TAG = getClass().getSimpleName();
	private LayoutInflater infalter;
	private ImageLoader imageLoader;
	private Activity mContext;
	private ArrayList<String> data = new ArrayList<String>();

	public BackgroundPatternAdpaterEffect(Activity mContext, ImageLoader imageLoader) {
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
	 * Clears first, so a null argument (whose exception is only printed) leaves the adapter empty;
	 * the refresh is requested either way.
	 */
	public void addAll(ArrayList<String> values) {
		try {
			data.clear();
			data.addAll(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.item_backgroud, null);
			holder = new ViewHolder();
			holder.imgebackPattern = convertView.findViewById(R.id.imgebackPattern);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Both calls drop whatever a recycled row showed, so the previous pattern is not
			// visible while the loader fetches the new one.
			holder.imgebackPattern.setImageResource(0);
			holder.imgebackPattern.setImageBitmap(null);
			// Logs each bound path through the Debug helper; getView runs for every row shown, so
			// this fires repeatedly while scrolling.
			Debug.e(TAG, "background_path:" + data.get(position));
			imageLoader.displayImage(data.get(position), holder.imgebackPattern);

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
		ImageView imgebackPattern;
	}
}
