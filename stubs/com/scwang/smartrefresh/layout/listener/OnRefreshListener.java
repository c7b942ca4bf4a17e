package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener (1.0 API): called when the user pulls the
 * list down from its top.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
