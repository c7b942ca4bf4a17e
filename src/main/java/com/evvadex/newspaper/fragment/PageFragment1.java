/*
 * Shows a single list of subjects fetched from the SubjectList endpoint, with pull-to-refresh and
 * no paging. onCreateView inflates the layout once and starts the first load, onActivityCreated
 * attaches the refresh listener, and httpList's callback hands the parsed rows to setNewsBean.
 * Because page is never changed from 1, each successful load replaces the whole list.
 */
package com.evvadex.newspaper.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.NewsPageAdapter1;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.SubjectBean;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class PageFragment1 extends BaseFragment {

    /**
     * Cached so onCreateView inflates and loads only once per fragment instance.
     */
    private View view;
    private ListView mListView1;
    private SmartRefreshLayout mRefresh;
    private List<SubjectBean.DataBean> listData;

    /**
     * Never changed from 1, so setNewsBean clears allList on every successful load.
     */
    private int page = 1;
    private List<SubjectBean.DataBean> allList = new ArrayList<SubjectBean.DataBean>();
    private NewsPageAdapter1 newsPageAdapter;

    public PageFragment1() {
        // Required empty public constructor
    }

    public static PageFragment1 newInstance() {
        return new PageFragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without another request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_page, container, false);
            initView();
            httpList();
        }
        return view;
    }

    public void initView() {
        mRefresh = view.findViewById(R.id.fragment_page_refresh);
        mListView1 = this.view.findViewById(R.id.fragment_page_listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only refresh is wired; no load-more listener is set, so paging never advances.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpList();
                // finishRefresh is called right after the request starts; the HUD shows the wait.
                mRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the same comment and support keys that PageFragment resets when it pauses.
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
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Sends no query parameters; the endpoint alone selects the data.
     */
    private void httpList() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> list = new ArrayList<Parameter>();
        HttpManager.getInstance().get(list, ConfigConstants.SubjectList, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                SimpleHUD.dismiss();
                try {
                    // The status code is taken from resultData, the body from resultJson.
                    JSONObject jsonObject = new JSONObject(resultData);
                    // optInt returns 0 when code is missing, so such a response is parsed as a
                    // success.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        SubjectBean subjectBean = gson.fromJson(resultJson, SubjectBean.class);
                        listData = subjectBean.getData();
                        setNewsBean(listData);
                    } else {
                        // A non-zero code leaves the current list as it was.
                        ToastUtils.showLong(getActivity(), "数据加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "数据加载失败");
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                Log.e("PageFragment:", e.toString());
                // Errors are only logged; the list keeps its previous rows.
                SimpleHUD.dismiss();
            }
        });
    }

    // 数据的赋值
    private void setNewsBean(List<SubjectBean.DataBean> list) {
        // With page fixed at 1 this always clears, so the list shows only the latest response.
        if (page == 1) {
            if (allList.size() > 0) {
                allList.clear();
            }
        }
        allList.addAll(list);
        // The first successful load creates and sets the adapter; later ones only redraw.
        if (newsPageAdapter == null) {
            newsPageAdapter = new NewsPageAdapter1(getActivity(), allList);
            mListView1.setAdapter(newsPageAdapter);
        } else {
            newsPageAdapter.notifyDataSetChanged();
        }
    }
}
