/*
 * Supplies a ViewPager with one fragment per ChannelBean, and takes the page count and tab titles
 * from the same list. getItem picks PageFragment1 for the channel titled "专题". Every other channel
 * gets an LcPageFragment built from the channel id and the two ad lists given to the second
 * constructor. Because restoreState is left empty, pages are always built anew through getItem.
 */
package com.evvadex.newspaper.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.evvadex.newspaper.bean.ChannelBean;
import com.evvadex.newspaper.channel.bean.AdItem;
import com.evvadex.newspaper.fragment.LcPageFragment;
import com.evvadex.newspaper.fragment.PageFragment1;

import java.util.ArrayList;
import java.util.List;

public class LCFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Integer> ids;
    private List<String> tagList;
    private FragmentManager fragmentManager;
    private List<ChannelBean> channelBeanList;
    private List<AdItem> adsOne;
    private List<AdItem> adsThree;

    public LCFragmentPagerAdapter(FragmentManager fm, List<ChannelBean> channelBeans) {
        super(fm);
        fragmentManager = fm;
        tagList = new ArrayList<>();
        channelBeanList = channelBeans;
    }

    /**
     * adsOne and adsThree are passed to every LcPageFragment this adapter creates; the first
     * constructor leaves both null, so those fragments receive null lists.
     */
    public LCFragmentPagerAdapter(FragmentManager fm, List<ChannelBean> channelBeans, List<AdItem> adsOne, List<AdItem> adsThree) {
        super(fm);
        fragmentManager = fm;
        tagList = new ArrayList<>();
        channelBeanList = channelBeans;
        this.adsOne = adsOne;
        this.adsThree = adsThree;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        // The channel is matched by its exact title text, not by id or type, so any channel with
        // this title gets PageFragment1.
        if (channelBeanList.get(position).getTitle().equals("专题")) {
            f = PageFragment1.newInstance();
        } else {
            f = LcPageFragment.newInstance(channelBeanList.get(position).getId(), adsOne, adsThree);
        }
        return f;
    }

    @Override
    public int getCount() {
        return channelBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelBeanList.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the fragment made for the page, so a page view matches only when it is
        // that fragment's root view.
        return view == ((Fragment) object).getView();
    }

    /**
     * With an empty body, state saved by the superclass is not reapplied, so after a restore each
     * page is created again through getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
