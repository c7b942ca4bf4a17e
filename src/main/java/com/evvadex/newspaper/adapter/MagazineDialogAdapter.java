package com.evvadex.newspaper.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Rows of the issue picker popup, one issue name each.
 */
public class MagazineDialogAdapter extends NewsPagerShowItemAdapter {

    public MagazineDialogAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }
}
