/*
 * Shows one news column as a list that can be refreshed from the top and extended page by page
 * from the bottom. Each request asks the server for one page of the column. On page 1 the list is
 * replaced and two kinds of ad rows are inserted at positions the server gives; later pages are
 * only appended. Tapping an item opens news details or ad details, and for news it saves the row
 * position and column in preferences. onResume reads those back, together with the comment and
 * like flags, to patch that row's counts and redraw the list.
 */
package com.evvadex.newspaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.AdvertisingDetailsActivity;
import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.adapter.LCNewsPageAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.NewsBean;
import com.evvadex.newspaper.channel.bean.AdItem;
import com.evvadex.newspaper.utils.BackHandlerHelper;
import com.evvadex.newspaper.utils.FragmentBackHandler;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class LcPageFragment extends BaseFragment implements FragmentBackHandler {
    private ListView mListView1;
    private View view;
    /**
     * Column id from the arguments; it is sent with every request and saved as pageName when a
     * news item is opened.
     */
    private int name;

    private List<AdItem> adLists;
    /**
     * Static, so the lists from the last newInstance call that took ads apply to every
     * LcPageFragment, including ones created earlier.
     */
    private static List<AdItem> adsOne;
    private static List<AdItem> adsThree;
    private List<NewsBean.DataBean.ListBean.ListDataBean> listData;

    /**
     * 1-based page number of the latest request; page 1 replaces the list and higher pages append
     * to it.
     */
    private int page = 1;
    private SmartRefreshLayout mRefresh;
    private LCNewsPageAdapter newsPageAdapter;
    /**
     * The rows the adapter shows, meaning server news plus the inserted ad rows. ListView click
     * positions index straight into it, and the adapter holds this same list object, so notifying
     * the adapter is enough after changing it.
     */
    private List<NewsBean.DataBean.ListBean.ListDataBean> allList = new ArrayList<>();
    /**
     * Insert positions for the three-ad row and the single-ad row, taken from the latest reply and
     * used only when page is 1.
     */
    private int ad_three_position;
    private int ad_one_position;

    public static LcPageFragment newInstance(int id) {
        LcPageFragment fragment = new LcPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("name", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also replaces the shared static ad lists; null or empty for either means no row of that kind
     * is inserted on page 1.
     */
    public static LcPageFragment newInstance(int id, List<AdItem> adsOne,  List<AdItem> adsThree) {
        LcPageFragment fragment = new LcPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("name", id);
        fragment.setArguments(bundle);
        LcPageFragment.adsOne = adsOne;
        LcPageFragment.adsThree = adsThree;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, reading the id and the first request happen only once; a later onCreateView
        // returns the kept view without loading again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page_lc, container, false);
            initView();
            name = getArguments().getInt("name");
            httpList(name);
        }
        return view;
    }

    public void initView() {
        mRefresh = view.findViewById(R.id.fragment_LC_refresh);
        mListView1 = view.findViewById(R.id.fragment_LC_listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The three-ad row has no ad value: only its images open (their own ads).
                if (allList.get(position).getThreeAds() != null) return;
                // Ad "0" marks a news row; any other value, such as the "1" set on the single-ad
                // row, opens the ad page.
                if (allList.get(position).getAd().equals("0")) {
                    // Position and column are saved so that onResume, after the details screen
                    // closes, can find and update this row.
                    PreferenceUtils.setPrefInt(getActivity(), "newsID", position);
                    PreferenceUtils.setPrefInt(getActivity(), "pageName", name);
                    // The hit count is kept as a string and is raised locally by one, so "41"
                    // becomes "42", without asking the server.
                    int mHits = Integer.parseInt(allList.get(position).getHits()) + 1;
                    allList.get(position).setHits(mHits + "");
                    // An empty cover becomes an empty url. Any other cover is treated as a full
                    // url if it starts with "http", and prefixed with IMAGEPATH otherwise.
                    String imgUrl = allList.get(position).getCover().equals("") ? "" :
                            allList.get(position).getCover().substring(0, 4).equals("http") ?
                                    allList.get(position).getCover() : ConfigConstants.IMAGEPATH + allList.get(position).getCover();
                    startActivity(new Intent(getActivity(), ParticularsNewsActivity.class)
                            .putExtra("id", allList.get(position).getId())
                            .putExtra("name", allList.get(position).getTitle()).putExtra("support", allList.get(position).getSupport())
                            .putExtra("comment", allList.get(position).getComment()).putExtra("img", imgUrl));

                } else {
                    startActivity(new Intent(getActivity(), AdvertisingDetailsActivity.class).
                            putExtra("link", allList.get(position).getLink()).
                            putExtra("name", allList.get(position).getTitle()).
                            putExtra("id", allList.get(position).getId()));
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 so that setNewsBean replaces the list.
                page = 1;
                httpList(name);
                // The indicator is closed right away rather than when the reply comes; the loading
                // dialog covers the wait.
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page counter goes up before the request; a request that fails takes it back.
                page += 1;
                httpList(name);
                // Closed at once, like the refresh indicator; the page rollback on failure happens
                // later in the error callback.
                mRefresh.finishLoadmore();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reset whenever this page pauses, as when the details screen opens, so onResume only acts
        // on values written after that pause.
        PreferenceUtils.setPrefBoolean(getActivity(), "newsComment", false);//新闻详情是否评论
        PreferenceUtils.setPrefInt(getActivity(), "newsSups", -1);//赞
        PreferenceUtils.setPrefBoolean(getActivity(), "newsSup", false);//赞
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null)
            return;
        int pageName = PreferenceUtils.getPrefInt(getActivity(), "pageName", -1);//页面
        // -1 means no item was opened, and a pageName for another column leaves this page alone.
        if (pageName != -1) {
            if (pageName == name) {
                int newsID = PreferenceUtils.getPrefInt(getActivity(), "newsID", 0);//新闻id
                boolean isDiscuss = PreferenceUtils.getPrefBoolean(getActivity(), "newsComment", false);//新闻详情是否评论
                boolean isSup = PreferenceUtils.getPrefBoolean(getActivity(), "newsSup", false);//赞
                if (newsID != -1) {
                    if (newsPageAdapter != null) {
                        // Both branches make the same changes and differ only in the default read
                        // for newsSups, -1 or 0; a missing value ends as "0" either way. A new
                        // comment raises the row's count by one, so "7" becomes "8", and a like
                        // replaces the support count with the stored value.
                        if (newsID<3) {
                            if (isDiscuss) {
                                //评论数量改变
                                if (allList != null) {
                                    int temp = Integer.parseInt(allList.get(newsID).getComment()) + 1;
                                    allList.get(newsID).setComment(temp + "");
                                }
                            }
                            if (isSup) {
                                //点赞的数量
                                if (allList != null) {
                                    int temp = PreferenceUtils.getPrefInt(getActivity(), "newsSups", -1);
                                    if(temp>=0) {
                                        allList.get(newsID).setSupport(temp + "");
                                    }else {
                                        allList.get(newsID).setSupport("0");
                                    }
                                }
                            }
                        }else {
                            if (isDiscuss) {
                                //评论数量改变
                                if (allList != null) {
                                    int temp = Integer.parseInt(allList.get(newsID).getComment()) + 1;
                                    allList.get(newsID).setComment(temp + "");
                                }
                            }
                            if (isSup) {
                                //点赞的数量
                                if (allList != null) {
                                    int temp = PreferenceUtils.getPrefInt(getActivity(), "newsSups", 0);
                                    if(temp>=0) {
                                        allList.get(newsID).setSupport(temp + "");
                                    }else {
                                        allList.get(newsID).setSupport("0");
                                    }
                                }
                            }
                        }
                    }
                }
                // An adapter created here, before the first page came, is attached to the list at
                // once; setNewsBean then only notifies it.
                if (newsPageAdapter == null) {
                    newsPageAdapter = new LCNewsPageAdapter(getActivity(), allList);
                    mListView1.setAdapter(newsPageAdapter);
                    newsPageAdapter.notifyDataSetChanged();
                } else {
                    newsPageAdapter.notifyDataSetChanged();
                }
                // Clearing pageName makes the update happen once; the next resume finds -1 and
                // does nothing.
                PreferenceUtils.setPrefInt(getActivity(), "pageName", -1);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void httpList(int name) {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> parameterList = new ArrayList<>();
        parameterList.add(new Parameter("g", "Client"));
        parameterList.add(new Parameter("m", "News"));
        parameterList.add(new Parameter("a", "news"));
        parameterList.add(new Parameter("column", name));
        // The current page goes out with the request, but setNewsBean reads page as it stands when
        // the reply arrives.
        parameterList.add(new Parameter("page", page));
        HttpManager.getInstance().get(parameterList, ConfigConstants.APP_SERVER_API, 10021,
                new HttpManager.OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                        SimpleHUD.dismiss();
                        try {
                            // The status code is read from resultData while the data comes from
                            // resultJson. A JSONException only prints, so the list stays as it
                            // was.
                            JSONObject jsonObject = new JSONObject(resultData);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                NewsBean newsBean = gson.fromJson(resultJson, NewsBean.class);
                                listData = newsBean.getData().getList().getListData();
                                adLists = newsBean.getData().getAds();
                                // These positions are replaced on every reply, later pages
                                // included, but only page 1 inserts rows with them.
                                ad_three_position = newsBean.getData().getAd_three_position();
                                ad_one_position = newsBean.getData().getAd_one_position();

                                setNewsBean(listData);
                            } else {
                                ToastUtils.showLong(getActivity(), "数据加载失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpRequestError(int requestCode, Exception e) {
                        Log.e("PageFragment:", e.toString());
                        SimpleHUD.dismiss();
                        // Takes back the load-more step, so a failed load of page 3 leaves page at
                        // 2; page 1 is never lowered.
                        if (page > 1) page -= 1;
                    }
                });
    }

    private void setNewsBean(List<NewsBean.DataBean.ListBean.ListDataBean> listData) {
        // Page 1 rebuilds the whole list in this order: server rows, then the three-ad row, then
        // the single-ad row, so ad_one_position counts the three-ad row already placed.
        if (page == 1) {
            if (allList.size() > 0)
                allList.clear();
            allList.addAll(listData);
            if (adsThree != null && adsThree.size() > 0) {
                NewsBean.DataBean.ListBean.ListDataBean thr = new NewsBean.DataBean.ListBean.ListDataBean();
                thr.setThreeAds(adsThree);
                // A position past the end appends. With 10 news rows, ad_three_position 4 puts the
                // row at index 4, while 15 puts it at index 10.
                if (ad_three_position > allList.size())
                    allList.add(thr);
                else
                    allList.add(ad_three_position, thr);
            }

            if (adsOne != null && adsOne.size() > 0) {
                // Only the first entry of adsOne becomes a row; it is marked ad "1" and carries
                // the link that the ad page receives on click.
                NewsBean.DataBean.ListBean.ListDataBean adOne = new NewsBean.DataBean.ListBean.ListDataBean();
                adOne.setAd("1");
                adOne.setId(adsOne.get(0).getId().toString());
                adOne.setColumn(String.valueOf(adsOne.get(0).getColumn()));
                adOne.setTitle(adsOne.get(0).getTitle());
                adOne.setCover(adsOne.get(0).getCover());
                adOne.setAuthor(adsOne.get(0).getAuthor());
                // add_time is in seconds; Date takes milliseconds.
                if (adsOne.get(0).getAdd_time() != null && adsOne.get(0).getAdd_time().intValue() > 0) {
                    SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(adsOne.get(0).getAdd_time().intValue() * 1000L);
                    String dataTime = simple.format(date);
                    adOne.setAdd_time(dataTime);
                }
                adOne.setStick(adsOne.get(0).getStick().toString());
                adOne.setLink(adsOne.get(0).getLink());

                // Unlike the three-ad row, a position past the end puts the single-ad row at the
                // front, at index 0.
                if (ad_one_position > allList.size())
                    allList.add(0,adOne);
                else
                    allList.add(ad_one_position, adOne);
            }
            
        } else
            allList.addAll(listData);
        // The adapter is made once around allList; later calls only notify it, because allList
        // itself was changed in place.
        if (newsPageAdapter == null) {
            newsPageAdapter = new LCNewsPageAdapter(getActivity(), allList);
            mListView1.setAdapter(newsPageAdapter);
        } else {
            newsPageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Passes the back press to BackHandlerHelper with this fragment and returns whether it was
        // used.
        return BackHandlerHelper.handleBackPress(this);
    }

}
