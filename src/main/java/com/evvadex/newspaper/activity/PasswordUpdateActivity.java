/*
 * Changes the logged-in user's password. initView loads the user id, the stored password hash and
 * the token from preferences. A click on the confirm view reads the three text fields and calls
 * httpUtils, which validates them locally, checks the old password's MD5 against the stored hash,
 * then posts the hashes. On server code 0 the new hash replaces the stored one and the screen
 * closes. The view fields are assigned by PasswordUpdateActivity_ViewBinding.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class PasswordUpdateActivity extends BaseLoginActivity {
    /**
     * Loaded once in initView and read by httpUtils, so initView must run before any confirm
     * click.
     */
    private String token;
    private String userid;
    private String password;

    @Override
    protected int initLayout() {
        return R.layout.activity_password_update;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The key is "suerid"; an empty default is how httpUtils recognises that no user is logged
        // in.
        userid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        // Holds the hash that the typed old password's MD5 is compared with; the success path
        // overwrites it with the new hash.
        password = PreferenceUtils.getPrefString(getActivity(), "password", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");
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
            case R.id.password_update_tv_sure:
                // All three inputs are trimmed, so leading and trailing spaces never count toward
                // the length check.
                oldPassword = mEdOld.getText().toString().trim();
                newPassword = mEdNew.getText().toString().trim();
                confirmPassword = mEdLogin.getText().toString().trim();
                httpUtils();
                break;

        }
    }
    /**
     * Set on each confirm click just before httpUtils reads them.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    TextView tvTitle;
    EditText mEdOld;
    EditText mEdNew;
    EditText mEdLogin;
    LinearLayout mTvSure;
    /**
     * A field rather than a local so the success callback can save it; after validation it equals
     * md5New.
     */
    private String md5Confirm;

    /**
     * Checks run in order: logged in, not both new fields empty, new length 6 to 20 inclusive,
     * both new fields equal, old password correct, new differs from old. Example: "abc12" (5
     * chars) is rejected, "abc123" passes the length check.
     */
    private void httpUtils() {
        if (userid.equals("")) {
            ToastUtils.showLong(getActivity(), "请先登录");
            return;
        }
        // If only the new field is empty, the length check catches it (0 < 6); if only the
        // confirmation is empty, the mismatch check does.
        if (TextUtils.isEmpty(newPassword) && TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showLong(getActivity(), "新密码不能为空");
            return;
        }
        if (newPassword.length() < 6 || newPassword.length() > 20) {
            ToastUtils.showLong(getActivity(), "请正确输入密码");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            SimpleHUD.dismiss();
            ToastUtils.showLong(getActivity(), "两次输入的密码不一致");
            return;
        }
        String md5Old = MD5Util.MD5(oldPassword);
        String md5New = MD5Util.MD5(newPassword);
        md5Confirm = MD5Util.MD5(confirmPassword);

        // Example: typing the current password yields a hash equal to the stored one and proceeds;
        // entering it again as the new password yields equal hashes and is rejected.
        if (password.equals(md5Old)) {
            if (!md5Old.equals(md5New)) {
                SimpleHUD.showLoadingMessage(getActivity(), "提交中...", true);
                List<Parameter> parameters = new ArrayList<>();
                // The user id is sent under both "id" and "userid", alongside the token and all
                // three hashes.
                parameters.add(new Parameter("id", userid));
                parameters.add(new Parameter("oldpassword", md5Old));
                parameters.add(new Parameter("password", md5New));
                parameters.add(new Parameter("repassword", md5Confirm));
                parameters.add(new Parameter("userid", userid));
                parameters.add(new Parameter("token", token));
                HttpManager.getInstance().post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.PASSWORDUPDATE, 10021, new HttpManager.OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String response) {
                        SimpleHUD.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // Saves md5Confirm, equal to md5New since the inputs matched, so
                                // the next change is checked against the new password.
                                PreferenceUtils.setPrefString(getActivity(), "password", md5Confirm);
                                ToastUtils.showLong(getActivity(), "修改成功");
                                finish();
                            } else {
                                ToastUtils.showLong(getActivity(), jsonObject.optInt("code"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onHttpRequestError(int requestCode, Exception e) {
                        ToastUtils.showLong(getActivity(), "修改失败");
                        SimpleHUD.dismiss();
                    }
                });
            } else {
                ToastUtils.showLong(getActivity(), "新密码与旧密码不能一样");
            }
        } else {
            ToastUtils.showLong(getActivity(), "密码输入错误");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible loading HUD so it does not outlive the screen when a request
        // is pending.
        if (SimpleHUD.isShowing()) {
            SimpleHUD.dismiss();
        }
        finish();
    }
}
