/*
 * Sends user feedback to the server. onClick checks that the content is not empty, disables the
 * submit button and calls httpUtils. httpUtils posts the content with the optional nickname and
 * phone, plus the stored user id and token when a user id is stored. Both callbacks re-enable the
 * button. A code of 0 closes the screen; any other reply shows the server's "desc" text.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 意见建议：内容必填，昵称和手机号可选；已登录时带上 userid 和 token
 */
public class SuggestActivity extends BaseLoginActivity {
    TextView tvTitle;
    EditText mEdContent;
    EditText mEdNickname;
    EditText mEdPhone;
    Button mBtSure;

    @Override
    protected int initLayout() {
        return R.layout.activity_suggest;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mEdContent = findViewById(R.id.suggest_ed_content);
        mEdNickname = findViewById(R.id.suggest_ed_nickname);
        mEdPhone = findViewById(R.id.suggest_ed_phone);
        mBtSure = findViewById(R.id.suggest_bt_sure);
        tvTitle.setText("意见建议");
        findViewById(R.id.tv_back).setOnClickListener(this);
        mBtSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.suggest_bt_sure:
                String content = mEdContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong(getActivity(), "请填写建议内容");
                    return;
                }
                // The button stays unclickable until a callback answers, so one tap sends one
                // request.
                mBtSure.setClickable(false);
                httpUtils(content);
                break;
        }
    }

    private void httpUtils(String content) {
        SimpleHUD.showLoadingMessage(getActivity(), "提交中...", true);
        // "suerid" is the same preference key the scan screen reads for the user id.
        String userid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        List<Parameter> parameters = new ArrayList<>();
        // userid and token are sent together, and only when a user id is stored; the token may
        // still be the empty default.
        if (!userid.equals("")) {
            parameters.add(new Parameter("userid", userid));
            parameters.add(new Parameter("token", PreferenceUtils.getPrefString(getActivity(), "token", "")));
        }
        parameters.add(new Parameter("content", content));
        // Nickname and phone are always sent, as empty strings when left blank.
        parameters.add(new Parameter("member", mEdNickname.getText().toString().trim()));
        parameters.add(new Parameter("phone", mEdPhone.getText().toString().trim()));
        HttpManager.getInstance().post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.SUGGEST, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String result) {
                SimpleHUD.dismiss();
                // The button is re-enabled before parsing, so a reply that fails to parse still
                // leaves it usable.
                mBtSure.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 for a missing "code", so such a reply also counts as success.
                    if (jsonObject.optInt("code") == 0) {
                        ToastUtils.showLong(getActivity(), "您的建议已提交，感谢反馈");
                        finish();
                    } else {
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                mBtSure.setClickable(true);
                ToastUtils.showLong(getActivity(), "提交建议失败");
            }
        });
    }
}
