package com.mt.quickclick.shortcutmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The saved shortcuts of the main screen: icon and title as in CustomListViewAdapter, and the
 * press count that runs the shortcut.
 */
public class CustomListViewAdapter1 extends CustomListViewAdapter {

    public CustomListViewAdapter1(Context context, int resourceId, List<RowItem> items) {
        super(context, resourceId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.count)).setText("Press volume button " + getItem(position).getCount() + " Time");
        return row;
    }
}
