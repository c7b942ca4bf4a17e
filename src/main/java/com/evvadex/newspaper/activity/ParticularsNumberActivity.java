/*
 * Shows a paged list of comments for one item, whose id and display name arrive as the intent
 * extras "id" and "name". initView reads the extras and sets the titles, initData fetches page 1,
 * and pull-to-refresh or load-more changes page before calling httpUtils again. Each successful
 * response is parsed with Gson and handed to initDatas, which resets the shared allData list on
 * page 1 and appends to it otherwise, then creates the adapter once or notifies it. mRefresh must
 * already be bound when super.onCreate returns, because onCreate dereferences it right away.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.ParticularsNumberAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.ParticularsNewsBean;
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

public class ParticularsNumberActivity extends BaseLoginActivity  {
    TextView tvBack;
    TextView tvTitle;
    ListView particularsNumberListView;
    TextView particularsNumberTitle;
    SmartRefreshLayout mRefresh;
    private ParticularsNumberAdapter particularsNewsAdapter;
    /**
     * One-based page number sent as "p"; refresh resets it to 1 and load-more increments it before
     * the request.
     */
    private int page=1;
    private String name;
    private String id;
    /**
     * Accumulates every loaded page; the adapter is built on this same list, so the list is
     * changed in place and never replaced.
     */
    private List<ParticularsNewsBean.DataBean.ListDataBean> allData=new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_particulars_number;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh is called as soon as httpUtils returns rather than from the
                // response callback.
                page = 1;
                httpUtils();
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first load page is 1; a pull-up makes it 2 and requests the
                // next 10 items, which initDatas appends.
                page++;
                httpUtils();
                mRefresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void initView() {
        // The title is the Chinese word for comments; id must be read here before any request,
        // since httpUtils sends it as info_id.
        tvTitle.setText("评论");
        Intent intent=getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        particularsNumberTitle.setText(name);
    }

    @Override
    protected void initData() {
        httpUtils();
    }

    /**
     * Shows a loading HUD that both callbacks dismiss, then requests the showcomment action with
     * the item id, a page size of 10 and the current page.
     */
    private void httpUtils() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("g", "client"));
        parameters.add(new Parameter("m", "news"));
        parameters.add(new Parameter("a", "showcomment"));
        parameters.add(new Parameter("info_id",id));
        parameters.add(new Parameter("limit", 10));
        parameters.add(new Parameter("p",page));
        HttpManager.getInstance().get(parameters, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String response) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // The status code is read from response, but the list is parsed from
                        // resultJson; a JSONException is only printed, leaving the list unchanged.
                        ParticularsNewsBean bean = gson.fromJson(resultJson, ParticularsNewsBean.class);
                        List<ParticularsNewsBean.DataBean.ListDataBean> mListData = bean.getData().getListData();
                        initDatas(mListData);
                    } else {
                        // A non-zero code shows the server's "desc" text and leaves allData and
                        // page as they were.
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                ToastUtils.showLong(getActivity(), e.toString());
                SimpleHUD.dismiss();
            }
        });
    }
    /**
     * Example: with 10 items shown, a refresh (page 1) clears them and adds the new 10; a
     * load-more with page 2 grows the list to 20.
     */
    private void initDatas(List<ParticularsNewsBean.DataBean.ListDataBean> mListData) {
        if (allData != null && allData.size() > 0 && page == 1) {
            allData.clear();
        }
        allData.addAll(mListData);
        // The adapter is created on the first response and reused afterwards; because it wraps
        // allData, notifyDataSetChanged is enough for later pages.
        if (particularsNewsAdapter == null) {
            particularsNewsAdapter = new ParticularsNumberAdapter(getActivity(), allData);
            particularsNumberListView.setAdapter(particularsNewsAdapter);
        } else {
            particularsNewsAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back view is handled; the binding class routes its clicks here.
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
