/*
 * Looks up a person by the typed name and shows their photo, name, branch and position, code and
 * company. The search text's click, wired by SearchPeopleAty_ViewBinding, calls onViewClicked.
 * That method checks the input and calls httpSearch. The response then either fills and reveals
 * the result views or hides them all. initData applies asset fonts to the text views and hides tv1
 * until a lookup succeeds.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.SearchPeopleBean;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;

public class SearchPeopleAty extends BaseLoginActivity {
    /**
     * View fields filled in by SearchPeopleAty_ViewBinding before initView and initData use them.
     */
    TextView mBack;
    TextView mTitle;
    EditText edContent;
    TextView tvSearch;

    ImageView imgPhoto;
    TextView tvName;
    TextView tvPingtai;
    TextView tvJob;
    TextView tvCode;
    ImageView img1;
    ImageView img2;
    TextView tv1;

    @Override
    protected int initLayout() {
        return R.layout.activity_search_people;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mTitle.setText("人员查询");
        // The back text closes the screen directly; it does not go through onViewClicked.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPeopleAty.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        AssetManager mgr = getAssets();//得到AssetManager
        // Typeface.createFromAsset throws if the font file is missing, so both fonts must be
        // present under fonts/ in the assets.
        Typeface tf = Typeface.createFromAsset(mgr, "fonts/fzxsb.ttf");//根据路径得到Typeface
        tvName.setTypeface(tf);
        tvJob.setTypeface(tf);
        tvPingtai.setTypeface(tf);


        AssetManager mgr1 = getAssets();//得到AssetManager
        Typeface tf1 = Typeface.createFromAsset(mgr1, "fonts/fzktjt.ttf");//根据路径得到Typeface
        tvCode.setTypeface(tf1);
        tv1.setTypeface(tf1);
        /***
         * 设置隐藏信息
         */
        tv1.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked() {
        // An empty field shows a short prompt and sends no request; the text is not trimmed, so
        // spaces alone still trigger a search.
        if (edContent.getText().toString().isEmpty() || TextUtils.isEmpty(edContent.getText().toString())) {
            CustToast.makeText(SearchPeopleAty.this, "请输入查询人员名称。", Toast.LENGTH_SHORT).show();
            return;
        }
        httpSearch();
    }

    /**
     * 人员搜索
     */
    private void httpSearch() {
        SimpleHUD.showLoadingMessage(getActivity(), "查询中...", true);
        // The name is appended to the ConfigConstants.SearchPeople address exactly as typed, and
        // no separate parameter list is sent.
        HttpManager.getInstance().get(null, ConfigConstants.SearchPeople + edContent.getText().toString(), 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String content) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // Code 0 means success; any other code shows the server's desc text and hides
                    // the result views.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        SearchPeopleBean searchPeopleBean = gson.fromJson(resultJson, SearchPeopleBean.class);
                        SearchPeopleBean.DataBean data = searchPeopleBean.getData();
                        // The photo value is always joined to ConfigConstants.IMAGEPATH, with no
                        // check for a full address.
                        Glide.with(SearchPeopleAty.this).load(ConfigConstants.IMAGEPATH + data.getPhoto()).into(imgPhoto);
                        tvName.setText(data.getName());
                        // Branch and position share one line separated by a space, e.g. "Sales"
                        // and "Manager" give "Sales Manager".
                        tvJob.setText(data.getBranch() + " " + data.getPosition());
                        tvCode.setText("(编号:" + data.getCode() + ")");
                        tvPingtai.setText(data.getCompany());
                        /***
                         * 显示对应的的数据
                         */
                        tvName.setVisibility(View.VISIBLE);
                        tvJob.setVisibility(View.VISIBLE);
                        tvCode.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.VISIBLE);
                        imgPhoto.setVisibility(View.VISIBLE);
                        tvPingtai.setVisibility(View.VISIBLE);
                        img1.setVisibility(View.VISIBLE);
                        // On success img2 stays hidden while img1 and tv1 are shown.
                        img2.setVisibility(View.INVISIBLE);
                        tv1.setVisibility(View.VISIBLE);
                    } else {
                        // On failure every result view is hidden, so the previous person's details
                        // do not stay on screen.
                        CustToast.makeText(getActivity(), jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                        /***
                         * 隐藏以下信息
                         */
                        tvName.setVisibility(View.INVISIBLE);
                        tvJob.setVisibility(View.INVISIBLE);
                        tvCode.setVisibility(View.INVISIBLE);
                        tvName.setVisibility(View.INVISIBLE);
                        imgPhoto.setVisibility(View.INVISIBLE);
                        tvPingtai.setVisibility(View.INVISIBLE);
                        img1.setVisibility(View.INVISIBLE);
                        img2.setVisibility(View.INVISIBLE);
                        tv1.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON shows a generic error toast and leaves the views as they
                    // were.
                    CustToast.makeText(getActivity(), "系统异常。", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception error) {
                // Network errors show a toast and leave any previous result visible.
                CustToast.makeText(getActivity(), "查询人员信息失败。", Toast.LENGTH_SHORT).show();
                SimpleHUD.dismiss();
            }
        });
    }
}
