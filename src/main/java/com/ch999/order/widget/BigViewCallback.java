/*
 * Both callbacks hand over the calling Fragment, so the host can tell which page changed.
 */
package com.ch999.order.widget;

import androidx.fragment.app.Fragment;

/**
 * 大图页面显示 / 暂停时通知宿主
 */
public interface BigViewCallback {
    void onFragmentStart(Fragment fragment);

    void onFragmentPause(Fragment fragment);
}
