/*
 * Converts a JSON string into an object of the given reflective Type using Gson.
 */
package com.scorpio.baselib.http.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 把响应的 JSON 转成回调的类型 (Gson)
 */
public class JsonGenericsSerializator {

    private final Gson gson = new Gson();

    public Object transform(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
