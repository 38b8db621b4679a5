/*
 * Adapts parallel string arrays to list rows. ArrayAdapter takes its row count from the id array,
 * and getView fills each row's text from the message entry at the same position.
 */
package com.SoltaLix.couplephotoeditor.store_token;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.R;

public class CustomList extends ArrayAdapter<String> {

    private String [] id;
    private String [] message;
    private String [] appicon;
    private String [] applink;
    private Activity context;

    private Activity dactivity;

    public CustomList(Activity context, String [] id, String [] message, String [] appicon, String [] applink) {
        // The id array backs the adapter, so the row count is id.length and message must have at
        // least that many entries.
        super(context, R.layout.list_view_layout, id);
        this.context = context;
        this.id = id;
        this.message = message;
        this.appicon = appicon;
        this.applink = applink;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated from the layout on each call, with no parent attached.
        View listViewItem = inflater.inflate(R.layout.list_view_layout, null, true);
        TextView textViewName = listViewItem.findViewById(R.id.textViewName);
        ImageView img=listViewItem.findViewById(R.id.img);

        // Position indexes message directly, so a shorter message array throws
        // ArrayIndexOutOfBoundsException here.
        textViewName.setText(message[position]);
        return listViewItem;

    }
}
