package com.evvadex.newspaper.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for the e-paper screen. A popup made with MATCH_PARENT height drops down below its
 * anchor and fills only the rest of the screen, so the anchor stays visible and tappable.
 */
public class NewsPaperPopWindow extends PopupWindow {

    private final boolean fill;

    public NewsPaperPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        fill = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (fill) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
