/*
 * Settings screen: shows the app version, the stored voice choice and the image cache size, and
 * routes taps to web pages, the update check, cache clearing and the voice picker. The view fields
 * are filled by SettingActivity_ViewBinding, whose click listeners all call onViewClicked. Cache
 * clearing runs in two steps. The dialog callback deletes the caches and shows a loading HUD;
 * handler then reads the size one second later, and only after that are the label updated and the
 * HUD hidden.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.DialogWithYesOrNoUtils;
import com.evvadex.newspaper.utils.GlideCacheUtil;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.utils.UpdateVersionsUtils;
import com.evvadex.newspaper.view.SwitchButton;
import com.evvadex.newspaper.view.hud.SimpleHUD;

import java.io.File;

/**
 * Package:com.evvadex.newspaper.activity
 * Description:设置
 */

public class SettingActivity extends BaseLoginActivity {
    /**
     * Assigned by SettingActivity_ViewBinding and set back to null by its unbind, so these are
     * usable only while bound.
     */
    TextView tvTitle;
    TextView mVersions;
    TextView mPressMan;
    SwitchButton mSwitchButton;
    TextView mPattern;
    TextView mCache;
    LinearLayout llStatement;
    LinearLayout llUserAgreement;
    LinearLayout llYinsiAgreement;

    LinearLayout llAppPromote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the mPattern label follows the switch; the listener stores nothing.
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPattern.setText("夜间模式");
                } else {
                    mPattern.setText("日间模式");
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected Activity getActivity() {
        return SettingActivity.this;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        // The version name is shown with a "V" prefix, e.g. "1.0.0" displays as "V1.0.0".
        mVersions.setText("V" + UpdateVersionsUtils.getUpdateVersionsUtils(getActivity()).getVersionName());
        // Any stored value other than "男声" shows "女声", including a missing key, which defaults to
        // "女声"; e.g. "男声" gives "男声" and "abc" gives "女声".
        String pressMan = PreferenceUtils.getPrefString(getActivity(), "press", "女声");
        if (pressMan.equals("女声")){
            mPressMan.setText("女声");
        }else if (pressMan.equals("男声")){
            mPressMan.setText("男声");
        }else {
            mPressMan.setText("女声");
        }

        // The size text from GlideCacheUtil is shown as returned; handler later compares this same
        // kind of text to detect an empty cache.
        String mConfig = GlideCacheUtil.getInstance().getCacheSize(getActivity());
        mCache.setText(mConfig);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs when the screen comes back from being stopped, for example after the PressManActivity
     * it opened closes. The voice label is re-read here with the same mapping as initView, so a
     * value saved meanwhile appears on return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String pressMan = PreferenceUtils.getPrefString(getActivity(), "press", "女声");
        if (pressMan.equals("女声")){
            mPressMan.setText("女声");
        }else if (pressMan.equals("男声")){
            mPressMan.setText("男声");
        }else {
            mPressMan.setText("女声");
        }
    }

    /**
     * Receives every click bound in SettingActivity_ViewBinding; the three document rows each open
     * ThirdWebView with a "url" and a "title" extra.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_statement:
                Intent intent = new Intent(getActivity(), ThirdWebView.class);
                intent.putExtra("url", "http://ftp1.newsapp.example/copyright.html");
                intent.putExtra("title", "版权声明");
                startActivity(intent);
                break;
            case R.id.ll_user_agreement:
                Intent intent1 = new Intent(getActivity(), ThirdWebView.class);
                intent1.putExtra("url", "http://ftp1.newsapp.example/agreement.html");
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.ll_yinsi_agreement:
                Intent intent2 = new Intent(getActivity(), ThirdWebView.class);
                intent2.putExtra("url", "http://ftp1.newsapp.example/privacy.html");
                intent2.putExtra("title", "隐私协议");
                startActivity(intent2);
                break;
            case R.id.setting_lin_versions:
                // The stored "UpData" int, 1 when never saved, is handed to UpdateVersionsUtils,
                // which here is given the application context instead of the activity.
                int ver = PreferenceUtils.getPrefInt(getActivity(), "UpData", 1);
                UpdateVersionsUtils.getUpdateVersionsUtils(getApplication()).promptUpdate(ver);
                break;
            case R.id.setting_lin_clear: {
                // Nothing is deleted unless the user confirms; only executeEvent acts.
                DialogWithYesOrNoUtils.getInstance().showDialog(getActivity(), "是否清除缓存?", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
                        // Besides Glide's caches, the whole folder named after the package at the
                        // external storage root is removed recursively.
                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName());
                        deleteFile(file);
                        SimpleHUD.showLoadingMessage(getActivity(), "正在清除", true);
                        // The HUD stays up until handler sees the cache reported as empty, one
                        // second after this message is queued.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }

                    @Override
                    public void executeEditEvent(String editText) {

                    }

                    @Override
                    public void updatePassword(String oldPassword, String newPassword) {

                    }
                });
            }
            break;
            case R.id.setting_lin_pressman: {
                startActivity(new Intent(getActivity(), PressManActivity.class));
            }
            break;


        }
    }

    /**
     * Bound to the thread that created the activity, so handleMessage can touch the views; the
     * delayed message gives the cache size time to be read after clearing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String mConfig = GlideCacheUtil.getInstance().getCacheSize(getActivity());
            // Only the exact text "0.0KB" counts as cleared; any other text leaves the HUD and the
            // label unchanged.
            if (mConfig.equals("0.0KB")) {
                ToastUtils.show(getActivity(), "清除成功", 1000);
                mCache.setText(mConfig);
                SimpleHUD.dismiss();
                // Drops any messages still queued so the success toast appears once.
                handler.removeCallbacksAndMessages(null);
            }

        }
    };

    /**
     * Deletes depth-first, because a directory must be empty before it can be deleted. For
     * example, dir/a.txt and dir/sub/b.txt go in the order a.txt, b.txt, sub, then dir. Taking a
     * File makes this an overload beside Context.deleteFile(String). Delete results are not
     * checked, and a path that is neither a file nor a directory is skipped.
     */
    public void deleteFile(File file) {
        if (file.isFile()) {
            // 如果是文件删除
            file.delete();
        } else if (file.isDirectory()) {
            File[] fileArr = file.listFiles();
            // listFiles returns null when the directory cannot be listed; that case is handled
            // like an empty directory.
            if (fileArr == null || fileArr.length == 0) {
                file.delete();//空的文件夹，可以直接删除
            } else {
                for (File afile : fileArr) {
                    deleteFile(afile);
                }
                //如果文件夹里面有文件，需要递归删除里面的文件，当变成一个空的，才可以被删除
                file.delete();
            }
        }

    }


}
