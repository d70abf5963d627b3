package com.ch999.View.photoView;

import com.ch999.order.widget.BigViewCallback;

/**
 * 大图页面的宿主 Activity, 在大图显示与暂停时得到通知
 */
public interface PhotoHost extends BigViewCallback {
}
