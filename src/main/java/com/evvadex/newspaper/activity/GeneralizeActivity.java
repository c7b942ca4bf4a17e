/*
 * Shows the promotion screen and, on request, fetches the user's invite code and displays it in a
 * popup. initView reads the stored suerid and token. Tapping generalize_relative posts both to the
 * GAININVITE endpoint. setItems shows a successful reply in a full-screen PopupWindow anchored
 * below headAll, after it has been saved under PromoCode. Clicks on the screen's own views arrive
 * through onViewClicked, wired by GeneralizeActivity_ViewBinding, while the popup's close and next
 * buttons arrive through onClick. The request path fills window and data, and the two handlers
 * read them.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class GeneralizeActivity extends BaseLoginActivity {
    TextView tvTitle;
    RelativeLayout headAll;
    /**
     * Set only by setItems, so it is null until a code has been fetched; the popup buttons that
     * use it exist only after that.
     */
    private PopupWindow window;
    private EditText mEdCode;
    /**
     * Null when nothing is stored, which onViewClicked treats as not logged in.
     */
    private String suerid;
    private String token;
    /**
     * Last invite code received. The success callback writes it before setItems copies it into
     * mEdCode.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我要推广");
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", null);
        // token defaults to an empty string rather than null, so it is sent empty when nothing is
        // stored.
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_generalize;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.generalize_relative:
                // Only a null suerid blocks the request; an empty stored value still goes through.
                if (suerid == null) {
                    ToastUtils.showLong(getActivity(), "请先登录");
                } else {
                    HttpUtils();
                }
                break;
            case R.id.generalize_tv:
                startActivity(new Intent(getActivity(), ClaimerYardActivity.class));
                break;
        }
    }


    private void HttpUtils() {
        SimpleHUD.showLoadingMessage(GeneralizeActivity.this, "加载中...", true);
        ArrayList<Parameter> arrayList = new ArrayList<>();
        arrayList.add(new Parameter("userid", suerid));
        arrayList.add(new Parameter("token", token));
        HttpManager.getInstance().post(arrayList, ConfigConstants.APP_SERVER_API + ConfigConstants.GAININVITE, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String json) {
                SimpleHUD.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // A missing code counts as success because optInt returns 0 by default. The
                    // invite code itself is parsed from resultJson by Gson.
                    if (jsonObject.optInt("code") == 0) {
                            Gson gson = new Gson();
                            PromoCodeBean promoCodeBean = gson.fromJson(resultJson, PromoCodeBean.class);
                            data = promoCodeBean.getData();
                            PreferenceUtils.setPrefString(getActivity(), "PromoCode", data);
                            // Each success builds a new popup and replaces the window reference.
                            setItems(headAll);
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
                // Two toasts are queued: first the exception text, then the fixed failure message.
                ToastUtils.showLong(getActivity(), e.toString());
                ToastUtils.showLong(getActivity(), "推广码获取失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click before the popup ids are
        // checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.generalize_im_error:
                // window is non-null here because this button exists only inside a popup that
                // setItems created.
                window.dismiss();
                break;
            case R.id.generalize_pop_next:
                // Opens the same screen as generalize_tv but leaves the popup open.
                startActivity(new Intent(getActivity(), ClaimerYardActivity.class));
                break;
        }
    }

    private void setItems(View parent) {
        // The layout is inflated with no parent, so the layout params of its root element in XML
        // are not applied. The PopupWindow's MATCH_PARENT size applies instead.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.generralize_pop, null);
        ImageView im = inflate.findViewById(R.id.generalize_im_error);
        Button out = inflate.findViewById(R.id.generalize_pop_next);
        mEdCode = inflate.findViewById(R.id.generalize_pop_ed);
        im.setOnClickListener(this);
        out.setOnClickListener(this);
        // The last argument makes the popup focusable, so the EditText inside it can take keyboard
        // input.
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mEdCode.setText(data);
        window.setTouchable(true);
        window.showAsDropDown(parent);
    }
}
