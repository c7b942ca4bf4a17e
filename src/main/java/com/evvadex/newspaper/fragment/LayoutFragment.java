/*
 * Shows each page of an issue as one page of a ViewPager. When a MessageEvent arrives through
 * EventBus, its page numbers are sorted numerically. Each number then becomes a page URL and an
 * inflated view_webview layout. Both lists are handed to LayoutFragmentTestAdapter, and getItem
 * lets callers jump to a page. An empty page list hides the pager and shows mData.
 */
package com.evvadex.newspaper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.LayoutFragmentTestAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.MessageEvent;
import com.evvadex.newspaper.utils.SpecialUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LayoutFragment extends BaseFragment {

    private View view;
    private ViewPager pager;
    private TextView mData;
    private LayoutFragmentTestAdapter testAdapter;
    /**
     * Ends with "date=", so the date and then "&page=" plus the page number are appended.
     */
    private String url = ConfigConstants.APP_SERVER_API + "?g=dzb&m=dzb&a=index&date=";
    private List<String> pageUrls = new ArrayList<>(); //url+Date+&page+Page
    /**
     * Kept at the same size and order as pageUrls: one inflated view per page URL.
     */
    private List<View> viewList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.view != null) {
            return view;
        }
        this.view = inflater.inflate(R.layout.fragment_layout, container, false);
        pager = this.view.findViewById(R.id.layout_fragment_viewpager);
        mData = this.view.findViewById(R.id.layout_fragment_data);
        return this.view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent message) {
        // Both lists are emptied first, so each event fully replaces the previous pages.
        pageUrls.clear();
        viewList.clear();
        String date = message.date;
        List<String> num = message.num;
        // Sorts message.num in place. For example, "10", "2", "1" become 1, 2, 10, where plain
        // string order would give 1, 10, 2.
        Collections.sort(num, new IntComparator());
        if (num.size() == 0) {
            pager.setVisibility(View.GONE);
            mData.setVisibility(View.VISIBLE);
            return;
        }
        mData.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        for (int i = 0; i < num.size(); i++) {
            pageUrls.add(url + date + "&page=" + num.get(i));
            // Inflated with no parent; the adapter receives it through viewList.
            View webView = getActivity().getLayoutInflater().inflate(R.layout.view_webview, null);
            viewList.add(webView);
            // True only on the last pass of the loop, so the adapter is created or notified once,
            // after all pages exist.
            if (num.size() == pageUrls.size()) {
                if (testAdapter != null) {
                    testAdapter.notifyDataSetChanged();
                } else {
                    testAdapter = new LayoutFragmentTestAdapter(getActivity(), pageUrls, viewList);
                    pager.setAdapter(testAdapter);
                }
            }
        }
    }

    /**
     * num is a zero-based index into the sorted page list, so 0 shows the lowest page number.
     */
    public void getItem(int num) {
        pager.setCurrentItem(num);
    }

    /**
     * Compares page-number strings as integers after SpecialUtils.keepDigits. A value that is
     * not numeric throws NumberFormatException.
     */
    class IntComparator implements Comparator<String> {
        @Override
        public int compare(String s, String t1) {
            String str1 = SpecialUtils.keepDigits(s);
            String str2 = SpecialUtils.keepDigits(t1);
            return Integer.valueOf(str1).compareTo(Integer.valueOf(str2));
        }
    }
}
