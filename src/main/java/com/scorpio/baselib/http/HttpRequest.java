/*
 * Builds one GET request through a fluent chain and sends it on the shared OkHttp client, handing
 * the body or the failure to a GenericsCallback on the main thread. The chain setters only record
 * the url, query params, tag and timeouts. execute assembles the Request with the common headers,
 * registers the Call in HttpClient.calls so HttpClient.cancel can find it by tag, and enqueues it.
 * Both outcomes pass through deliver, which runs the callback at most once, and only while the
 * call is still registered and not cancelled.
 */
package com.scorpio.baselib.http;

import android.os.Handler;
import android.os.Looper;

import com.ch999.lib.evlazo.EvlaZo;
import com.scorpio.baselib.http.callback.GenericsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 旧版请求: new HttpRequest().get().url(..).addParam(..).tag(..).build().readTimeout(..).execute(callback);
 * 带上与 EvlaZo 请求相同的公共请求头
 */
public class HttpRequest {

    /**
     * newBuilder shares the shared client's connection pool and dispatcher, so the timeout setters
     * change only the client built for this request.
     */
    private final OkHttpClient.Builder client = HttpClient.client.newBuilder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private Object tag;

    /** A GET request (the only kind callers make so far). */
    public HttpRequest get() {
        return this;
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** HttpClient.cancel(tag) cancels the request. */
    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest build() {
        return this;
    }

    public HttpRequest connTimeout(long millis) {
        client.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpRequest readTimeout(long millis) {
        client.readTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpRequest writeTimeout(long millis) {
        client.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Sends the request; the callback hears on the main thread, unless the call was cancelled by then. */
    public void execute(GenericsCallback<?> callback) {
        // A malformed url makes HttpUrl.get throw here, in the caller's thread, before any call is
        // registered.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        // Params become query parameters in insertion order; a repeated key keeps its first
        // position but takes the last value.
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build()).tag(tag);
        // Entries with a null value are skipped, and header() replaces any earlier value under the
        // same name.
        for (Map.Entry<String, Object> header : EvlaZo.commonHeaders(url).entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue().toString());
            }
        }
        Call sent = client.build().newCall(request.build());
        // The call has to be registered before enqueue, because deliver drops any call it cannot
        // remove from the set.
        HttpClient.calls.add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException so it reaches onError on the same
                    // path as a network failure; try-with-resources closes the body either way.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = body.string();
                    deliver(call, () -> callback.onBody(call, text, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(Call call, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // remove succeeds only once per call, so a second posted delivery for the same call
            // runs nothing, and a call cancelled by tag in the meantime delivers nothing.
            if (HttpClient.calls.remove(call) && !call.isCanceled()) {
                runnable.run();
            }
        });
    }
}
