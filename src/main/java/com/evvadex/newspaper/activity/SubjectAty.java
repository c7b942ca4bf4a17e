/*
 * Topic screen: loads the topic named by the "id" intent extra and lists its news items, showing
 * the topic's cover and tag name above the list, and offers a bottom share sheet. initData sets up
 * the adapter over newsBeans and starts the request. The success callback fills newsBeans, the
 * banner and the fields title, content and img, which the share handlers later pass to ShareUtils
 * together with url. Those three fields stay null until a successful response with code 0 arrives.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.SubjectNewsAdp;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.SubjectNewsBean;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;

/**
 * Package:com.evvadex.newspaper.activity
 * Description:专题列表
 */

public class SubjectAty extends BaseLoginActivity {


    TextView tvTitle;
    RecyclerView recyList;
    ImageView banner;
    TextView tbTagtitle;

    /**
     * Taken from the launching intent; used both for the list request and for building url.
     */
    private String id;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<SubjectNewsBean.DataBean.NewsBean> newsBeans = new ArrayList<>();
    private SubjectNewsAdp subjectNewsAdp;
    private String img;
    private String title;
    private String content;
    private Dialog dialogShare;
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.aty_subject;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle.setText("精彩专题");
        // Vertical list; the adapter is attached later, in initData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Share link: ConfigConstants.ShareSubList with the topic id appended, e.g. id "7" gives
        // ShareSubList + "7".
        url = ConfigConstants.ShareSubList+id;
        subjectNewsAdp = new SubjectNewsAdp(newsBeans);
        recyList.setAdapter(subjectNewsAdp);
        // The adapter is set before the request because the response only refreshes it.
        httpList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through SubjectAty_ViewBinding after super.onCreate, filling tvTitle, banner,
        // tbTagtitle and recyList and wiring tv_back and tv_share.
        ButterKnife.bind(this);
    }

    private void httpList() {
        // The loading HUD is dismissed in both the success and the error callback.
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        ArrayList params = new ArrayList<>();
        // GET to SubjectNewsList + id with an empty parameter list; request code 10021 is handed
        // back to the listener but not checked.
        HttpManager.getInstance().get(params, ConfigConstants.SubjectNewsList + id, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultMessage, String resultJson) {
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // A "code" of 0 means success; a missing code also reads as 0 through optInt.
                    if (jsonObject.optInt("code") == 0) {
                        SubjectNewsBean subjectNewsBean = new Gson().fromJson(resultMessage, SubjectNewsBean.class);
                        SubjectNewsBean.DataBean.SpecialBean special = subjectNewsBean.getData().getSpecial();
                        List<SubjectNewsBean.DataBean.NewsBean> news = subjectNewsBean.getData().getNews();
                        newsBeans.clear();
                        newsBeans.addAll(news);
                        tbTagtitle.setText(special.getTags_name());
                        title = special.getTags_name();
                        content = special.getIntro();
                        // Covers containing "http" are loaded as given. Others are treated as
                        // relative and prefixed with ConfigConstants.IMAGEPATH, e.g. "a.jpg"
                        // becomes IMAGEPATH + "a.jpg". Either way img keeps the full address for
                        // sharing, and logo_1 is shown if loading fails.
                        if (special.getCover().contains("http")) {
                            Glide.with(SubjectAty.this).load(special.getCover()).error(R.mipmap.logo_1).into(banner);
                            img = special.getCover();
                        } else {
                            String s = ConfigConstants.IMAGEPATH + special.getCover();
                            Glide.with(SubjectAty.this).load(s).error(R.mipmap.logo_1).into(banner);
                            img = s;

                        }
                        // initData created the adapter before the request, so the usual path only
                        // notifies it.
                        if (subjectNewsAdp == null) {
                            subjectNewsAdp = new SubjectNewsAdp(news);
                            recyList.setAdapter(subjectNewsAdp);
                        } else {
                            subjectNewsAdp.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showLong(getActivity(), "数据加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "数据加载失败");
                }


            }

            @Override
            public void onHttpRequestError(int requestCode, Exception ex) {
                // Failures are only logged; the list keeps its previous contents.
                Log.e("PageFragment:", ex.toString());
                SimpleHUD.dismiss();
            }
        });
    }

    /**
     * Target of the two click bindings in SubjectAty_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                shareApp();
                break;
        }
    }
    /**
     * Builds a new bottom-anchored dialog on every call; each of its buttons routes to this
     * activity's onClick.
     */
    public void shareApp() {
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share1, null);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_links).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width. The height comes from measuring the inflated root with 180 as both
        // MeasureSpecs; their mode bits are zero, meaning UNSPECIFIED, so the root takes its
        // natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(180, 180);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }

    /**
     * Handles the share sheet's buttons after the base class's own onClick; each share action
     * closes the dialog before sharing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancle:
                dialogShare.cancel();
                break;
            case R.id.dialog_share_qq:
                dialogShare.cancel();
                // QQ and Qzone also receive the cover image; the WeChat calls send only title,
                // content and url.
                ShareUtils.getShare(getActivity()).shareUtilsQQ(title,content,img,url);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                // dialog_share_wc passes 1 and dialog_share_wx passes 0 as the first argument.
                ShareUtils.getShare(getActivity()).shareUtilsWX(1,title,content,url);
                break;
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(0,title,content,url);
                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(title,content,img,url);
                break;
            case R.id.dialog_share_links:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.showLong(getActivity(),"复制成功");
                dialogShare.cancel();
                break;
        }
    }
}
