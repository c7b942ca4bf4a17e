/*
 * Shows a paged list of videos in a ListView inside a pull-to-refresh layout. The first
 * onCreateView inflates the layout, wires the refresh and load-more listeners and requests page 1;
 * later calls return the same view. httpList sends the current page number, parses the listData
 * array with Gson and hands the rows to setVideos. The page field, shared by the listeners and the
 * callback, decides whether results replace or extend allList. onPause releases all JZ players.
 */
package com.evvadex.newspaper.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jzvd.JZVideoPlayer;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.VideoListAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.VideoBean;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * Video tab: a paged list of videos, each played in its row.
 */
public class VideoFragment extends BaseFragment {

    private View view;
    private ListView mListView;
    private SmartRefreshLayout mRefresh;
    /**
     * Page number sent by the next httpList call. Pull-to-refresh resets it to 1 and load-more
     * increments it before the request reads it.
     */
    private int page = 1;
    /**
     * One list backs the adapter for the fragment's life; setVideos changes it in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<VideoBean.DataBean.ListDataBean> allList = new ArrayList<VideoBean.DataBean.ListDataBean>();
    /**
     * Stays null until the first successful response, when setVideos creates it.
     */
    private VideoListAdapter videoListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, like the news pages.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_video, container, false);
            initView();
            httpList();
        }
        return view;
    }

    public void initView() {
        mRefresh = view.findViewById(R.id.fragment_video_refresh);
        mListView = view.findViewById(R.id.fragment_video_listView);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                httpList();
                // finishRefresh runs as soon as httpList returns, not from the response callback;
                // the HUD shows the loading state.
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, e.g. after page 1 this asks for page 2, whose
                // rows setVideos appends.
                page++;
                httpList();
                mRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the tab stops the video that plays.
        JZVideoPlayer.releaseAllVideos();
    }

    // 获取视频列表
    private void httpList() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> list = new ArrayList<Parameter>();
        list.add(new Parameter("g", "Client"));
        list.add(new Parameter("m", "Video"));
        list.add(new Parameter("a", "lists"));
        list.add(new Parameter("page", page));
        // The request code is handed back to the listener as requestCode; this listener does not
        // read it.
        HttpManager.getInstance().get(list, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // optInt returns 0 when "code" is absent, so such a response goes on; a
                    // missing data or listData then throws JSONException, caught below.
                    if (jsonObject.optInt("code") == 0) {
                        String listData = jsonObject.getJSONObject("data").getJSONArray("listData").toString();
                        List<VideoBean.DataBean.ListDataBean> videos = new Gson().fromJson(listData,
                                new TypeToken<List<VideoBean.DataBean.ListDataBean>>() {}.getType());
                        setVideos(videos);
                    } else {
                        ToastUtils.showLong(getActivity(), "数据加载失败");
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the list keeps the rows it already had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                Log.e("VideoFragment:", e.toString());
                // A failed request only dismisses the HUD and writes to Logcat; the user sees no
                // message.
                SimpleHUD.dismiss();
            }
        });
    }

    // 数据的赋值
    private void setVideos(List<VideoBean.DataBean.ListDataBean> list) {
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1) {
            allList.clear();
        }
        allList.addAll(list);
        // The adapter holds allList itself, so later pages only need notifyDataSetChanged.
        if (videoListAdapter == null) {
            videoListAdapter = new VideoListAdapter(getActivity(), allList);
            mListView.setAdapter(videoListAdapter);
        } else {
            videoListAdapter.notifyDataSetChanged();
        }
    }
}
