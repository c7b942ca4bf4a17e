package com.evvadex.newspaper.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Hands a back press down to a fragment's children.
 */
public class BackHandlerHelper {

    /**
     * Offers the back press to the visible child fragments that are FragmentBackHandlers, then pops
     * the child back stack. Returns false when neither took it, so the host can handle it.
     */
    public static boolean handleBackPress(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        for (Fragment child : fm.getFragments()) {
            if (child instanceof FragmentBackHandler && child.isVisible() && child.getUserVisibleHint()
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
