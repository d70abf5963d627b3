package com.scorpio.baselib.http.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 旧版请求的回调基类: 先校验响应 (validateReponse), 再把其中的 data 解析成子类声明的类型 T
 */
public abstract class GenericsCallback<T> {

    private final JsonGenericsSerializator serializator;
    private String extraData;
    private String validateData;
    private String msg;
    private int requestCode;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    /**
     * Checks the answer before it is parsed: "error_msg_validate_onSuccess" sends on what
     * setValidateData was given, "error_msg_validate_onTruncated" ends the call quietly (the answer
     * was dealt with), any other text is the error. By default the body goes on as it is.
     */
    public String validateReponse(String response, int id) throws Exception {
        // By default the raw body becomes the data that parse reads.
        setValidateData(response);
        return "error_msg_validate_onSuccess";
    }

    /** On the main thread: validates the body, parses its data and calls back. */
    public void onBody(Call call, String body, int id) {
        String result;
        Object data;
        try {
            result = validateReponse(body, id);
            // Parsing runs inside the try, so a parse failure reaches onError just like a throwing
            // validateReponse.
            data = "error_msg_validate_onSuccess".equals(result) ? parse() : null;
        } catch (Exception e) {
            onError(call, e, id);
            return;
        }
        // For "error_msg_validate_onTruncated" neither onResponse nor onError is called.
        if ("error_msg_validate_onSuccess".equals(result)) {
            onResponse(data, msg, id);
        } else if (!"error_msg_validate_onTruncated".equals(result)) {
            // The returned text becomes the exception's message.
            onError(call, new Exception(result), id);
        }
    }

    /** The validated answer's "data" (or the whole of it, when it has none) as the type argument the subclass gives; keeps its msg. */
    private Object parse() {
        Type superclass = getClass().getGenericSuperclass();
        // Only the first type argument of the direct superclass is read. A class that does not
        // directly extend a parameterized GenericsCallback gets Object.
        Type type = superclass instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : Object.class;
        // The whole text is kept when it is not a JSON object or has no "data" key.
        String data = validateData;
        try {
            JSONObject wrapper = JSON.parseObject(validateData);
            msg = wrapper == null ? null : wrapper.getString("msg");
            if (wrapper != null && wrapper.containsKey("data")) {
                // A nested object comes back as JSON text for the serializer, e.g.
                // {"data":{"a":1}} gives {"a":1}.
                data = wrapper.getString("data");
            }
        } catch (RuntimeException notAnObject) {
            // a "state" answer without data validates its msg, which is plain text
        }
        // When T is String, the text is passed on as it is and never goes through Gson.
        return type == String.class ? data : serializator.transform(data, type);
    }

    public abstract void onError(Call call, Exception e, int id);

    /** Hands the parsed data and the answer's msg to the subclass's own callback. */
    protected abstract void onResponse(Object data, String msg, int id);

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }
}
