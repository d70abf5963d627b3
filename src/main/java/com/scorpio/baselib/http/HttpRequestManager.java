package com.scorpio.baselib.http;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 请求管理: 按 tag (通常是发起请求的页面) 取消请求
 */
public class HttpRequestManager {

    /** 已取消的 tag */
    private static final Set<Object> CANCELLED = Collections.newSetFromMap(new WeakHashMap<>());

    public void cancelRequests(Object tag) {
        CANCELLED.add(tag);
    }
}
