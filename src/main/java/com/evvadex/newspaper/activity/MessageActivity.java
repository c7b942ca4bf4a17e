/*
 * Shows a message-centre screen with a fixed title that closes when the back view is tapped.
 * MessageActivity_ViewBinding fills in its title field and routes its click.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;

public class MessageActivity extends BaseLoginActivity {

    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    protected void initView() {
        // mTitle must already be bound by MessageActivity_ViewBinding, or this throws
        // NullPointerException.
        mTitle.setText("消息中心");
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
