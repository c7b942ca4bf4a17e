/*
 * Screen where a logged-in user posts a consultation made of content, a nickname and a phone
 * number. onCreate reads the user id and token from preferences, and initView sets the title and
 * adds an emoji input filter to the three edit texts. When the send button is clicked,
 * onViewClicked checks the input before httpUtils posts it. The button stays unclickable while the
 * request is in flight, and both callbacks restore it. A zero result code finishes the screen; any
 * other code shows the server's description.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.EmojiUtils;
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

public class ConsultActivity extends BaseLoginActivity {
    /**
     * View fields filled in from outside by the binding class, which is why they are
     * package-private rather than private.
     */
    TextView whiteTvTitle;
    EditText mEdContent;
    EditText mEdNickname;
    EditText mEdPhone;
    Button mBtSure;

    /**
     * Trimmed input captured at submit time; httpUtils reads it later when building the request.
     */
    private String content;
    private String nickname;
    private String phone;
    /**
     * User id and token from preferences; an empty suerid is treated as not logged in.
     */
    private String suerid;
    private String token;
    LinearLayout llContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_consult;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both default to an empty string when nothing is stored, and the submit check relies on
        // that to detect a missing login.
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        whiteTvTitle.setText("发布咨询");
        // One filter instance is shared by all three fields; setFilters replaces any filters the
        // fields already had, including any declared in the layout.
        InputFilter sFilter = EmojiUtils.getEmojiFilter(getActivity());
        mEdNickname.setFilters(new InputFilter[]{sFilter});
        mEdPhone.setFilters(new InputFilter[]{sFilter});
        mEdContent.setFilters(new InputFilter[]{sFilter});

    }

    /**
     * Only the back view and the send button have cases; clicks from ll_content and white_tv_user,
     * which the binding also routes here, match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.white_tv_back:
                finish();
                break;
            case R.id.consult_bt_sure:
                // Login is checked before any input is read, so a logged-out user sees only the
                // login prompt.
                if (!suerid.equals("")) {
                    content = mEdContent.getText().toString().trim();
                    nickname = mEdNickname.getText().toString().trim();
                    phone = mEdPhone.getText().toString().trim();
                    // Fields are checked in the order content, nickname, phone, and the first
                    // empty one stops the submit with a toast; because of the trim, input of only
                    // spaces counts as empty.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showLong(getActivity(), "请填写咨询内容");
                        return;
                    }
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showLong(getActivity(), "请填写您的昵称");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showLong(getActivity(), "请填写您的手机号");
                        return;
                    }
                    // An invalid number returns here with no toast of its own; a valid one starts
                    // the request and then disables the button until a callback re-enables it.
                    if (PhoneUtils.isChinaPhoneLegal(phone)) {
                        httpUtils();
                        mBtSure.setClickable(false);
                    } else {
                        return;
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "请先登录");
                }
                break;
        }
    }

    /**
     * Posts six parameters to the consult endpoint under request code 10021 while a loading HUD is
     * shown; item is always sent as 2.
     */
    private void httpUtils() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("item", 2));
        parameters.add(new Parameter("content", content));
        parameters.add(new Parameter("member", nickname));
        parameters.add(new Parameter("phone", phone));
        parameters.add(new Parameter("token", token));
        HttpManager.getInstance().post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.CONSULT, 10021, new
                HttpManager
                        .OnHttpResponseListener() {
                    @Override
                    public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String result) {
                        // Both callbacks dismiss the HUD and re-enable the button first, so the
                        // screen is usable again whatever the outcome.
                        SimpleHUD.dismiss();
                        mBtSure.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt returns 0 when code is absent, so a JSON object without a
                            // code field is read as success, for example a reply of {} finishes
                            // the screen.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // finish is called before the toast, and the toast still uses this
                                // activity as its context.
                                finish();
                                ToastUtils.showLong(getActivity(), "您发布咨询成功");
                            } else {
                                ToastUtils.showLong(getActivity(), jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(getActivity(), "发布咨询失败");
                        }
                    }

                    @Override
                    public void onHttpRequestError(int requestCode, Exception e) {
                        ToastUtils.showLong(getActivity(), "发布咨询失败");
                        SimpleHUD.dismiss();
                        mBtSure.setClickable(true);
                    }
                });
    }
}
