/*
 * Signs a user in with phone and password. onClick validates the input in order (non-empty phone,
 * phone format, non-empty password) and hands the phone plus the MD5 of the password to httpLogin,
 * which posts them and passes the reply to saveUser. saveUser is static and package-visible, so
 * other screens in the package can reuse it for replies of the same shape. It writes the user
 * fields to preferences, which other screens read to build requests and check login.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PhoneUtils;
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
 * 登录：手机号 + 密码（MD5 后发送），成功后保存用户信息并关闭
 */
public class LoginActivity extends BaseLoginActivity {
    TextView mTitle;
    EditText mPhone;
    EditText mPassword;
    Button mLogin;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mTitle = findViewById(R.id.tv_title);
        mPhone = findViewById(R.id.login_ed_phone);
        mPassword = findViewById(R.id.login_ed_password);
        mLogin = findViewById(R.id.login_bt_login);
        mTitle.setText("登录");
        findViewById(R.id.tv_back).setOnClickListener(this);
        mLogin.setOnClickListener(this);
        findViewById(R.id.login_tv_register).setOnClickListener(this);
        findViewById(R.id.login_tv_forget).setOnClickListener(this);
    }

    /**
     * Nothing to load; the screen starts with empty fields.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Register replaces this screen, while forgot-password opens on top of it, so back
            // from there returns here.
            case R.id.login_tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                finish();
                break;
            case R.id.login_tv_forget:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.login_bt_login:
                // Both inputs are trimmed, so leading or trailing spaces never reach validation or
                // the hash.
                String phone = mPhone.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getActivity(), "请输入手机号");
                    return;
                }
                if (!PhoneUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.showLong(getActivity(), "手机号输入错误");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showLong(getActivity(), "请输入密码");
                    return;
                }
                // Only the hash is sent or stored; the plain password goes no further than this
                // call.
                httpLogin(phone, MD5Util.MD5(password));
                break;
        }
    }

    private void httpLogin(String phone, final String md5) {
        SimpleHUD.showLoadingMessage(getActivity(), "登录中...", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("mobile", phone));
        params.add(new Parameter("password", md5));
        HttpManager.getInstance().post(params, ConfigConstants.APP_SERVER_API + ConfigConstants.LOGIN, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                SimpleHUD.dismiss();
                // On a non-zero code saveUser has already shown the server's desc, so the screen
                // stays open for another try without a second toast.
                if (saveUser(getActivity(), resultJson, md5)) {
                    CustToast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                // Network errors show a generic message; rejections from the server are reported
                // by saveUser instead.
                SimpleHUD.dismiss();
                CustToast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登录/注册的回复：code 为 0 时保存用户信息（password 为 MD5）并返回 true，否则提示 desc
     */
    static boolean saveUser(Context context, String resultJson, String md5) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Checked before data is read, so a rejected login writes nothing and keeps any
            // earlier stored user.
            if (jsonObject.optInt("code") != 0) {
                CustToast.makeText(context, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                return false;
            }
            // getJSONObject throws when data is missing, which lands in the catch and returns
            // false without a toast; the fields inside use opt getters, so a missing one is stored
            // as "" or 0 instead of failing.
            JSONObject data = jsonObject.getJSONObject("data");
            // "suerid" and "token" are the keys other screens read to build requests and to decide
            // whether someone is logged in.
            PreferenceUtils.setPrefString(context, "suerid", data.optString("userid"));
            PreferenceUtils.setPrefString(context, "token", data.optString("token"));
            PreferenceUtils.setPrefString(context, "mobile", data.optString("mobile"));
            PreferenceUtils.setPrefString(context, "realname", data.optString("realname"));
            PreferenceUtils.setPrefString(context, "avatar", data.optString("avatar"));
            PreferenceUtils.setPrefString(context, "permission", data.optString("permission"));
            PreferenceUtils.setPrefString(context, "type", data.optString("type"));
            PreferenceUtils.setPrefInt(context, "verified", data.optInt("verified"));
            // Stores the hash passed by the caller, not anything from the reply.
            PreferenceUtils.setPrefString(context, "password", md5);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
