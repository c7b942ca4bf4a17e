/*
 * Builds a two-level list from a NewsPageBean posted through EventBus: each page title becomes a
 * group, and the items on that page become its children. group, child and childUrls are cleared
 * and rebuilt together on every event, so the same group and child positions index all three.
 * Tapping a child opens WebViewDetailsActivity with the matching detail URL. An empty item list
 * shows the mData view in place of the list.
 */
package com.evvadex.newspaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.WebViewDetailsActivity;
import com.evvadex.newspaper.adapter.ExpandableListViewAdaptr;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.NewsPageBean;
import com.evvadex.newspaper.utils.SpecialUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatalogFragment extends BaseFragment {

    private View view;
    private TextView mData;
    private ExpandableListView mExpandable;
    /**
     * Ends with "date=", so the event's date is appended directly, followed by the page and item
     * parameters.
     */
    private String url = ConfigConstants.APP_SERVER_API + "?g=Dzb&m=dzb&a=details&date=";
    private List<String> group = new ArrayList<>();
    private List<List<String>> child = new ArrayList<>();
    /**
     * This list is kept parallel to child: childUrls.get(g).get(c) is the detail URL for the title
     * at child.get(g).get(c).
     */
    private List<List<String>> childUrls = new ArrayList<>();
    private ExpandableListViewAdaptr expandableAdaptr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.view != null) {
            return view;
        }
        this.view = inflater.inflate(R.layout.fragment_catalog, container, false);
        mExpandable = this.view.findViewById(R.id.catalog_fragment_Expandable);
        mData = this.view.findViewById(R.id.catalog_fragment_data);
        return this.view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads childUrls at the same positions as the tapped title. Returning false
                // leaves the click unconsumed, so the list's default handling still runs.
                startActivity(new Intent(getActivity(), WebViewDetailsActivity.class).putExtra("web", childUrls.get(groupPosition).get(childPosition)));
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(NewsPageBean message) {
        group.clear();
        child.clear();
        childUrls.clear();
        List<NewsPageBean.ItemsBean> items = message.getItems();
        List<NewsPageBean.PageBean> pageBeans = message.getPage();
        // Both lists are sorted by numeric page number. A page value that is still not an integer
        // after SpecialUtils.keepDigits makes Integer.valueOf throw.
        Collections.sort(items, new ItemsComparator());
        Collections.sort(pageBeans, new PageBeanComparator());
        String date = message.getDate();
        // Only items are checked: with no items the message view shows even if pages exist.
        if (items.size() == 0) {
            mData.setVisibility(View.VISIBLE);
            mExpandable.setVisibility(View.GONE);
            return;
        }
        mData.setVisibility(View.GONE);
        mExpandable.setVisibility(View.VISIBLE);
        // Groups follow the sorted page order.
        for (int i = 0; i < pageBeans.size(); i++) {
            group.add(pageBeans.get(i).getTitle());
        }
        for (int i = 0; i < pageBeans.size(); i++) {
            List<String> childItem = new ArrayList<>();
            List<String> childUrlItem = new ArrayList<>();
            for (int j = 0; j < items.size(); j++) {
                // Matching compares the raw page strings with equals, not the keepDigits form used
                // for sorting.
                if (pageBeans.get(i).getPage().equals(items.get(j).getPage())) {
                    childItem.add(items.get(j).getTitle());
                    // For example, date "D", page "2" and item "5" give url + "D&page=2&item=5".
                    childUrlItem.add(url + date + "&page=" + pageBeans.get(i).getPage() + "&item=" + items.get(j).getItem());
                }
            }
            // A page with no matching items still gets empty lists here, which keeps child and
            // childUrls aligned with group.
            child.add(childItem);
            childUrls.add(childUrlItem);
        }
        // On later events the existing adapter is refreshed once per group index. The first event
        // instead hides the group indicator and creates the adapter over group and child.
        if (expandableAdaptr != null) {
            for (int i = 0; i < group.size(); i++) {
                expandableAdaptr.refresh(mExpandable, i);
            }
        } else {
            mExpandable.setGroupIndicator(null);
            expandableAdaptr = new ExpandableListViewAdaptr(getActivity(), group, child);
            mExpandable.setAdapter(expandableAdaptr);
        }
    }

    /**
     * Orders items by their page number read as an integer, after passing it through
     * SpecialUtils.keepDigits.
     */
    class ItemsComparator implements Comparator<NewsPageBean.ItemsBean> {
        @Override
        public int compare(NewsPageBean.ItemsBean items, NewsPageBean.ItemsBean t1) {
            String str1 = SpecialUtils.keepDigits(items.getPage());
            String str2 = SpecialUtils.keepDigits(t1.getPage());
            return Integer.valueOf(str1).compareTo(Integer.valueOf(str2));
        }

    }

    /**
     * Applies the same numeric ordering to page headers, so groups come out in the same order as
     * the sorted items.
     */
    class PageBeanComparator implements Comparator<NewsPageBean.PageBean> {
        @Override
        public int compare(NewsPageBean.PageBean pageBean, NewsPageBean.PageBean t1) {
            String str1 = SpecialUtils.keepDigits(pageBean.getPage());
            String str2 = SpecialUtils.keepDigits(t1.getPage());
            return Integer.valueOf(str1).compareTo(Integer.valueOf(str2));
        }
    }
}
