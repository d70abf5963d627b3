package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Pull to refresh happened. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
