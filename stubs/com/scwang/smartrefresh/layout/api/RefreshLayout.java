package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (1.0 API): the layout as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends the refresh and lets the list back to its place. */
    void finishRefresh();

    /** Ends the load-more and lets the list back to its place. */
    void finishLoadmore();
}
