package com.scwang.smartrefresh.layout.listener;

import ca.j_2;

/** Pull to refresh happened. */
public interface OnRefreshListener {
    void onRefresh(j_2 refreshLayout);
}
