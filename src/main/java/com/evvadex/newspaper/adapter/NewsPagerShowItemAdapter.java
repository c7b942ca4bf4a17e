/*
 * Supplies one centred, single-line text cell per string in the list, built in code without a
 * layout file; MagazineDialogAdapter reuses it for issue names.
 */
package com.evvadex.newspaper.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cells of the e-paper page grid, one page title each.
 */
public class NewsPagerShowItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;

    public NewsPagerShowItemAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // A new cell is styled only when no recycled one is given; a reused cell keeps its style
        // and only gets new text.
        if (tv == null) {
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            tv = new TextView(activity);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            // Long titles are cut to one line ending in an ellipsis.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(14);
            tv.setTextColor(0xff333333);
            tv.setBackgroundColor(0xfff2f2f2);
        }
        tv.setText(list.get(position));
        return tv;
    }
}
