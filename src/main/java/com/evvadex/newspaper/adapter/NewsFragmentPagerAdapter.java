/*
 * Builds one fragment per ChannelBean for a ViewPager, with the count and tab titles taken from
 * the same list. Type-2 channels get LcNewsFragment, otherwise the channel titled "专题" gets
 * PageFragment1, and all others get PageFragment with the channel id. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged recreates every page, and the empty restoreState keeps
 * saved fragments from being brought back.
 */
package com.evvadex.newspaper.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.evvadex.newspaper.bean.ChannelBean;
import com.evvadex.newspaper.fragment.LcNewsFragment;
import com.evvadex.newspaper.fragment.PageFragment;
import com.evvadex.newspaper.fragment.PageFragment1;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment pagerAdapter, 栏目类型为2时使用LcNewsFragment, 标题为“专题”时使用PageFragment1
 */

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Integer> ids;
    private List<String> tagList;
    private FragmentManager fragmentManager;
    private List<ChannelBean> channelBeanList;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<ChannelBean> channelBeans) {
        super(fm);
        fragmentManager = fm;
        tagList = new ArrayList<>();
        channelBeanList = channelBeans;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        ChannelBean bean = channelBeanList.get(position);
        // The type check comes before the title check, so a type-2 channel titled "专题" still gets
        // LcNewsFragment.
        if (bean.getChannelTypeId()==2){
            f = LcNewsFragment.newInstance(channelBeanList.get(position).getId());
        }else if (bean.getTitle().equals("专题"))
            f = PageFragment1.newInstance();
        else {
            f = PageFragment.newInstance(channelBeanList.get(position).getId());
        }
        return f;
    }

    @Override
    public int getCount() {
        return channelBeanList.size();
    }

    /**
     * Pages are made again after the channel list changed, so each tab shows its own channel.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelBeanList.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view matches only when it is the root view of the fragment made for that page.
        return view == ((Fragment) object).getView();
    }

    /**
     * With an empty body, saved fragment state is ignored and pages are created again through
     * getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
