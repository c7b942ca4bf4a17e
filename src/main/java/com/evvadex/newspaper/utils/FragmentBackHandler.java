package com.evvadex.newspaper.utils;

/**
 * A fragment that may handle the back key itself.
 */
public interface FragmentBackHandler {

    /**
     * @return true if the back press was handled here
     */
    boolean onBackPressed();
}
