/*
 * Checks a user's real-name identity with the server. A submit posts the stored user id and token
 * together with the entered name and ID number to the AUTONYM endpoint. A response code of 0 marks
 * the user verified in preferences and moves on to ComplaintActivity; any other code shows the
 * server's desc text. Birth date, sex and origin are also read from the form, and verify compares
 * them against what IDCardUtil reads from an ID number.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.IDCardUtil;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class AutonymActivity extends BaseLoginActivity {
    /**
     * Form values are copied here on each submit so httpUrl and verify read the latest input;
     * suerid and token are read in onCreate.
     */
    private String mNative, birth, card, name, sex, suerid, token;

    EditText mEdName;
    EditText mEdCard;
    EditText mEdBirth;
    EditText mEdSex;
    EditText mEdNative;

    TextView tvTitle;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_autonym;
    }

    @Override
    protected void initView() {
        tvTitle.setText("实名认证");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty strings are posted if nothing was stored.
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.autonym_bt_login:
                // Values are trimmed, so an input of only spaces counts as empty.
                birth = mEdBirth.getText().toString().trim();
                card = mEdCard.getText().toString().trim();
                name = mEdName.getText().toString().trim();
                mNative = mEdNative.getText().toString().trim();
                sex = mEdSex.getText().toString().trim();

                // Only an empty ID number blocks the request; the other fields may be empty. A
                // rejected submit clears all five fields.
                if (TextUtils.isEmpty(card) || card.isEmpty()) {
                    ToastUtils.showLong(getActivity(), "认证失败,请重新输入");
                    mEdSex.setText("");
                    mEdNative.setText("");
                    mEdCard.setText("");
                    mEdName.setText("");
                    mEdBirth.setText("");
                } else {
                    httpUrl();
                }
                break;
        }

    }

    private void httpUrl() {
        List<Parameter> pars = new ArrayList<>();
        pars.add(new Parameter("userid", suerid));
        pars.add(new Parameter("token", token));
        pars.add(new Parameter("name", name));
        pars.add(new Parameter("idnumber", card));

        // The loading overlay is dismissed in both callbacks, on success and on error.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        HttpManager.getInstance().post(pars, ConfigConstants.APP_SERVER_API + ConfigConstants.AUTONYM, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestId, int statusCode, String tag, String response) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-integer code throws JSONException, which is reported as a
                    // failure.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.showLong(getActivity(), "实名认证成功");
                        // Stores verified as 1 before opening ComplaintActivity with the same
                        // token and suerid, then finishes so back does not return here.
                        PreferenceUtils.setPrefInt(getActivity(), "verified", 1);
                        startActivity(new Intent(getActivity(), ComplaintActivity.class).putExtra("token", token).putExtra("suerid", suerid));
                        finish();
                    } else {
                        // optString gives an empty string when desc is absent.
                        ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "实名认证失败");
                }
            }

            @Override
            public void onHttpRequestError(int requestId, Exception e) {
                ToastUtils.showLong(getActivity(), "实名认证失败");
                SimpleHUD.dismiss();
            }
        });
    }

    /**
     * True only when isCorrect returns 0 and the birthday, sex code and province code taken from
     * the number equal birth, sex and mNative exactly. A submit must fill those fields first,
     * since comparing against null gives false.
     */
    private boolean verify(String IDnum) {
        IDCardUtil idCard = new IDCardUtil(IDnum);

        if (idCard.isCorrect() == 0) {
            String birthday = idCard.getBirthday();
            String provinceCode = idCard.getProvince();
            String sexCode = idCard.getSex();
            if (birthday.equals(birth) && sexCode.equals(sex) && provinceCode.equals(mNative)) {
                return true;
            }
        }
        return false;
    }
}
