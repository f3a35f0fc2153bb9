/*
 * Binds RowItem objects to rows of a layout the caller chooses, which must contain an ImageView
 * with id icon and a TextView with id title. getView reuses a recycled row when the ListView
 * passes one, and otherwise inflates the layout.
 */
package com.mt.quickclick.shortcutmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each task with its icon and name, one row of the given layout (item) a RowItem.
 */
public class CustomListViewAdapter extends ArrayAdapter<RowItem> {
    /**
     * getView inflates this layout itself, instead of using ArrayAdapter's default row.
     */
    private int resourceId;

    public CustomListViewAdapter(Context context, int resourceId, List<RowItem> items) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        RowItem rowItem = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(rowItem.getImageId());
        ((TextView) convertView.findViewById(R.id.title)).setText(rowItem.getTitle());
        return convertView;
    }
}
