package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
