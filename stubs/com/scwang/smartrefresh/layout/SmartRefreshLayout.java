package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (1.0 API): holds one list child. Pulling down while the list is
 * at its top, or up while it is at its end, drags the list along; releasing it past 60dp calls
 * onRefresh or onLoadmore, and the list stays there until finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private float downY;
    /** 1 = pulling down, -1 = pulling up, 0 = not dragging. */
    private int dragging;
    private boolean busy;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        settle();
    }

    @Override
    public void finishLoadmore() {
        settle();
    }

    private void settle() {
        busy = false;
        if (getChildCount() > 0) {
            // Nothing fills the gap the moved list leaves, as this stub draws no refresh header or
            // load-more footer there, unlike the library.
            getChildAt(0).animate().translationY(0);
        }
    }

    /** Starts a drag once the finger has moved past the slop toward an edge the list is at. */
    private void checkDrag(float dy) {
        View list = getChildAt(0);
        if (dragging != 0 || busy || list == null) {
            return;
        }
        if (dy > touchSlop && refreshListener != null && !list.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && loadmoreListener != null && !list.canScrollVertically(1)) {
            dragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(dy);
                if (dragging != 0) {
                    getChildAt(0).setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = dragging;
                dragging = 0;
                if (pulled == 0) {
                    return false;
                }
                View list = getChildAt(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || Math.abs(list.getTranslationY()) < trigger) {
                    settle();
                    return true;
                }
                busy = true;
                list.animate().translationY(pulled * trigger);
                if (pulled > 0) {
                    refreshListener.onRefresh(this);
                } else {
                    loadmoreListener.onLoadmore(this);
                }
                return true;
        }
        return false;
    }
}
