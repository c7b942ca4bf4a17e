/*
 * Registers a user by phone number, SMS code and password, and on success stores the returned
 * account so the user is signed in. onClick validates the input and hands the phone and code to
 * SmsUtils, which calls back through operate, and operate runs httpRegister. The phone and
 * password fields carry the values captured in onClick over to that later request, so onClick must
 * run before operate.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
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
import com.evvadex.newspaper.utils.SmsUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * 注册：手机号 + 短信验证码 + 密码，注册成功即登录
 */
public class RegisterActivity extends BaseLoginActivity implements SmsUtils.SmsCallback {
    TextView mTitle;
    EditText mPhone;
    EditText mCode;
    Button mAuthcode;
    EditText mPassword;
    /**
     * Trimmed phone text. It is re-read on every click, including the back button, and
     * httpRegister reads it.
     */
    private String phone;
    /**
     * Trimmed password, set only on the commit path; httpRegister hashes it before sending.
     */
    private String password;
    private SmsUtils smsUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mTitle = findViewById(R.id.tv_title);
        mPhone = findViewById(R.id.register_ed_phone);
        mCode = findViewById(R.id.register_ed_code);
        mAuthcode = findViewById(R.id.register_but_authcode);
        mPassword = findViewById(R.id.register_ed_password);
        mTitle.setText("注册");
        findViewById(R.id.tv_back).setOnClickListener(this);
        mAuthcode.setOnClickListener(this);
        findViewById(R.id.register_but_commit).setOnClickListener(this);
        // This activity is passed as the SmsCallback, which is how operate gets called.
        smsUtils = SmsUtils.getSmsUtils(getActivity(), this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 短信验证回调，提交注册
     */
    @Override
    public void operate() {
        httpRegister();
    }

    @Override
    public void onClick(View view) {
        // Read before the switch so that the code button and the commit button both validate the
        // same trimmed value.
        phone = mPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.register_but_authcode://获取验证码
                // A code is requested only for a number PhoneUtils accepts, and the button itself
                // is handed to SmsUtils along with the number.
                if (PhoneUtils.isChinaPhoneLegal(phone)) {
                    smsUtils.getCode(mAuthcode, phone);
                } else {
                    ToastUtils.showLong(getActivity(), "手机号输入错误");
                }
                break;
            case R.id.register_but_commit://注册
                if (!PhoneUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.showLong(getActivity(), "手机号输入错误");
                    return;
                }
                String authcode = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(authcode)) {
                    ToastUtils.showLong(getActivity(), "请输入验证码");
                    return;
                }
                password = mPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showLong(getActivity(), "请输入密码");
                    return;
                }
                // Length is counted after trimming. For example, "  abc12 " becomes "abc12", which
                // has 5 characters and is rejected, while "abc123" passes.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtils.showLong(getActivity(), "密码长度为6-20位");
                    return;
                }
                // Registration is not sent here; it waits for SmsUtils to call operate.
                smsUtils.checkCode(phone, authcode);
                break;
        }
    }

    private void httpRegister() {
        // Only this hash is sent, never the plain password, and the same hash is later handed to
        // saveUser.
        final String md5 = MD5Util.MD5(password);
        SimpleHUD.showLoadingMessage(getActivity(), "注册中...", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("mobile", phone));
        params.add(new Parameter("password", md5));
        HttpManager.getInstance().post(params, ConfigConstants.APP_SERVER_API + ConfigConstants.REGISTER, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                SimpleHUD.dismiss();
                // The screen closes only when saveUser returns true; otherwise the HUD is gone and
                // the screen stays open with no message from this code.
                if (LoginActivity.saveUser(getActivity(), resultJson, md5)) {
                    CustToast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
                CustToast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
