package com.evvadex.newspaper.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Table of contents of a magazine issue: sections as groups, article titles as children.
 */
public class MagazineAdapter extends ExpandableListViewAdaptr {

    public MagazineAdapter(Activity activity, List<String> groups, List<List<String>> childs) {
        super(activity, groups, childs);
    }
}
