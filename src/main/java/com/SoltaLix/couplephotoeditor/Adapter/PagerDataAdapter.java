/*
 * Shows one zoomable image page per string in the list, parsing each string as a URI into the
 * TouchImageView of an item_pager layout. The inflated root is added to the pager and returned as
 * the page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.TouchImageView;
import com.SoltaLix.couplephotoeditor.R;

import java.util.ArrayList;

public class PagerDataAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> contentlist;
    LayoutInflater inflater;

    public PagerDataAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.contentlist = arrayList;
    }

    public int getCount() {
        return this.contentlist.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // The cast expects the item_pager root to be a LinearLayout, the same type destroyItem
        // casts to.
        return view == ((LinearLayout) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with attach-to-root false, so the page is added to the pager
        // explicitly just below.
        View itemView = this.inflater.inflate(R.layout.item_pager, container, false);
        ((TouchImageView) itemView.findViewById(R.id.imgDisplay)).setImageURI(Uri.parse(this.contentlist.get(position)));
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
