/*
 * Feeds a RecyclerView with one row per AppList entry, showing its name and an icon fetched by the
 * shared ImageLoader. The list, loader and context come from the caller and are kept by reference.
 * The row count therefore follows whatever the caller's list holds whenever RecyclerView asks for
 * it, and the caller must notify the adapter after changing that list.
 */
package com.SoltaLix.couplephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.Model.AppList;
import com.SoltaLix.couplephotoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

    private List<AppList> moviesList;
    public ImageLoader imageLoader;
    private Context context;
    /**
     * Caches the two child views once per inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        ImageView img;
        public MyViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            img = view.findViewById(R.id.img);
        }
    }

    public AppListAdapter(Context context , List<AppList> moviesList,ImageLoader imageLoader) {

        this.imageLoader = imageLoader;
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row pick up layout params
        // from the RecyclerView, while leaving attachment to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_layou, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty icon string skips loading and clears the image a recycled holder showed
        // before; a null icon throws here.
        if (!moviesList.get(position).getIcon().equals("")) {
            imageLoader.displayImage(moviesList.get(position).getIcon(), holder.img);
        } else {
            holder.img.setImageBitmap(null);
        }
        holder.textViewName.setText(moviesList.get(position).getName());
        // A TextView scrolls as a marquee only while it is selected, so this is set on every bind;
        // whether it actually scrolls also depends on the layout's ellipsize setting.
        holder.textViewName.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
