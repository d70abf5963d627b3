package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ca.j_2;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a container whose pull (autoRefresh) calls the
 * refresh listener and shows it refreshing until i0 (finishRefresh). Members keep the callers' names.
 */
public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private OnRefreshListener listener;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener */
    public j_2 D0(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /** finishRefresh */
    @Override
    public j_2 i0() {
        refreshing = false;
        return this;
    }

    /** The user pulled: refreshing, and the listener hears it. */
    public boolean autoRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
