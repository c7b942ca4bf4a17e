/*
 * Shows one local channel as a headline banner above a strip of sub-channel tabs, each tab being a
 * page in a ViewPager. The channel id comes in through newInstance and is read in onCreateView.
 * That id drives both the local channel list from ChannelManage and the slide request to the
 * server. The request's callback fills the banner from the returned images, then builds the pager
 * adapter from the sub-channels and the two ad lists in the same answer, so tabs only appear after
 * a reply with code 0. Tapping the banner opens the matching headline in ParticularsNewsActivity.
 */
package com.evvadex.newspaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.adapter.LCFragmentPagerAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.ChannelBean;
import com.evvadex.newspaper.bean.NewsBean;
import com.evvadex.newspaper.channel.bean.AdItem;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.channel.bean.LocalChannelItem;
import com.evvadex.newspaper.utils.BackHandlerHelper;
import com.evvadex.newspaper.utils.FragmentBackHandler;
import com.evvadex.newspaper.utils.GlideImageLoader;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.netease.scan.ui.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class LcNewsFragment extends BaseFragment implements View.OnClickListener, FragmentBackHandler {

    private Banner mBanner;
    /**
     * The inflated layout is kept across onCreateView calls, so a rebuilt view reuses it, but
     * initView still runs each time and sends the slide request again.
     */
    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LCFragmentPagerAdapter adapter;

    /**
     * Refilled from ChannelManage's local channels on each initView; this list is what the pager
     * adapter built in the request callback receives.
     */
    private List<ChannelBean> channelBeanList = new ArrayList<>();
    private List<LocalChannelItem> localChannels;
    private int localChannelId;
    /**
     * Banner image urls and titles; both are emptied before each setBanner call and refilled in
     * the order of imgAll.
     */
    private List<String> path = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<NewsBean.DataBean.ImgBean> img;
    /**
     * Ad lists from the latest successful reply: adsOne from the answer's adsOne and adsThree from
     * its ads, both handed to the pager adapter.
     */
    private List<AdItem> adsOne;
    private List<AdItem> adsThree;

    private List<NewsBean.DataBean.ImgBean> imgAll = new ArrayList<>();//所有头条新闻轮播

    /**
     * The id is stored under the key "name", which onCreateView reads back through getArguments,
     * so the fragment needs to be created through this method.
     */
    public static LcNewsFragment newInstance(int id ) {
        LcNewsFragment fragment = new LcNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("name", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        localChannelId = getArguments().getInt("name");
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_news_lc, container, false);
        }
        initView();
        return view;
    }

    public void initView() {
        mBanner = view.findViewById(R.id.page_fragment_banner);
        // The slide request is sent here, before the sub-channel list below is filled; its
        // callback is what builds the tabs from that list.
        httpList(localChannelId);
        channelBeanList.clear();
        // Sub-channels of this channel, each wrapped in a ChannelBean for the pager adapter.
        localChannels = ChannelManage.getManage().getLocalChannel(localChannelId);
        for (int i = 0; i < localChannels.size(); i++) {
            channelBeanList.add(new ChannelBean(localChannels.get(i)));
        }
        viewPager = view.findViewById(R.id.lc_news_fragment_viewPager);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiped back to.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = view.findViewById(R.id.fragment_lc_news_layout);

        // Tabs fill the width and scroll sideways when there are too many to fit.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here rather than in initView; mBanner is already found because
        // onCreateView runs before onActivityCreated.
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (imgAll.size() > 0) {
                    // The banner position is shifted down by one and wrapped by the image count:
                    // with 3 images, position 1 gives index 0, position 3 gives index 2, and
                    // position 4 gives index 0 again.
                    int p = (position - 1) % imgAll.size();
                    // A cover that starts with "http" is used as is; any other cover gets the
                    // IMAGEPATH prefix.
                    String imgUrl = imgAll.get(p).getCover().startsWith("http") ?
                            imgAll.get(p).getCover() : ConfigConstants.IMAGEPATH + imgAll.get(p).getCover();
                    // Opens the headline details with its id, title, support and comment counts
                    // and the cover url built above.
                    startActivity(new Intent(getActivity(), ParticularsNewsActivity.class).
                            putExtra("id", imgAll.get(p).getId())
                            .putExtra("name", imgAll.get(p).getTitle())
                            .putExtra("support", imgAll.get(p).getSupport())
                            .putExtra("comment", imgAll.get(p).getComment())
                            .putExtra("img", imgUrl));

                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private static final int TARGETACTIVITY_RESULTCODE = 1102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private CaptureActivity mCaptureContext;

    private void httpList(int name) {
        // A loading dialog covers the page until one of the two callbacks dismisses it.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> parameterList = new ArrayList<>();
        parameterList.add(new Parameter("g", "Client"));
        parameterList.add(new Parameter("m", "News"));
        parameterList.add(new Parameter("a", "slide"));
        parameterList.add(new Parameter("column", name));
        // The query asks for the slide data of this channel's column; 10021 is the request code
        // the listener receives back.
        HttpManager.getInstance().get(parameterList, ConfigConstants.APP_SERVER_API, 10021,
                new HttpManager.OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                        SimpleHUD.dismiss();
                        // The page may be gone before the answer comes (the channel editor rebuilds the tabs).
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // The status object is parsed from resultData while the data is parsed
                            // from resultJson. If parsing fails, the user is told, and the banner
                            // and tabs are not set.
                            JSONObject jsonObject = new JSONObject(resultData);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                NewsBean newsBean = gson.fromJson(resultJson, NewsBean.class);

                                // An empty img list only hides the banner, so imgAll, path and
                                // titles keep the previous images.
                                img = newsBean.getData().getImg();
                                if (img.size() != 0) {//轮播
                                    mBanner.setVisibility(View.VISIBLE);
                                    imgAll.clear();//头条轮播
                                    imgAll.addAll(img);
                                    // path and titles are rebuilt from scratch by setBanner, so
                                    // they must be emptied first or the old entries stay in front
                                    // of the new ones.
                                    path.clear();
                                    titles.clear();
                                    setBanner(imgAll);
                                } else {//轮播
                                    mBanner.setVisibility(View.GONE);
                                }
                                adsThree = newsBean.getData().getAds();
                                adsOne = newsBean.getData().getAdsOne();

                                // A new adapter is made on each successful reply from the
                                // sub-channel list and this reply's two ad lists;
                                // setupWithViewPager then rebuilds the tabs from it.
                                adapter = new LCFragmentPagerAdapter(getChildFragmentManager(), channelBeanList,adsOne,adsThree);
                                viewPager.setAdapter(adapter);
                                tabLayout.setupWithViewPager(viewPager);
                            } else {
                                ToastUtils.showLong(getActivity(), "数据加载失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(getActivity(), "数据加载失败");
                        }
                    }

                    @Override
                    public void onHttpRequestError(int requestCode, Exception e) {
                        // On failure only the dialog is closed and no adapter is set, so the tabs
                        // stay empty unless an earlier reply already set one.
                        Log.e("PageFragment:", e.toString());
                        SimpleHUD.dismiss();
                    }
                });
    }

    /**
     * Fills path and titles in the same order as imgAll, so banner index i always shows the image
     * and title of imgAll entry i.
     */
    private void setBanner(List<NewsBean.DataBean.ImgBean> imgAll) {
        for (int i = 0; i < imgAll.size(); i++) {
            if (imgAll.get(i).getCover().startsWith("http")) {
                path.add(imgAll.get(i).getCover());
            } else {
                path.add(ConfigConstants.IMAGEPATH + imgAll.get(i).getCover());
            }
            titles.add(imgAll.get(i).getTitle());
        }
        mBanner.setImages(path).
                setBannerTitles(titles).
                setBannerStyle(5).
                setImageLoader(new GlideImageLoader()).
                start();
    }

    @Override
    public boolean onBackPressed() {
        // Passes the back press to BackHandlerHelper with this fragment and returns its answer,
        // which tells the caller whether the press was used here.
        return BackHandlerHelper.handleBackPress(this);
    }

}
