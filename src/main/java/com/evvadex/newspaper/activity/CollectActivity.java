/*
 * Shows the logged-in user's saved articles as a paged list and opens an article's detail screen
 * when a row is tapped. Pulling down reloads the list and pushing up loads more. initView reads
 * the stored user id and token and sends the first request. httpUtils sends the current page
 * number to the collect endpoint and passes the parsed rows to initDatas, which either replaces or
 * extends allData. The refresh, load-more and restart paths all share the page field: each sets it
 * and then calls httpUtils, and initDatas reads it again when the response arrives to decide
 * whether to clear.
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
import com.evvadex.newspaper.adapter.ShowCollectAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.ShowCollectBean;
import com.evvadex.newspaper.utils.PreferenceUtils;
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

public class CollectActivity extends BaseLoginActivity {

    ListView collectListView;
    TextView tvTitle;
    SmartRefreshLayout mRefresh;
    private List<ShowCollectBean.DataBean> data;
    private List<String> list = new ArrayList<>();
    private String sups = "";
    /**
     * Rows from every page loaded so far, in order. The adapter holds this same list, so it is
     * only cleared and refilled, never replaced.
     */
    private List<ShowCollectBean.DataBean.ListDataBean> allData = new ArrayList<>();
    private ShowCollectAdapter collectAdapter;
    private String suerid;
    private String realname;
    private String avatar;
    private String token;
    /**
     * Page to request next, starting at 1. When page is 1, the response replaces allData rather
     * than being appended to it.
     */
    private int page = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listeners below use the list and refresh views, so those views must already be bound
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);

        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allData directly, matching the rows the adapter shows.
                String sup = allData.get(position).getSupport();
                String com = allData.get(position).getComment();
                String sz = allData.get(position).getTitle();
                String img = "";
                // An empty cover leaves img as the empty string, so the detail screen gets no
                // image address.
                if (!allData.get(position).getCover().equals("")) {
                    String sub = allData.get(position).getCover().substring(0, 4);

                    //相对路径的封面补全图片地址
                    if (sub.equals("http")) {
                        img = allData.get(position).getCover();
                    } else {
                        img = ConfigConstants.IMAGEPATH + allData.get(position).getCover();
                    }


                }

                // The detail screen gets the id, title, support and comment counts, and the
                // resolved cover address as extras.
                startActivity(new Intent(getActivity(), ParticularsNewsActivity.class).
                        putExtra("id", allData.get(position).getId()).
                        putExtra("name", sz).
                        putExtra("support", sup).
                        putExtra("comment", com).
                        putExtra("img", img));
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes initDatas clear the old rows when this response
                // arrives.
                page = 1;
                httpUtils();
                // The indicator closes right after the request is sent, while the loading HUD
                // stays until the response or error arrives.
                mRefresh.finishRefresh();
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {//上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first so httpUtils asks for the next page and initDatas
                // appends it. For example, after pages 1 and 2 this requests page 3.
                page++;
                httpUtils();
                mRefresh.finishLoadmore();

            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("收藏");
        // These values are read from preferences. An empty user id means no request is made and a
        // prompt to log in is shown instead.
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        realname = PreferenceUtils.getPrefString(getActivity(), "realname", "");
        avatar = PreferenceUtils.getPrefString(getActivity(), "avatar", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");

        if (!suerid.equals("")) {
            httpUtils();
        } else {
            ToastUtils.showLong(getActivity(), "请先登录");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a stopped state reloads page 1, which through initDatas drops any later
        // pages already shown.
        page = 1;
        httpUtils();
    }

    private void httpUtils() {
        // Both response callbacks dismiss this HUD.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("g", "client"));
        parameters.add(new Parameter("m", "collect"));
        parameters.add(new Parameter("a", "mycollect"));
        parameters.add(new Parameter("page", page));
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("token", token));

        HttpManager.getInstance().get(parameters, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultCache) {
                SimpleHUD.dismiss();
                JSONObject jsonObject = null;
                try {
                    // The status code and error text are read from resultCache, while Gson parses
                    // the rows from resultJson. Any code other than 0 shows the server's desc text
                    // and leaves the list untouched.
                    jsonObject = new JSONObject(resultCache);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ShowCollectBean showCollectBean = new Gson().fromJson(resultJson, ShowCollectBean.class);
                        List<ShowCollectBean.DataBean.ListDataBean> listData = showCollectBean.getData().getListData();
                        initDatas(listData);
                    } else {
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, so the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                // A network error closes the HUD and shows the exception text in a toast.
                SimpleHUD.dismiss();
                ToastUtils.showLong(getActivity(), e.toString());
            }
        });
    }


    private void initDatas(List<ShowCollectBean.DataBean.ListDataBean> listData) {

        // Example: with 20 rows from pages 1 and 2, a page-1 response of 10 rows leaves 10, while
        // a page-3 response of 10 leaves 30.
        if (page == 1) {
            allData.clear();
        }
        allData.addAll(listData);
        // The adapter is built on the first successful load and wraps allData itself, so later
        // loads only need to notify it of changes.
        if (collectAdapter == null) {
            collectAdapter = new ShowCollectAdapter(getActivity(), allData);
            collectListView.setAdapter(collectAdapter);
        } else {
            collectAdapter.notifyDataSetChanged();
        }

    }


    public void onViewClicked(View view) {
        // Only the back view is wired to this method, through the binding class, and it closes the
        // screen.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
