package com.evvadex.newspaper.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the issue picker popup, one issue name each.
 */
public class MagazineDialogAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;

    public MagazineDialogAdapter(Activity activity, List<String> list) {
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
        if (tv == null) {
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            tv = new TextView(activity);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setTextSize(15);
            tv.setTextColor(0xff333333);
            tv.setBackgroundColor(0xffffffff);
        }
        tv.setText(list.get(position));
        return tv;
    }
}
