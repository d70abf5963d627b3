package com.scorpio.baselib.http;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 旧版网络客户端: 所有 HttpRequest 共用一个 OkHttpClient, 可按 tag 取消请求
 */
public class HttpClient {

    /**
     * Every HttpRequest derives its own client from this one with newBuilder, so they all share
     * its connection pool and dispatcher.
     */
    static final OkHttpClient client = new OkHttpClient();

    /** The calls sent and not yet delivered. */
    static final Set<Call> calls = ConcurrentHashMap.newKeySet();

    /** Cancels the calls tagged with tag (a page, as a rule) that have not delivered yet: they deliver nothing. */
    public void cancel(Object tag) {
        for (Call call : calls) {
            // tag must not be null. Calls sent without a tag never match.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
