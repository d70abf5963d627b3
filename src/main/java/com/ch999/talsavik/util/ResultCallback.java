/*
 * Base callback that casts the parsed data to T and passes it to onSucc, in the order data, msg,
 * extra.
 */
package com.ch999.talsavik.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.JsonGenericsSerializator;

/**
 * 旧版请求的类型化回调: 响应信封校验通过后, onSucc 收到 T 类型的 data、msg 与整个响应 (extra)
 */
public abstract class ResultCallback<T> extends ApiResponseCallback<T> {

    public ResultCallback(Context context) {
        super(context, new JsonGenericsSerializator());
    }

    public abstract void onSucc(T data, String msg, String extra, int id);

    @Override
    @SuppressWarnings("unchecked")
    protected void onResponse(Object data, String msg, int id) {
        // Because of erasure the cast checks nothing at runtime, so a wrong T fails only where the
        // caller uses the data.
        onSucc((T) data, msg, getExtraData(), id);
    }
}
