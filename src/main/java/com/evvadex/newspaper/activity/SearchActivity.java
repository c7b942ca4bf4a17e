/*
 * Shows a paged list of news search results and opens an article when a row is tapped. A query
 * comes from the search field's IME search action or from the search icon. It is stored in query,
 * and each search starts at page 1 when httpUtils sends it. initDatas then replaces or appends the
 * results in allData, the single list behind the one SearchAdapter. Pull to refresh resets page to
 * 1 and load-more increments it before fetching again. On return from an article, onRestart reads
 * preference flags set elsewhere and the row position saved on tap, then patches that row's
 * comment and like counts.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.SearchAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.SearchBean;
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

public class SearchActivity extends BaseLoginActivity {
    /**
     * View fields filled in by SearchActivity_ViewBinding; they are null until binding runs and
     * again after unbind.
     */
    TextView tvBack;
    TextView mTitle;
    ListView mListView;
    EditText brandSearchEd;
    SmartRefreshLayout mRefresh;

    private List<String> searchList = new ArrayList<>();
    /**
     * Last submitted query, trimmed; the request reads it, so refresh and load-more repeat the
     * last submitted query rather than the text currently typed.
     */
    private String query;
    /**
     * 1-based page number sent to the server; when it is 1, initDatas clears earlier results
     * before adding new ones.
     */
    private int page = 1;
    /**
     * The list handed to the adapter; it is changed in place, never replaced, so the adapter
     * always sees the same list.
     */
    private List<SearchBean.DataBean.ListDataBean> allData = new ArrayList<>();
    private SearchAdapter adapter;

    @Override
    protected void initView() {
        mTitle.setText("搜索");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Position of the last tapped row, saved by the item click listener; -1 skips the update,
        // while a never-saved value reads as 0 and so does not skip.
        int position= PreferenceUtils.getPrefInt(getActivity(), "newsID", 0);//点击位置
        //新闻评论
        boolean comments = PreferenceUtils.getPrefBoolean(getActivity(), "newsComment", false);
        //新闻点赞
        boolean sup = PreferenceUtils.getPrefBoolean(getActivity(), "newsSup", false);
        if (position == -1) {
            return;
        }
        if (adapter!=null){
            if (comments){
                if (allData!=null){
                    // The comment count is a numeric string and a new comment adds one, e.g. "4"
                    // becomes "5".
                    int commentCount = Integer.parseInt(allData.get(position).getComment())+1;
                    allData.get(position).setComment(""+commentCount);
                }
                PreferenceUtils.setPrefBoolean(getActivity(), "newsComment", false);
            }
            if (sup){
                if (allData!=null){
                    // The like count is taken from preferences rather than incremented here, and a
                    // negative value is shown as "0".
                    int sups = PreferenceUtils.getPrefInt(getActivity(), "newsSups", 0);//点赞人数
                    if (sups>=0){
                        allData.get(position).setSupport(""+sups);
                    }else {
                        allData.get(position).setSupport("0");
                    }
                }
                // Clearing each flag (and the count) stops the same update from being applied on
                // the next restart.
                PreferenceUtils.setPrefInt(getActivity(), "newsSups", 0);
                PreferenceUtils.setPrefBoolean(getActivity(), "newsSup", false);
            }
            adapter.notifyDataSetChanged();

        }
    }
    @Override
    protected void initData() {
        // query is null on first creation, so nothing loads until the user submits a query.
        if (!TextUtils.isEmpty(query)) {
            httpUtils();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after super.onCreate returns, so they must be bound
        // by then.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchBean.DataBean.ListDataBean listDataBean = allData.get(position);
                String comment = allData.get(position).getComment();
                String imgurl;
                // A cover that starts with "http" is used as is, any other non-empty cover is
                // joined to ConfigConstants.IMAGEPATH, and an empty cover passes an empty string;
                // substring(0, 4) needs a cover of at least four characters.
                if (!listDataBean.getCover().equals("")) {
                    if (listDataBean.getCover().substring(0, 4).equals("http")) {
                        imgurl = listDataBean.getCover();
                    } else {
                        imgurl = ConfigConstants.IMAGEPATH + listDataBean.getCover();
                    }
                } else {
                    imgurl = "";
                }
                startActivity(new Intent(getActivity(), ParticularsNewsActivity.class).
                        putExtra("id", listDataBean.getId()).
                        putExtra("name", listDataBean.getTitle()).
                        putExtra("support", listDataBean.getSupport()).
                        putExtra("comment", comment).
                        putExtra("img", imgurl));
                // Saved so onRestart knows which row to update when the user returns from the
                // article screen.
                PreferenceUtils.setPrefInt(getActivity(), "newsID", position);//点击位置
            }
        });
        brandSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search key action is consumed; any other action returns false so
                    // the default handling continues.
                    case EditorInfo.IME_ACTION_SEARCH:
                        query = brandSearchEd.getText().toString().trim();
                        if (!TextUtils.isEmpty(query)) {
                            page = 1;
                            httpUtils();
                        } else {
                            ToastUtils.showLong(getActivity(), "请输入查询内容");
                        }
                        return true;
                }
                return false;
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs as soon as the request is started, not when its response
                // arrives.
                page = 1;
                httpUtils();
                mRefresh.finishRefresh();
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent, and it stays advanced if the
                // request fails.
                page++;
                httpUtils();
                mRefresh.finishLoadmore();
            }
        });
    }

    private void httpUtils() {
        // Modal loading message, dismissed in both the success and error callbacks.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> parameterArrayList = new ArrayList<>();
        // The fixed g, m and a values select the news search action, while page and search carry
        // this screen's state.
        parameterArrayList.add(new Parameter("g", "Client"));
        parameterArrayList.add(new Parameter("m", "News"));
        parameterArrayList.add(new Parameter("a", "news_search"));
        parameterArrayList.add(new Parameter("page", page));
        parameterArrayList.add(new Parameter("search", query));
        HttpManager.getInstance().get(parameterArrayList, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String content) {
                SimpleHUD.dismiss();
                try {
                    JSONObject object = new JSONObject(content);
                    // Code 0 means success; any other code shows the server's desc text and leaves
                    // the list unchanged.
                    int code = object.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        SearchBean searchBean = gson.fromJson(resultJson, SearchBean.class);
                        List<SearchBean.DataBean.ListDataBean> listData = searchBean.getData().getListData();
                        initDatas(listData);
                    } else {
                        ToastUtils.showLong(getActivity(), object.optString("desc"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), e.toString());
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception error) {
                ToastUtils.showLong(getActivity(), error.toString());
                SimpleHUD.dismiss();

            }
        });
    }


    private void initDatas(List<SearchBean.DataBean.ListDataBean> content) {
        // Page 1 replaces the list and later pages append to it, e.g. after two pages of 10 rows
        // each, allData holds 20 rows.
        if (page == 1) {
            allData.clear();
        }
        allData.addAll(content);
        // The adapter is created once, on the first result; later results only notify it, since it
        // holds allData by reference.
        if (adapter == null) {
            adapter = new SearchAdapter(getActivity(), allData);
            mListView.setAdapter(adapter);
            return;
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by SearchActivity_ViewBinding for the back text and the search icon; the icon runs
     * the same check and request as the keyboard search action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.brand_search_im:
                query = brandSearchEd.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    page = 1;
                    httpUtils();
                } else {
                    ToastUtils.showLong(getActivity(), "请输入查询内容");
                }
                break;
        }
    }
}
