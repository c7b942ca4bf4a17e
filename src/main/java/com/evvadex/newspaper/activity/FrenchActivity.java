/*
 * Shows a paged list of news rows fetched from the HotNews endpoint and opens a detail screen when
 * a row is tapped. initView sets the title and loads page 1. Pull-to-refresh sets the page back to
 * 1 and load-more raises it, and both go through httpUtils, which posts the page number and hands
 * the parsed rows to initDatas. allData is the one list that both the adapter and the click
 * handler read, so a row's position on screen matches its index in allData.
 * FrenchActivity_ViewBinding assigns the view fields, and they must be set before onCreate
 * registers its listeners.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.FrenchAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.NewNewsBean;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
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
 * 24小时热闻列表
 * */
public class FrenchActivity extends BaseLoginActivity {

    TextView tvTitle;
    ListView frenchListView;
    SmartRefreshLayout mRefresh;
    /**
     * Page sent with the next request. It starts at 1, refresh sets it back to 1, and each
     * load-more raises it by one. initDatas reads it to decide whether to replace the rows or
     * append to them.
     */
    private int page = 1;
    /**
     * Rows in display order. The field is never reassigned, only cleared and appended to, so the
     * adapter that was given this list when it was created keeps working on the same object.
     */
    private List<NewNewsBean.DataBean.ListDataBean> allData = new ArrayList<>();
    private FrenchAdapter frenchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position indexes allData directly, which holds because the adapter was built on that
        // same list.
        frenchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewNewsBean.DataBean.ListDataBean listDataBean = allData.get(position);
                String comment = listDataBean.getComment();
                String img = "";
                // An empty cover sends an empty img extra.
                if (!listDataBean.getCover().equals("")) {
                    // Covers starting with "http" are used as is; anything else is treated as a
                    // path relative to ConfigConstants.IMAGEPATH. A cover shorter than four
                    // characters but not empty makes substring throw.
                    if (listDataBean.getCover().substring(0, 4).equals("http")) {
                        img = listDataBean.getCover();
                    } else {
                        img = ConfigConstants.IMAGEPATH + listDataBean.getCover();
                    }
                }
                startActivity(new Intent(getActivity(), ParticularsNewsActivity.class).putExtra("id", listDataBean.getId()).putExtra("name", listDataBean.getTitle()).putExtra("support", listDataBean.getSupport()).putExtra("comment", comment).putExtra("img", img));
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes initDatas clear the old rows when the response arrives.
                page = 1;
                httpUtils();
                // The refresh spinner closes as soon as the request is sent, not when the response
                // comes back; the loading HUD shown by httpUtils covers the wait.
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request and is not lowered if the request
                // fails, so the next load-more asks for the page after it.
                page++;
                httpUtils();
                mRefresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("24小时热闻");
        // First load. page is still 1 here, so initDatas starts from an empty list.
        httpUtils();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_french;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Posts the page counter, which picks the results that come back and how they are merged.
     */
    private void httpUtils() {
        SimpleHUD.showLoadingMessage(FrenchActivity.this, "加载中...", true);
        ArrayList<Parameter> arrayList = new ArrayList<>();
        arrayList.add(new Parameter("page", page));
        // Example: after two load-mores page is 3 and the body carries page=3. The request code
        // 10021 reaches the listener, but the listener does not read it.
        HttpManager.getInstance().post(arrayList, ConfigConstants.APP_SERVER_API + ConfigConstants.HotNews, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String json) {
                SimpleHUD.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // The status is read from the raw json string, while Gson parses the rows from
                    // resultJson. A missing code counts as 0 because optInt defaults to 0.
                    if (jsonObject.optInt("code") == 0) {
                        Gson gson = new Gson();
                        NewNewsBean newNewsBean = gson.fromJson(resultJson, NewNewsBean.class);
                        // Rows are used only when desc is exactly SUCCESS; otherwise nothing
                        // changes and the list keeps its current rows.
                        if (newNewsBean.getDesc().equals("SUCCESS")) {
                            List<NewNewsBean.DataBean.ListDataBean> listData = newNewsBean.getData().getListData();
                            initDatas(listData);
                        }
                    } else {
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    // A malformed json string is only logged; the HUD was already dismissed above.
                    e.printStackTrace();
                }

            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                ToastUtils.showLong(getActivity(), "数据加载失败");
                SimpleHUD.dismiss();
            }
        });
    }

    /**
     * Page 1 replaces the old rows, even with an empty result.
     */
    private void initDatas(List<NewNewsBean.DataBean.ListDataBean> allBeans) {
        if (page == 1) {
            allData.clear();
        }
        allData.addAll(allBeans);

        // The adapter is created on the first result and attached to the list view; later results
        // change allData in place and only notify the adapter.
        if (frenchAdapter == null) {
            frenchAdapter = new FrenchAdapter(getActivity(), allData);
            frenchListView.setAdapter(frenchAdapter);
        } else {
            frenchAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
