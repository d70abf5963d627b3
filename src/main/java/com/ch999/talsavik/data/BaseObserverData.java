/*
 * Immutable result of one request for LiveData observers, built only through the static factories.
 * It takes one of three forms: success with data (optionally marked as cached), success with only
 * a message, or failure with a message. Data is null in the message-only and failure forms.
 */
package com.ch999.talsavik.data;

import android.content.Context;
import android.widget.Toast;

/**
 * 一次请求的结果, 交给 LiveData 的观察者: 成功时带数据(或只带消息), 失败时带失败消息
 */
public class BaseObserverData<T> {
    private final boolean succ;
    private final T data;
    private final String msg;
    private final boolean cache;

    private BaseObserverData(boolean succ, T data, String msg, boolean cache) {
        this.succ = succ;
        this.data = data;
        this.msg = msg;
        this.cache = cache;
    }

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        return obtainSuccData(data, false);
    }

    /** isCache: the data came from the cache, not from the server. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, boolean isCache) {
        // Results built here carry an empty message and count as not cached unless isCache is
        // passed.
        return new BaseObserverData<>(true, data, "", isCache);
    }

    public static <T> BaseObserverData<T> obtainSuccMsg(String msg) {
        return new BaseObserverData<>(true, null, msg, false);
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        return new BaseObserverData<>(false, null, msg, false);
    }

    public boolean isSucc() {
        return succ;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isCache() {
        return cache;
    }

    /** 提示失败消息 */
    public void toastErrorMsg(Context context) {
        // Shows msg whatever the value of succ.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
