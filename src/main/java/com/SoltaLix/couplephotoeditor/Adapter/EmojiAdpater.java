/*
 * Feeds a BaseAdapter-backed grid with sticker images, one per string in the emoji_one_stc list
 * given to the constructor, each loaded by the ImageLoader into a recycled row. Both the row count
 * and the images come from that list. A separate EmojiObject list is filled through addAll and
 * toggled through setSelected, and each of those notifies the widget to redraw. getItem returns
 * the position itself rather than a string or object.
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

import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.objects.EmojiObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EmojiAdpater extends BaseAdapter {
	private String TAG = getClass().getSimpleName();
	private LayoutInflater infalter;
	private ImageLoader imageLoader;
	private Activity mContext;
	private ArrayList<EmojiObject> data = new ArrayList<EmojiObject>();
	/**
	 * Held by reference; its size is the row count and its entries are the URIs getView loads.
	 */
	ArrayList<String> emoji_one_stc;

	public EmojiAdpater(Activity mContext, ImageLoader imageLoader, ArrayList<String> emoji_one_stc) {
		this.mContext = mContext;
		this.imageLoader = imageLoader;
		this.emoji_one_stc = emoji_one_stc;
		infalter = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return emoji_one_stc.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	public void addAll(ArrayList<EmojiObject> values) {
		try {
			data.clear();
			data.addAll(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * Flips the flag on the EmojiObject at that index. The position indexes the addAll list, so an
	 * index outside it throws IndexOutOfBoundsException.
	 */
	public void setSelected(int position) {
		data.get(position).isSelected = !data.get(position).isSelected;
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.item_sticker, null);
			holder = new ViewHolder();
			holder.imageview = convertView.findViewById(R.id.imageview);
			holder.img_emmark = convertView.findViewById(R.id.img_emmark);
			// The marker view is hidden once, when the row is first inflated; nothing in getView
			// shows it again.
			holder.img_emmark.setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// Clearing both image sources keeps a recycled row from showing the previous sticker
			// until the new one loads.
			holder.imageview.setImageResource(0);
			holder.imageview.setImageBitmap(null);
			imageLoader.displayImage(emoji_one_stc.get(position), holder.imageview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		ImageView imageview, img_emmark;
	}
}
