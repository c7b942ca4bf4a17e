package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * 扫码结果：网址在页面中打开，其余按条形码查询商品；查不到时可举报
 */
public class ScanDetailsActivity extends BaseLoginActivity {
    Button mButReport;
    LinearLayout mLinError;
    TextView mTvName;
    TextView mTvSpecification;
    TextView mTvUnit;
    TextView mTvPlace;
    LinearLayout mLinSucceed;
    WebView mWebView;
    /**
     * Raw scanned text from the intent. initData calls startsWith on it, so the extra must be
     * present.
     */
    private String scan;

    @Override
    protected int initLayout() {
        return R.layout.activity_scan_details;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        scan = getIntent().getStringExtra("scan");
    }

    @Override
    protected void initData() {
        if (scan.startsWith("http://") || scan.startsWith("https://")) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this view.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(scan);
        } else {
            httpUtils();
        }
    }

    private void httpUtils() {
        SimpleHUD.showLoadingMessage(getActivity(), "查询中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("code", scan));
        HttpManager.getInstance().get(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.SCAN, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String result) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // optInt returns 0 when "code" is missing, so success here needs a "data"
                    // object and either code 0 or no code at all.
                    if (jsonObject.optInt("code") == 0 && data != null) {
                        mTvName.setText(data.optString("name"));
                        mTvSpecification.setText(data.optString("specification"));
                        mTvUnit.setText(data.optString("unit"));
                        mTvPlace.setText(data.optString("place"));
                        mLinSucceed.setVisibility(View.VISIBLE);
                    } else {
                        //错误布局的第一行显示服务端的说明
                        ((TextView) mLinError.getChildAt(0)).setText(jsonObject.optString("desc"));
                        mLinError.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                ToastUtils.showLong(getActivity(), "查询失败");
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_details_but_report: //举报，与 DiscloseActivity 的投诉相同
                String token = PreferenceUtils.getPrefString(getActivity(), "token", "");
                String userid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
                // Either stored value counts as signed in; only when both are empty is the user
                // told to log in.
                if (!userid.equals("") || !token.equals("")) {
                    // A missing "verified" preference reads as 0, so such a user is sent to
                    // AutonymActivity first.
                    if (PreferenceUtils.getPrefInt(getActivity(), "verified", 0) == 0) {
                        startActivity(new Intent(getActivity(), AutonymActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ComplaintActivity.class).putExtra("token", token).putExtra("suerid", userid));
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "请先登录");
                }
                break;
            case R.id.scan_details_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
