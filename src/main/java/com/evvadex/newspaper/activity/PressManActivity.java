/*
 * Lets the user choose the news reader's voice, stored in preference "press" as the Chinese for
 * female voice or male voice. initView shows the stored choice in two checkboxes. A click on
 * either checkbox or its paired view calls initMan, which saves the choice and sets the checkboxes
 * so exactly one stays checked.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.PreferenceUtils;

public class PressManActivity extends BaseLoginActivity {
    TextView tvTitle;
    CheckBox mXiaoyan;
    CheckBox mXiaofeng;

    @Override
    protected int initLayout() {
        return R.layout.activity_press_man;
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
        tvTitle.setText("新闻播报员");
        // Defaults to female voice when nothing is stored; any stored value other than female
        // voice shows male voice.
        String press = PreferenceUtils.getPrefString(getActivity(),
                "press", "女声");
        if (press.equals("女声")) {
            mXiaoyan.setChecked(true);
            mXiaofeng.setChecked(false);
        } else {
            mXiaofeng.setChecked(true);
            mXiaoyan.setChecked(false);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Each voice has two ids, the checkbox and a second view, so a tap on either selects it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.press_man_xiaoyan:
                initMan("女声");
                break;
            case R.id.press_man_lin_xiaoyan:
                initMan("女声");
                break;
            case R.id.press_man_xiaofeng:
                initMan("男声");
                break;
            case R.id.press_man_lin_xiaofeng:
                initMan("男声");
                break;
        }
    }
    /**
     * Both checkboxes are set explicitly because a CheckBox toggles itself on tap: tapping an
     * already checked one unchecks it, and this call checks it again. An unknown value falls back
     * to female voice.
     */
    private void initMan(String voice) {
        if (voice.equals("女声")) {
            PreferenceUtils.setPrefString(getActivity(), "press", "女声");
            mXiaoyan.setChecked(true);
            mXiaofeng.setChecked(false);
        } else if (voice.equals("男声")) {
            PreferenceUtils.setPrefString(getActivity(), "press", "男声");
            mXiaoyan.setChecked(false);
            mXiaofeng.setChecked(true);
        } else {
            PreferenceUtils.setPrefString(getActivity(), "press", "女声");
            mXiaoyan.setChecked(true);
            mXiaofeng.setChecked(false);
        }
    }
}
