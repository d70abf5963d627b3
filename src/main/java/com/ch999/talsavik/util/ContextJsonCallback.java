package com.ch999.talsavik.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.JsonGenericsSerializator;

/**
 * 旧版请求的回调: 响应信封校验通过后, onSucc 收到解析好的 data、整个响应 (extra) 与 msg
 */
public abstract class ContextJsonCallback<T> extends ApiResponseCallback<T> {

    public ContextJsonCallback(Context context, JsonGenericsSerializator serializator) {
        super(context, serializator);
    }

    /**
     * Unlike ResultCallback.onSucc, extra comes before msg here, and data is an untyped Object to
     * cast.
     */
    public abstract void onSucc(Object data, String extra, String msg, int id);

    /** Cached data, before the network's (the older client keeps no cache yet, so nothing calls it). */
    public void onCache(Object data, String extra, int id) {
    }

    @Override
    protected void onResponse(Object data, String msg, int id) {
        // extra is the whole response, taken after the envelope check.
        onSucc(data, getExtraData(), msg, id);
    }
}
