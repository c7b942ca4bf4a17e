/*
 * Article detail screen: a WebView loads the article page by id, and once the page finishes, a
 * script hands its text back through the java_obj bridge into webContent, which feeds reading
 * aloud and share text. State, like, favourite and comment requests all go through httpUtils,
 * whose reply handler updates whichever counters and flags the data contains. Actions that need an
 * account are gated by isLogin, and onRestart refreshes the state after the user returns from
 * login.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.PlatformUtil;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.StringUtil;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.utils.VoiceUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * 新闻详情：正文网页、点赞、收藏、评论、分享、朗读。
 * 点赞、评论后写入 "newsSup"/"newsSups"、"newsComment"，供返回的列表更新该条新闻
 */
public class ParticularsNewsActivity extends BaseLoginActivity {
    RelativeLayout reTitle;
    WebView mWebView;
    ScrollView mScrollView;
    TextView mTvCount;
    LinearLayout mLins;
    TextView mTv;
    TextView mShare;
    TextView mTvComment;
    CheckBox mVoice;
    LinearLayout mLinear;

    TextView mTitle;
    TextView mCollect;
    LinearLayout mLinInput;
    EditText mEdComment;

    private String id;
    private String name;
    private String img;
    private String shareUrl;
    /**
     * Starts empty, so share text and reading aloud fall back to the title until the page text
     * arrives.
     */
    private String webContent = "";
    /**
     * isSupport and isCollect mirror the last server reply and decide whether the next tap likes
     * or unlikes, favourites or unfavourites.
     */
    private boolean isSupport;
    private boolean isCollect;
    /**
     * True once contentList has been built and handed to the speech engine; checking the box again
     * then resumes instead of restarting.
     */
    private boolean isRead;
    private List<String> contentList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_particulars_news;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mVoice must already be bound when super.onCreate returns, or this call throws.
        mVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    VoiceUtils.getInstance().pauseVoice();
                } else if (isRead) {
                    VoiceUtils.getInstance().resumeVoice();
                } else {
                    //首次朗读：标题加正文，正文按1000字分段
                    isRead = true;
                    contentList.clear();
                    contentList.add(name);
                    String text = webContent;
                    // Splits into 1000-character pieces: 2500 characters give 1000, 1000 and 500;
                    // exactly 2000 give two pieces of 1000, since the empty rest is skipped; empty
                    // text leaves only the title.
                    while (text.length() > 1000) {
                        contentList.add(text.substring(0, 1000));
                        text = text.substring(1000);
                    }
                    if (!text.equals("")) {
                        contentList.add(text);
                    }
                    // Starts reading from the first entry, the title.
                    VoiceUtils.getInstance().initmTts(getActivity(), contentList, 0);
                }
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        img = intent.getStringExtra("img");
        // Falls back to the default share image when the caller passes none.
        if (img == null || img.equals("")) {
            img = ConfigConstants.SHAREIMAGE;
        }
        // Share links are built from the article id.
        shareUrl = ConfigConstants.SHARE + id;

        mTitle = findViewById(R.id.particulars_tv_title);
        mCollect = findViewById(R.id.patticulars_collect__repost);
        mLinInput = findViewById(R.id.particulars_lin_input);
        mEdComment = findViewById(R.id.particulars_ed_comment);
        mTitle.setText(name);
        // The counts come from the intent that opened the screen until a server reply replaces
        // them.
        mTvCount.setText(intent.getStringExtra("support"));
        mTvComment.setText(intent.getStringExtra("comment"));
        mLinear.setOnClickListener(this);
        findViewById(R.id.particulars_bt_send).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be enabled for the java_obj bridge and for the script run in
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The bridge name must match window.java_obj in the script loaded in onPageFinished.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView instead of handing it to a browser.
                view.loadUrl(url);
                return true;
            }

            //取正文，供朗读和分享
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes the rendered body text, not HTML, to showDescription.
                view.loadUrl("javascript:window.java_obj.showDescription(document.body.innerText);");
            }
        });
        mWebView.loadUrl(ConfigConstants.NEWS_APP + id);
        // State is only requested when a token is stored; logged-out users see the counts from the
        // intent.
        if (!PreferenceUtils.getPrefString(getActivity(), "token", "").equals("")) {
            httpUtils(ConfigConstants.NEWSSTATE, null);
        }
    }

    /**
     * 从登录页返回后刷新赞、收藏状态
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!PreferenceUtils.getPrefString(getActivity(), "token", "").equals("")) {
            httpUtils(ConfigConstants.NEWSSTATE, null);
        }
    }

    /**
     * Handles the comment input, comment list, favourite and share actions; writing a comment and
     * favouriting first require login.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.patticulars_tv_back:
                finish();
                break;
            case R.id.patticulars_lin_comment: //写评论
                if (isLogin()) {
                    mLinInput.setVisibility(View.VISIBLE);
                    mEdComment.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEdComment, 0);
                }
                break;
            case R.id.particulars_comment_im: //评论列表
                startActivity(new Intent(getActivity(), ParticularsNumberActivity.class)
                        .putExtra("name", name)
                        .putExtra("id", id));
                break;
            case R.id.patticulars_collect__repost: //收藏
                if (isLogin()) {
                    // Picks the endpoint from the current flag, so a tap always asks for the
                    // opposite of the last known state.
                    httpUtils(isCollect ? ConfigConstants.CANCELCOLLECT : ConfigConstants.COLLECT, null);
                }
                break;
            case R.id.patticulars_lin_qq:
                // The share text is the page text once it has loaded, else the title; the QQ
                // shares also pass the image.
                ShareUtils.getShare(getActivity()).shareUtilsQQ(name, shareText(), img, shareUrl);
                break;
            case R.id.patticulars_lin_qqs:
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(name, shareText(), img, shareUrl);
                break;
            case R.id.patticulars_lin_wx:
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, name, shareText(), shareUrl);
                break;
            case R.id.patticulars_lin_wxs:
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, name, shareText(), shareUrl);
                break;
            case R.id.patticulars_lin_wb:
                PlatformUtil.shareWechatMoment(getActivity(), shareUrl);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; the like and send buttons are handled after it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linear_lin: //点赞
                if (isLogin()) {
                    // Same toggle rule as favourites, driven by isSupport.
                    httpUtils(isSupport ? ConfigConstants.CANCELSUPPORT : ConfigConstants.SUPPORT, null);
                }
                break;
            case R.id.particulars_bt_send: //发送评论
                String content = mEdComment.getText().toString().trim();
                // Empty or whitespace-only comments are rejected before the loading HUD is shown.
                if (content.equals("")) {
                    ToastUtils.showLong(getActivity(), "请输入评论内容");
                    return;
                }
                try {
                    SimpleHUD.showLoadingMessage(getActivity(), "发送中...", true);
                    // The comment text is URL-encoded as UTF-8 before it is posted; the HUD shown
                    // above is dismissed in either callback.
                    httpUtils(ConfigConstants.PUBLISH, URLEncoder.encode(content, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 未登录时打开登录页
     */
    private boolean isLogin() {
        // Returns false after opening the login screen so the caller drops the action; the state
        // is refreshed in onRestart when the user comes back.
        if (PreferenceUtils.getPrefString(getActivity(), "token", "").equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    private String shareText() {
        return webContent.equals("") ? name : webContent;
    }

    /**
     * 新闻状态、点赞、收藏、评论：api 为 ConfigConstants 中的接口，content 仅评论时有
     */
    private void httpUtils(final String api, String content) {
        // Every request carries userid, token and article id; content is added only for comments.
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", PreferenceUtils.getPrefString(getActivity(), "suerid", "")));
        parameters.add(new Parameter("token", PreferenceUtils.getPrefString(getActivity(), "token", "")));
        parameters.add(new Parameter("id", id));
        if (content != null) {
            parameters.add(new Parameter("content", content));
        }
        HttpManager.getInstance().post(parameters, ConfigConstants.APP_SERVER_API + api, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String result) {
                // Dismissed on every reply, even though only comment sending shows the HUD.
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero code shows desc and stops, leaving flags and counts as they were.
                    if (jsonObject.optInt("code") != 0) {
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                        return;
                    }
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Replies without data are ignored silently.
                    if (data == null) {
                        return;
                    }
                    // Each block runs only when its key is present, so one handler serves the
                    // state, like, favourite and comment endpoints; "1" means set, any other value
                    // means unset.
                    if (data.has("is_support")) {
                        isSupport = data.optString("is_support").equals("1");
                        mTv.setText(isSupport ? "已赞" : "赞");
                        mTvCount.setText(data.optString("support"));
                    }
                    if (data.has("is_collect")) {
                        isCollect = data.optString("is_collect").equals("1");
                        mCollect.setText(isCollect ? "已收藏" : "收藏");
                    }
                    if (data.has("comment")) {
                        mTvComment.setText(data.optString("comment"));
                    }
                    // A like change leaves a flag and the new count in preferences for the list to
                    // pick up; a missing support value is stored as 0.
                    if (api.equals(ConfigConstants.SUPPORT) || api.equals(ConfigConstants.CANCELSUPPORT)) {
                        PreferenceUtils.setPrefBoolean(getActivity(), "newsSup", true);
                        PreferenceUtils.setPrefInt(getActivity(), "newsSups", data.optInt("support"));
                    } else if (api.equals(ConfigConstants.COLLECT) || api.equals(ConfigConstants.CANCELCOLLECT)) {
                        ToastUtils.showLong(getActivity(), isCollect ? "收藏成功" : "已取消收藏");
                    } else if (api.equals(ConfigConstants.PUBLISH)) {
                        // After a comment is posted, the input is cleared and hidden and the
                        // keyboard is closed.
                        PreferenceUtils.setPrefBoolean(getActivity(), "newsComment", true);
                        ToastUtils.showLong(getActivity(), "评论成功");
                        mEdComment.setText("");
                        mLinInput.setVisibility(View.GONE);
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdComment.getWindowToken(), 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                ToastUtils.showLong(getActivity(), "网络请求失败");
            }
        });
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showDescription(String html) {
            // Full-width spaces and newlines are removed before further cleanup, so the text reads
            // and splits as one run.
            webContent = StringUtil.getNoBlankString(html.replaceAll("　", "").replaceAll("\n", ""));
        }
    }

    /**
     * 读完最后一段：复位朗读按钮，再次勾选时从头朗读
     */
    public void resetVoice() {
        // Clearing isRead first means the unchecked listener only pauses, and the next check
        // rebuilds the queue from the title.
        isRead = false;
        mVoice.setChecked(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen unchecks the box, which pauses reading; isRead stays true, so
        // checking it again resumes.
        mVoice.setChecked(false);
    }

    /**
     * 退出界面时停止朗读
     */
    @Override
    protected void onDestroy() {
        VoiceUtils.getInstance().cancelVoice();
        // The WebView is detached from its parent before it is destroyed and then nulled, so this
        // block runs at most once.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
