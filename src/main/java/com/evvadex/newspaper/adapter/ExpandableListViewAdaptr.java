package com.evvadex.newspaper.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

/**
 * Two-level list of titles: group.get(g) heads a group whose rows are child.get(g). The adapter
 * reads the given lists directly, so the caller changes them in place and calls refresh.
 */
public class ExpandableListViewAdaptr extends BaseExpandableListAdapter {

    private Activity activity;
    private List<String> group;
    private List<List<String>> child;

    public ExpandableListViewAdaptr(Activity activity, List<String> group, List<List<String>> child) {
        this.activity = activity;
        this.group = group;
        this.child = child;
    }

    /**
     * Redraws the list after the lists changed; an open group is folded and opened again so its
     * rows are rebuilt from the new children.
     */
    public void refresh(ExpandableListView listView, int groupPos) {
        notifyDataSetChanged();
        if (listView.isGroupExpanded(groupPos)) {
            listView.collapseGroup(groupPos);
            listView.expandGroup(groupPos);
        }
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /** Group row: the title with ▼ when open and ▶ when folded. */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, 16, 0xfff2f2f2, 16);
        tv.setText((isExpanded ? "▼ " : "▶ ") + group.get(groupPosition));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, 15, 0xffffffff, 32);
        tv.setText(child.get(groupPosition).get(childPosition));
        return tv;
    }

    /** Children are selectable so that the list reports child clicks. */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView row(View convertView, int textSize, int background, int indentDp) {
        if (convertView != null) {
            return (TextView) convertView;
        }
        float d = activity.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(activity);
        tv.setPadding((int) (indentDp * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        tv.setTextSize(textSize);
        tv.setTextColor(0xff333333);
        tv.setBackgroundColor(background);
        return tv;
    }
}
