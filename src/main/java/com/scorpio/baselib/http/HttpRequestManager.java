package com.scorpio.baselib.http;

/**
 * 请求管理: 按 tag (通常是发起请求的页面) 取消请求
 */
public class HttpRequestManager {

    public void cancelRequests(Object tag) {
        // HttpClient keeps its calls in static fields, so a fresh instance cancels the same calls.
        new HttpClient().cancel(tag);
    }
}
