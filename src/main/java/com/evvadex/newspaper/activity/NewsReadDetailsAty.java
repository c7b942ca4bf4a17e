/*
 * Shows the detail screen for one category of report, chosen by the "type" intent extra. It
 * fetches that category's issues over HTTP, shows the first issue's plain text in a collapsible
 * StretchyTextView, and lists every issue in a three-column grid. Tapping a grid item swaps in
 * that title, text and download URL. On every resume, initState sets the tip bar from the
 * stored login token and a per-type permission flag string. The download button queues a
 * DownloadManager request and registers a receiver that shows a toast when that download
 * completes.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.OldNewsAdp;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.OldNewsBean;
import com.evvadex.newspaper.bean.YuQingDetails;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.StretchyTextView;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Log;

public class NewsReadDetailsAty extends BaseLoginActivity {

    @BindView(R.id.patticulars_tv_back)
    TextView patticularsTvBack;
    @BindView(R.id.news_read_details_tv_title)
    TextView newsReadDetailsTvTitle;
    @BindView(R.id.patticulars_re_title)
    RelativeLayout patticularsReTitle;
    @BindView(R.id.scroll_text)
    StretchyTextView scrollText;
    @BindView(R.id.tv_isMore)
    TextView tvIsMore;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.recy_old_list)
    RecyclerView recyOldList;
    @BindView(R.id.tv_readAll)
    TextView tvReadAll;
    @BindView(R.id.patticulars_ScrollView)
    ScrollView patticularsScrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    /**
     * Overwritten by every call to listener, so it only ever refers to the receiver from the most
     * recent download.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the intent extra. It is appended to the details URL, and initState also reads it as
     * "1" to "4" to pick a permission flag.
     */
    private String type;
    private String main_title;
    /**
     * Comes from the first issue when data loads and from the tapped issue afterwards; while empty
     * or null, the download click does nothing.
     */
    private String downloadUrl;
    /**
     * Replaced wholesale by each successful response. Its positions match oldNewsBeans because
     * that list is rebuilt from this one in the same order.
     */
    List<YuQingDetails.DataBean.ListDataBean> listData = new ArrayList<>();
    private OldNewsAdp oldNewsAdp;

    private List<OldNewsBean> oldNewsBeans = new ArrayList<>();
    private int maxline;
    /**
     * A string of per-category flags: the character at index type-1 is "1" when the category is
     * readable and downloadable. It defaults to "0" when nothing is stored.
     */
    private String permission;

    @Override
    protected void onResume() {
        // Queues the refresh instead of calling it directly, so the tip bar is rebuilt each time
        // the screen returns, for example after the login screen opened from the download button.
        handler.sendEmptyMessage(1);
        super.onResume();
    }

    /**
     * Acts only on message 1; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initState();

            }
        }
    };

    /**
     * Puts the tip bar into one of three states: logged out (login prompt, text not expandable),
     * allowed, or not allowed. Example: permission "1011" and type "2" give substring(1,2) = "0",
     * so the button gets the disabled colour and background and expansion is turned off. A type
     * outside "1".."4" matches no case and leaves the views as they were.
     */
    private void initState() {
        llTip.setVisibility(View.VISIBLE);
        // A missing token and an empty one both count as logged out, because the default is "".
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(this, "token", ""))) {
            tvDownload.setText("登录");
            tvIsMore.setText("食安号专享会员，登录后阅读全文或下载");
            scrollText.setIsClick(false);
            scrollText.setVisibleButton();
        } else {
            // Read on each refresh, so a login made from the tip bar counts on return.
            permission = PreferenceUtils.getPrefString(NewsReadDetailsAty.this, "permission", "0");
            // Each case reads a single character of permission at index type-1; all four cases
            // apply the same two outcomes.
            switch (type) {
                case "1":
                    if (permission.substring(0, 1).equals("1")) {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.white));
                        tvIsMore.setText("尊敬的食安号专享会员，请您下载或阅读本期报告");
                        scrollText.setIsClick(true);
                        scrollText.setVisibleButton();
                    } else {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.donot_download));
                        tvIsMore.setText("尊敬的食安号专享会员，您没有权限下载或阅读本期报告");
                        tvDownload.setBackground(getDrawable(R.drawable.bg_qian_red_quan_radius));
                        scrollText.setIsClick(false);
                        scrollText.setVisibleButton();
                    }
                    break;
                case "2":
                    if (permission.substring(1, 2).equals("1")) {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.white));
                        tvIsMore.setText("尊敬的食安号专享会员，请您下载或阅读本期报告");
                        scrollText.setIsClick(true);
                        scrollText.setVisibleButton();
                    } else {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.donot_download));
                        tvIsMore.setText("尊敬的食安号专享会员，您没有权限下载或阅读本期报告");
                        tvDownload.setBackground(getDrawable(R.drawable.bg_qian_red_quan_radius));
                        scrollText.setIsClick(false);
                        scrollText.setVisibleButton();
                    }
                    break;
                case "3":
                    if (permission.substring(2, 3).equals("1")) {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.white));
                        tvIsMore.setText("尊敬的食安号专享会员，请您下载或阅读本期报告");
                        scrollText.setIsClick(true);
                        scrollText.setVisibleButton();
                    } else {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.donot_download));
                        tvIsMore.setText("尊敬的食安号专享会员，您没有权限下载或阅读本期报告");
                        tvDownload.setBackground(getDrawable(R.drawable.bg_qian_red_quan_radius));
                        scrollText.setIsClick(false);
                        scrollText.setVisibleButton();
                    }
                    break;
                case "4":
                    if (permission.substring(3, 4).equals("1")) {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.white));
                        tvIsMore.setText("尊敬的食安号专享会员，请您下载或阅读本期报告");
                        scrollText.setIsClick(true);
                        scrollText.setVisibleButton();
                    } else {
                        tvDownload.setText("下载");
                        tvDownload.setTextColor(getActivity().getColor(R.color.donot_download));
                        tvIsMore.setText("尊敬的食安号专享会员，您没有权限下载或阅读本期报告");
                        tvDownload.setBackground(getDrawable(R.drawable.bg_qian_red_quan_radius));
                        scrollText.setIsClick(false);
                        scrollText.setVisibleButton();
                    }
                    break;
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.aty_news_read_details;
    }

    @Override
    protected Activity getActivity() {
        return NewsReadDetailsAty.this;
    }

    @Override
    protected void initView() {
        // This must run before getDetails, which builds its URL from type.
        type = getIntent().getStringExtra("type");
        main_title = getIntent().getStringExtra("title");
        // The grid heading is the same title with a prefix.
        tvListTitle.setText("往期" + main_title);
        newsReadDetailsTvTitle.setText(main_title);
        // getDetails refills this same oldNewsBeans list and then calls notifyDataSetChanged, so
        // the grid updates without a new adapter.
        oldNewsAdp = new OldNewsAdp(oldNewsBeans);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NewsReadDetailsAty.this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyOldList.setLayoutManager(gridLayoutManager);
        recyOldList.setAdapter(oldNewsAdp);
    }

    @Override
    protected void initData() {
        // The request completes asynchronously, so the click listener set below is in place before
        // any data can arrive.
        getDetails();
        oldNewsAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listData directly, which works because oldNewsBeans was built
                // from listData one entry per item, in the same order.
                tvTitle.setText(main_title + " " + listData.get(position).getTitle());
                // fromHtml(...).toString() keeps only the text and drops the markup.
                String textContent = Html.fromHtml(listData.get(position).getContent()).toString();
                downloadUrl = listData.get(position).getUrl();
                bindData(textContent);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // NewsReadDetailsAty_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.patticulars_tv_back, R.id.tv_download, R.id.tv_readAll, R.id.ll_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.patticulars_tv_back:
                finish();
                break;
            case R.id.tv_download:
                // The label check also catches the case where initState ran while the user was
                // logged out and the screen has not refreshed since.
                if (TextUtils.isEmpty(PreferenceUtils.getPrefString(NewsReadDetailsAty.this, "token", "")) || tvDownload.getText().equals("登录")) { //判断是否登录
                    startActivity(new Intent(NewsReadDetailsAty.this, LoginActivity.class));
                } else {
                    // The stored "type" preference is a separate value from the type field. Only
                    // the value "3" lets the download go ahead; any other value does nothing.
                    if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(NewsReadDetailsAty.this, "type", ""))) { //判断是否是专享会员
                        if (PreferenceUtils.getPrefString(NewsReadDetailsAty.this, "type", "").equals("3")) {
                            if (!TextUtils.isEmpty(downloadUrl)) { //判断下载地址
                                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
                                // The file name keeps its leading slash: a URL ending in
                                // "/files/report.pdf" gives "/report.pdf".
                                downloadAttachment(NewsReadDetailsAty.this, path, downloadUrl.substring(downloadUrl.lastIndexOf("/")), Environment.DIRECTORY_DOWNLOADS, downloadUrl);
                                // This toast appears as soon as the request is queued; the
                                // completion toast comes later from listener.
                                CustToast.makeText(getApplicationContext(), "文件正在下载，请稍等。", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
                break;
        }
    }


    public void getDetails() {
        // Both callbacks below dismiss this HUD.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        // The endpoint is the constant URL with type appended; 10021 is the request code passed
        // back to the callbacks.
        HttpManager.getInstance().post(null, ConfigConstants.YuqingDetails + type, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultObj, String resultMsg) {
                SimpleHUD.dismiss();
                try {
                    // The envelope in resultMsg must report code 0 before resultObj is parsed with
                    // Gson, and the parsed object's own code is checked again.
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    if (jsonObject.optInt("code") == 0) {
                        YuQingDetails yuQingDetails = new Gson().fromJson(resultObj, YuQingDetails.class);

                        if (yuQingDetails.getCode() == 0) {
                            listData = yuQingDetails.getData().listData;
                            // When there is no data, only a toast is shown and the views keep
                            // whatever they showed before.
                            if (listData.size() == 0 || yuQingDetails.getData().total.equals("0")) {
                                ToastUtils.showLong(getActivity(), "暂无数据");
                            } else {
                                // The first issue is preselected: title, download URL and body
                                // text.
                                tvTitle.setText(main_title + " " + listData.get(0).getTitle());
                                downloadUrl = listData.get(0).url;
                                Log.e("zy", "downloadUrl:" + downloadUrl);
                                String textContent = Html.fromHtml(listData.get(0).getContent()).toString();
                                bindData(textContent);
                                // Cleared first so that a repeated load does not add duplicate
                                // grid entries.
                                oldNewsBeans.clear();
                                for (int j = 0; j < listData.size(); j++) {
                                    OldNewsBean oldNewsBean = new OldNewsBean(listData.get(j).title, listData.get(j).getId());
                                    oldNewsBeans.add(oldNewsBean);
                                }
                                if (oldNewsBeans != null && oldNewsBeans.size() > 0) {
                                    oldNewsAdp.notifyDataSetChanged();
                                }
                            }

                        }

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
                try {
                    SimpleHUD.dismiss();
                    ToastUtils.showLong(getActivity(), e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /*下载文件*/
    public long downloadAttachment(Context activity, String paths, String file_name, String type, String url) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // VISIBILITY_VISIBLE shows the system notification only while the download is running.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator + "EvvaDex" + File.separator + file_name);//指定下载路径和下载文件名
        long reference = dm.enqueue(request);
        listener(reference, "Download/EvvaDex", file_name);
        return reference;
    }


    /**
     * The 8-line cap is set before the content so the collapsed state applies to the new text, and
     * setVisibleButton then refreshes the expand control.
     */
    public void bindData(String content) {

        scrollText.setMaxLineCount(8);
        scrollText.setContent(content);
        scrollText.setVisibleButton();
    }

    // 监听文件下载完成
    private void listener(final long downloadId, final String path, final String fileName) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One receiver at a time: the newest download's replaces the earlier one.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the broadcast carries no id, and it never equals an id
                // returned by enqueue.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    CustToast.makeText(getApplicationContext(), "下载完成,请到【我的】【文件】查看", Toast.LENGTH_LONG).show();
                    System.out.println("path:" + path);
                }
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

}
