/*
 * Shows one news column as a paged list under an image banner, built from a server query whose
 * column number comes from the fragment arguments. onCreateView inflates the layout once, finds
 * the views and starts the first load, and onActivityCreated then wires row clicks, banner clicks,
 * pull-to-refresh and load-more. httpList fetches the current page; its callback fills the banner
 * on page 1 and passes the rows to setNewsBean, which replaces or extends allList. Row clicks
 * store the row index and column in shared preferences, and onResume reads them back with comment
 * and support flags to patch that row before redrawing.
 */
package com.evvadex.newspaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.AdvertisingDetailsActivity;
import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.adapter.NewsPageAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.NewsBean;
import com.evvadex.newspaper.utils.GlideImageLoader;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class PageFragment extends BaseFragment {

    /**
     * Once inflated, this view is returned by every later onCreateView call without reloading, so
     * the list, banner and paging state survive view re-creation.
     */
    private View view;
    private Banner mBanner1;
    private ListView mListView1;
    private SmartRefreshLayout mRefresh;
    /**
     * Rows and banner items of the most recent successful response only; the accumulated rows live
     * in allList and the banner items in imgAll.
     */
    private List<NewsBean.DataBean.ListBean.ListDataBean> listData;
    private List<NewsBean.DataBean.ImgBean> img;

    /**
     * Banner image URLs and titles, filled in parallel by setBanner, so index k of each belongs to
     * the same banner item.
     */
    private List<String> path = new ArrayList<String>();
    private List<String> titles = new ArrayList<String>();
    private List<NewsBean.DataBean.ImgBean> imgAll = new ArrayList<NewsBean.DataBean.ImgBean>();
    /**
     * Page number sent with the next request; refresh resets it to 1, load-more increments it, and
     * a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Every row shown so far, in list order; index k is list position k + 1 because of the banner
     * header.
     */
    private List<NewsBean.DataBean.ListBean.ListDataBean> allList = new ArrayList<NewsBean.DataBean.ListBean.ListDataBean>();
    /**
     * Column number from the arguments; sent as the column parameter and compared with the stored
     * pageName in onResume.
     */
    private int name;
    private NewsPageAdapter newsPageAdapter;

    public PageFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the column number into the arguments under "name" so onCreateView can read it back,
     * including after the system recreates the fragment.
     */
    public static PageFragment newInstance(int name) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads; later calls reuse the cached view, so
        // getArguments is read and httpList runs once per fragment instance here.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page, container, false);
            initView();
            name = getArguments().getInt("name");
            httpList(name);
        }
        return view;
    }

    /**
     * Must run before onActivityCreated, which attaches listeners to the refresh layout, list and
     * banner found here.
     */
    public void initView() {
        mRefresh = view.findViewById(R.id.fragment_page_refresh);
        mListView1 = this.view.findViewById(R.id.fragment_page_listView);
        View headview = LayoutInflater.from(getActivity())
                .inflate(R.layout.page_banner, mListView1, false);
        mBanner1 = headview.findViewById(R.id.page_fragment_banner);
        // The banner becomes list position 0, so every data row is shifted by one in click
        // positions.
        mListView1.addHeaderView(headview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 removes the header offset; the header itself (position 0) is no row.
                if (position == 0) return;
                // An ad value of "0" marks a news row; any other value opens the row's link as an
                // advertisement.
                if (allList.get(position - 1).getAd().equals("0")) {
                    // The allList index and this column are saved so onResume can find and patch
                    // the same row when the user returns; other columns see a different pageName
                    // and ignore it.
                    PreferenceUtils.setPrefInt(getActivity(), "newsID", position-1);
                    PreferenceUtils.setPrefInt(getActivity(), "pageName", name);
                    //阅读加一
                    int readNumber = Integer.parseInt(allList.get(position-1).getHits()) +1;
                    allList.get(position-1).setHits(readNumber+"");

                    String newsImg = "";
                    // An empty cover leaves newsImg empty; a cover starting with http is used as
                    // is, and anything else, such as "a/b.jpg", gets IMAGEPATH in front.
                    if (!allList.get(position - 1).getCover().equals("")) {
                        if (allList.get(position - 1).getCover().substring(0, 4).equals("http")) {
                            newsImg = allList.get(position - 1).getCover();
                        } else {
                            newsImg = ConfigConstants.IMAGEPATH + allList.get(position - 1).getCover();
                        }
                    }
                    startActivity(new Intent(getActivity(), ParticularsNewsActivity.class)
                            .putExtra("id", allList.get(position - 1).getId())
                            .putExtra("name", allList.get(position - 1).getTitle())
                            .putExtra("support", allList.get(position - 1).getSupport())
                            .putExtra("comment", allList.get(position - 1).getComment())
                            .putExtra("img", newsImg));
                } else {
                    startActivity(new Intent(getActivity(), AdvertisingDetailsActivity.class)
                            .putExtra("link", allList.get(position - 1).getLink())
                            .putExtra("name", allList.get(position - 1).getTitle())
                            .putExtra("id", allList.get(position - 1).getId()));
                }


            }
        });

        mBanner1.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (imgAll.size() > 0) {
                    // Converts the banner position to an index into imgAll: with three images,
                    // position 1 gives 0 and position 3 gives 2.
                    int n = (position - 1) % imgAll.size();

                    String appImg;
                    if (imgAll.get(n).getCover().startsWith("http")) {
                        appImg = imgAll.get(n).getCover();
                    } else {
                        appImg = ConfigConstants.IMAGEPATH + imgAll.get(n).getCover();
                    }

                    startActivity(new Intent(getActivity(), ParticularsNewsActivity.class)
                            .putExtra("id", imgAll.get(n).getId())
                            .putExtra("name", imgAll.get(n).getTitle())
                            .putExtra("support", imgAll.get(n).getSupport())
                            .putExtra("comment", imgAll.get(n).getComment())
                            .putExtra("img", appImg));
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes setNewsBean clear allList and lets the next success
                // rebuild the banner.
                page = 1;
                httpList(name);
                // finishRefresh is called right after the request is started, not from its
                // callback; the HUD shown by httpList covers the wait.
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, the callbacks step it
                // back.
                page++;
                httpList(name);
                mRefresh.finishLoadmore();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the comment and support flags and the stored support count whenever this fragment
        // pauses, so onResume only acts on values written after that.
        PreferenceUtils.setPrefBoolean(getActivity(), "newsComment", false);
        PreferenceUtils.setPrefInt(getActivity(), "newsSups", -1);
        PreferenceUtils.setPrefBoolean(getActivity(), "newsSup", false);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        // A pageName of -1 means no pending change; a value for another column is left alone by
        // this fragment.
        int name = PreferenceUtils.getPrefInt(getActivity(), "pageName", -1);
        if (name != -1) {
            if (name == this.name) {
                // Index saved by the row click as position - 1, so it addresses allList directly.
                int i = PreferenceUtils.getPrefInt(getActivity(), "newsID", 0);
                boolean newsComment = PreferenceUtils.getPrefBoolean(getActivity(), "newsComment", false);
                boolean newsSup = PreferenceUtils.getPrefBoolean(getActivity(), "newsSup", false);
                if (i != -1 && newsPageAdapter != null) {
                    // Both branches apply the same updates; they differ only in the default read
                    // for newsSups (-1 here, 0 below), which matters only if that key is missing.
                    if (i < 3) {
                        if (newsComment) {
                            if (allList != null) {
                                // A set comment flag adds one to the row's count, so "4" becomes
                                // "5".
                                int commentCount = Integer.parseInt(allList.get(i).getComment());
                                commentCount = commentCount + 1;
                                allList.get(i).setComment(commentCount + "");
                            }
                        }
                        if (newsSup) {
                            if (allList != null) {
                                // A stored support count of 0 or more replaces the row's value
                                // outright; a negative one, such as the -1 written by onPause,
                                // sets "0".
                                int supportCount = PreferenceUtils.getPrefInt(getActivity(), "newsSups", -1);
                                if (supportCount >= 0) {
                                    allList.get(i).setSupport(supportCount + "");
                                } else {
                                    allList.get(i).setSupport("0");
                                }
                            }
                        }
                    } else {
                        if (newsComment) {
                            if (allList != null) {
                                int commentCount = Integer.parseInt(allList.get(i).getComment());
                                commentCount = commentCount + 1;
                                allList.get(i).setComment(commentCount + "");
                            }
                        }
                        if (newsSup) {
                            if (allList != null) {
                                int supportCount = PreferenceUtils.getPrefInt(getActivity(), "newsSups", 0);
                                if (supportCount >= 0) {
                                    allList.get(i).setSupport(supportCount + "");
                                } else {
                                    allList.get(i).setSupport("0");
                                }
                            }
                        }
                    }
                }
                // Creates the adapter if no load has finished yet; otherwise just redraws with the
                // patched row.
                if (newsPageAdapter == null) {
                    newsPageAdapter = new NewsPageAdapter(getActivity(), allList);
                    mListView1.setAdapter(newsPageAdapter);
                    newsPageAdapter.notifyDataSetChanged();
                } else {
                    newsPageAdapter.notifyDataSetChanged();
                }
                // Reset so a later resume does not apply the same change twice.
                PreferenceUtils.setPrefInt(getActivity(), "pageName", -1);  //-1时代表没有改变
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 获取新闻列表
    private void httpList(int column) {
        // The loading HUD stays up until one of the two callbacks dismisses it.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> list = new ArrayList<Parameter>();
        list.add(new Parameter("g", "Client"));
        list.add(new Parameter("m", "News"));
        list.add(new Parameter("a", "news"));
        list.add(new Parameter("column", column));
        list.add(new Parameter("page", page));
        // The page this request asked for, captured because page may change before the response
        // arrives.
        final int asked = page;
        HttpManager.getInstance().get(list, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                SimpleHUD.dismiss();
                // A later page that answers after a refresh went back to page 1 is not shown.
                if (asked > 1 && page == 1) {
                    return;
                }
                try {
                    // The status code is read from resultData while the body is parsed from
                    // resultJson.
                    JSONObject jsonObject = new JSONObject(resultData);
                    // optInt yields 0 when the key is absent, so a response without a code is
                    // treated as success.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        NewsBean newsBean = gson.fromJson(resultJson, NewsBean.class);
                        listData = newsBean.getData().getList().getListData();
                        img = newsBean.getData().getImg();
                        // The banner is rebuilt only from first-page responses, and later pages
                        // leave it unchanged; an empty image list hides it.
                        if (page == 1) {
                            if (img.size() != 0) {
                                mBanner1.setVisibility(View.VISIBLE);
                                imgAll.clear();
                                imgAll.addAll(img);
                                // path and titles are cleared before setBanner because it appends
                                // to them.
                                path.clear();
                                titles.clear();
                                setBanner(imgAll);
                            } else {
                                mBanner1.setVisibility(View.GONE);
                            }
                        }
                        // Rows are passed on even when the banner is hidden.
                        setNewsBean(listData);
                    } else {
                        ToastUtils.showLong(getActivity(), "数据加载失败");
                        // A failed page is asked again by the next load-more.
                        if (page > 1) page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "数据加载失败");
                    // A parse failure is handled like a non-zero code: page 3 steps back to 2.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                Log.e("PageFragment:", e.toString());
                SimpleHUD.dismiss();
                // Network errors show no toast but roll the page back the same way; page 1 is
                // never decremented.
                if (page > 1) page--;
            }
        });
    }

    // Banner的赋值
    private void setBanner(List<NewsBean.DataBean.ImgBean> img) {
        // Appends to path and titles, so callers clear both first; covers without an http prefix
        // get IMAGEPATH in front.
        for (int i = 0; i < img.size(); i++) {
            if (img.get(i).getCover().startsWith("http")) {
                path.add(img.get(i).getCover());
            } else {
                path.add(ConfigConstants.IMAGEPATH + img.get(i).getCover());
            }
            titles.add(img.get(i).getTitle());
        }
        // Restarts the banner with the new lists each time a first page loads with images.
        mBanner1.setImages(path)
                .setBannerTitles(titles)
                .setBannerStyle(5)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    // 数据的赋值
    private void setNewsBean(List<NewsBean.DataBean.ListBean.ListDataBean> list) {
        // Uses the current page, not the requested one: on page 1 the new rows replace allList, on
        // later pages they are appended after the existing rows.
        if (page == 1) {
            if (allList.size() > 0) {
                allList.clear();
            }
        }
        allList.addAll(list);
        // The first load creates the adapter over allList and sets it; later loads only call
        // notifyDataSetChanged after allList changes.
        if (newsPageAdapter == null) {
            newsPageAdapter = new NewsPageAdapter(getActivity(), allList);
            mListView1.setAdapter(newsPageAdapter);
        } else {
            newsPageAdapter.notifyDataSetChanged();
        }
    }
}
