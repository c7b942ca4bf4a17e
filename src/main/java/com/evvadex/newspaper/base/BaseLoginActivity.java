package com.evvadex.newspaper.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: asks the screen for getActivity() (MainActivity sets up the SDKs
 * there), sets the layout from initLayout, binds the views, then runs initView and initData in
 * that order, so bound fields are ready in both.
 */
public abstract class BaseLoginActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        setContentView(initLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The layout resource id of the screen.
     */
    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract Activity getActivity();

    /**
     * Nothing is handled here; subclasses handle their own views and may call super first.
     */
    @Override
    public void onClick(View v) {
    }
}
