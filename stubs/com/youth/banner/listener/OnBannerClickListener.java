package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerClickListener (1.4 API): the tapped image, counted from 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
