/*
 * Shows the logged-in user's comments as a paged list with pull-to-refresh and load-more, and
 * opens the related detail screen when a row is tapped. initView reads the stored login values,
 * sends the first request and installs the click and refresh listeners. httpUtils asks the comment
 * endpoint for the current page and passes the rows to initDatas, which clears or extends allData.
 * Each caller sets the page field before httpUtils runs, and it is read again when the response
 * arrives.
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
import com.evvadex.newspaper.adapter.CommentAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.CommentBean;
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

public class CommentActivity extends BaseLoginActivity {

    ListView commentListView;
    TextView tvTitle;
    private CommentAdapter commentAdapter;
    /**
     * Rows of all loaded pages. The adapter is given this same list, so it is cleared and refilled
     * in place rather than reassigned.
     */
    private List<CommentBean.DataBean.ListDataBean> allData = new ArrayList<>();
    /**
     * Stored profile name and avatar. They are passed to the adapter once, when it is built, and
     * are not reread afterwards.
     */
    private String realname;
    private String avatar;
    private String token;
    SmartRefreshLayout mRefresh;
    /**
     * Page to request next, starting at 1.
     */
    private int page = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的评论");
        // The id is kept local here because httpUtils reads it again from preferences on every
        // request. The token, by contrast, is kept in a field.
        String suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        realname = PreferenceUtils.getPrefString(getActivity(), "realname", "");
        avatar = PreferenceUtils.getPrefString(getActivity(), "avatar", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");

        if (!suerid.equals("")) {
            httpUtils();
        } else {
            ToastUtils.showLong(getActivity(), "请先登录");
        }

        //item评论
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allData directly. Unlike the collect list, no cover image extra
                // is sent to the detail screen.
                String cid = allData.get(position).getId();
                String sup = allData.get(position).getSupport();
                String com = allData.get(position).getComment();
                String sz = allData.get(position).getTitle();
                startActivity(new Intent(getActivity(), ParticularsNewsActivity.class).
                        putExtra("id", cid).
                        putExtra("name", sz).
                        putExtra("support", sup).
                        putExtra("comment", com));

            }
        });


        mRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes initDatas replace the rows instead of appending them.
                page = 1;
                httpUtils();
                // The indicator closes as soon as the request is sent, while the HUD covers the
                // wait for the response.
                mRefresh.finishRefresh();
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {//上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request; a failed request takes it back.
                page++;
                httpUtils();
                mRefresh.finishLoadmore();

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a stopped state reloads page 1, which drops any extra pages already
        // shown.
        page = 1;
        httpUtils();
    }

    private void httpUtils() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList<Parameter> parameters = new ArrayList<>();
        // The id is read fresh with a null default, rather than the empty-string default used in
        // initView.
        String suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", null);
        parameters.add(new Parameter("g", "client"));
        parameters.add(new Parameter("m", "comment"));
        parameters.add(new Parameter("a", "mycomment"));
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("page", page));
        parameters.add(new Parameter("token", token));

        HttpManager.getInstance().get(parameters, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultCache) {
                SimpleHUD.dismiss();
                JSONObject jsonObject = null;
                try {
                    // code and desc come from resultCache, and the rows come from resultJson. A
                    // nonzero code shows desc and changes nothing else.
                    jsonObject = new JSONObject(resultCache);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        CommentBean commentBean = new Gson().fromJson(resultJson, CommentBean.class);
                        List<CommentBean.DataBean.ListDataBean> listData = commentBean.getData().getListData();
                        initDatas(listData);
                    } else {
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    // A malformed response is logged and its error shown, leaving the list as it
                    // was.
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), e.toString());
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                // Example: a failed request for page 3 leaves page at 2, so the next pull-up asks
                // for page 3 again.
                page--;
                ToastUtils.showLong(getActivity(), e.toString());
            }
        });
    }

    private void initDatas(List<CommentBean.DataBean.ListDataBean> listData) {

        // Page 1 clears old rows, so an empty refresh empties the list.
        if (page == 1) {
            allData.clear();
        }
        // Example: 10 rows on page 1 plus 10 on page 2 give 20, and a later page-1 response of 8
        // rows leaves 8.
        allData.addAll(listData);

        // The adapter is built once, on the first successful load; later loads change allData in
        // place and notify it.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(getActivity(), allData, realname, avatar);
            commentListView.setAdapter(commentAdapter);
        } else {

            commentAdapter.notifyDataSetChanged();
        }

    }


    public void onViewClicked(View view) {
        // The back view is the only one bound to this method, and it closes the screen.
        if (view.getId() == R.id.tv_back) {
            finish();
        }

    }
}
