/*
 * Splash advert screen that shows a cover image from the intent and counts down six seconds before
 * opening MainActivity. initView loads the cover, initData builds and starts the timer, and either
 * the skip label or the end of the timer opens MainActivity and closes this screen. Tapping the
 * image when a link is given stops the timer and opens ThirdWebView. On return, onRestart resumes
 * the countdown from the last remaining second count.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;

public class AdvertAty extends BaseLoginActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Whole seconds left as of the last tick; onRestart restarts the countdown from this value.
     */
    private long secondsLeft;
    private String title;
    private String cover;
    private String link;


    private CountDownTimer timer;


    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        link = getIntent().getStringExtra("link");
        // Values containing http are loaded as given; anything else is treated as a path appended
        // to IMAGEPATH.
        if (cover.contains("http")) {

            Glide.with(this).load(cover).into(imgBg);//网络
        } else {
            Glide.with(this).load(ConfigConstants.IMAGEPATH + cover).into(imgBg);

        }

        tvTime.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // countDown only builds the timer, so start must follow.
        countDown(6);
        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int initLayout() {
        return R.layout.aty_advert;
    }

    @OnClick({R.id.img_bg, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bg:
                // With no link the tap does nothing and the countdown keeps running.
                if (!TextUtils.isEmpty(link) && !link.isEmpty()) {

                    timer.cancel();
                    Intent intent = new Intent(AdvertAty.this, ThirdWebView.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", title);
                    startActivity(intent);

                }
                break;
            case R.id.tv_time:
                timer.cancel();
                Intent intent = new Intent(AdvertAty.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The old timer is cancelled before a new one replaces it; if secondsLeft is 0, the new
        // timer finishes at once and opens MainActivity.
        timer.cancel();
        countDown(secondsLeft);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void countDown(long cd) {
        timer = new CountDownTimer(cd * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, e.g. 5400 ms left shows 5.
                secondsLeft = millisUntilFinished / 1000;
                tvTime.setText("跳过 " + secondsLeft);
            }

            @Override
            public void onFinish() {

                tvTime.setText("跳过 " + 0);
                Intent intent = new Intent(AdvertAty.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
    }

}
