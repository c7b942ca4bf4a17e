/*
 * Resets a password in two steps: the user requests an SMS code for a phone number, then submits
 * that code with a new password. The submit tap checks the password length and hands the code to
 * SmsUtils, which reports success through the SmsCallback method operate. operate then posts the
 * phone and the MD5 hash of the password to the server. The phone and password fields carry state
 * between these steps, and the phone used is the one captured when the code was requested.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class ForgetPasswordActivity extends BaseLoginActivity implements SmsUtils.SmsCallback {
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.forget_password_ed_phone)
    EditText mPhone;
    @BindView(R.id.forget_password_ed_code)
    EditText mCode;
    @BindView(R.id.forget_password_but_authcode)
    Button mAuthcode;
    @BindView(R.id.forget_password_ed_password)
    EditText mPassword;
    @BindView(R.id.forget_password_but_commit)
    Button mCommit;
    private String phone;
    private String password;
    private SmsUtils smsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // This activity is registered as the callback, so SmsUtils can call operate when it accepts
       // a code.
       smsUtils = SmsUtils.getSmsUtils(getActivity(), this);

    }

    @Override
    protected void initView() {
        mTitle.setText("忘记密码");
    }

    /**
     * 短信验证回调，设置新密码
     */
    @Override
    public void operate() {
        httpNewPassword();
    }

    @OnClick({R.id.forget_password_but_commit, R.id.forget_password_but_authcode, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.forget_password_but_authcode://获取验证码
                // Only this branch stores phone, so later steps use the number as it was typed
                // when the code was requested.
                phone = mPhone.getText().toString().trim();
                if (PhoneUtils.isChinaPhoneLegal(phone)){
                    smsUtils.getCode(mAuthcode,phone);
                }else{
                    ToastUtils.showLong(getActivity(),"手机号输入错误");
                }
                break;
            case R.id.forget_password_but_commit://提交
                password = mPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showLong(getActivity(), "请输入密码");
                    return;
                }
                // Accepts 6 to 20 characters after trimming: a 5-character entry is rejected and
                // the field is cleared, while a 20-character one passes.
                if (!(password.length() >= 6 && password.length() <= 20)) {
                    ToastUtils.showLong(getActivity(), "请正确输入密码");
                    mPassword.setText("");
                    return;
                }
                String authcode = mCode.getText().toString().trim();
                // No reset request is sent here; it follows only when SmsUtils calls operate.
                smsUtils.checkCode(phone,authcode);
                break;
            default:
                break;
        }
    }

    /**
     * 设置新密码
     */
    private void httpNewPassword() {
        // The plain password is not sent; the server receives only the MD5Util hash.
        String encrypt = MD5Util.MD5(password);
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("mobile", phone));
        params.add(new Parameter("password", encrypt));
        HttpManager.getInstance().post(params, ConfigConstants.APP_SERVER_API + ConfigConstants.NEWPASSWORD, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                // The loading HUD is dismissed before parsing, so it closes whatever the reply
                // contains.
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // optInt yields 0 when code is missing, so a reply without that key is treated
                    // as success and the screen finishes.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        CustToast.makeText(getActivity(), "新密码设置成功。", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The server's desc text is shown as the failure reason; optString gives
                        // an empty string when it is absent.
                        CustToast.makeText(getActivity(), jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON counts as a failure.
                    e.printStackTrace();
                    CustToast.makeText(getActivity(), "新密码设置失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                CustToast.makeText(getActivity(), "新密码设置失败。", Toast.LENGTH_SHORT).show();
                SimpleHUD.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {

    }
}
