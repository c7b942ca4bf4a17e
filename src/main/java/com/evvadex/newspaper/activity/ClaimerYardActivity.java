/*
 * Shows the signed-in user's promo code in a single text view. initData reads the stored user id;
 * without one it shows a login prompt and sends nothing. Otherwise it posts the id and token and
 * fills the text from the reply, behind a loading HUD that both callbacks dismiss.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.PromoCodeBean;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * 我的推广码：从服务器读取当前用户的推广码并显示
 */
public class ClaimerYardActivity extends BaseLoginActivity {
    TextView tvTitle;
    TextView mTvCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_claimer_yard;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mTvCode = findViewById(R.id.claimer_yard_tv_code);
        tvTitle.setText("我的推广码");
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        // Login state is judged here by the stored user id, not by the token.
        if (suerid.equals("")) {
            mTvCode.setText("请先登录");
            return;
        }
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("token", PreferenceUtils.getPrefString(getActivity(), "token", "")));
        HttpManager.getInstance().post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.PROMOCODE, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String result) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is parsed twice: JSONObject for the code, then Gson into
                    // PromoCodeBean for the data value.
                    if (jsonObject.optInt("code") == 0) {
                        String code = new Gson().fromJson(result, PromoCodeBean.class).getData();
                        // A null or empty code shows the placeholder text instead of a blank view.
                        mTvCode.setText(code == null || code.equals("") ? "暂无推广码，请先获取" : code);
                    } else {
                        // A non-zero code shows the server's desc in place of the code; a
                        // malformed reply only logs and leaves the view unchanged.
                        mTvCode.setText(jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                ToastUtils.showLong(getActivity(), "推广码获取失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here, and the base class's onClick is not called.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
