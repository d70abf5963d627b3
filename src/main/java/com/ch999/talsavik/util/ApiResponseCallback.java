/*
 * Checks each raw response body, recognising three JSON envelope styles keyed by "code", "state"
 * or "stats", and accepts any other JSON object whole. Accepted responses are stored through
 * setValidateData and signalled by returning "error_msg_validate_onSuccess"; rejected ones return
 * a message or another sentinel string instead. Some codes also open the login or verification
 * screen, or show a dialog, through the stored context.
 */
package com.ch999.talsavik.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scorpio.baselib.http.callback.GenericsCallback;
import com.scorpio.baselib.http.callback.JsonGenericsSerializator;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.Logs;

import routes.RoutePaths;

public abstract class ApiResponseCallback<T> extends GenericsCallback<T> {

    private Context appContext;

    /**
     * appContext may be null; responses with code 1000, 1003 or 1004 then still return their
     * strings but open no screen or dialog.
     */
    public ApiResponseCallback(Context appContext, JsonGenericsSerializator jsonGenericsSerializator) {
        super(jsonGenericsSerializator);
        this.appContext = appContext;
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        // Parse failures are swallowed and leave wrapper null, which makes the method return the
        // parse-error message below.
        JSONObject wrapper = null;
        try {
            wrapper = JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wrapper == null) {
            Logs.error("Response is not json data->" + response);
            return "数据解析出错，请稍后再试";
        }
        // Stored before any check, so the full JSON is available even for rejected responses.
        setExtraData(wrapper.toJSONString());
        if (wrapper.containsKey("code")) {
            int code = wrapper.getIntValue("code");
            setRequestCode(code);

            // userMsg wins when it is non-empty, otherwise msg is used; for example
            // {"code":7,"msg":"m","userMsg":""} returns "m" through the else branch below.
            String msg = TextUtils.isEmpty(wrapper.getString("userMsg"))?wrapper.getString("msg"):wrapper.getString("userMsg");

            //1000 重新登录，1003 需要做安全验证
            if (code == 1000) {
                if (appContext != null) {
                    new Router.Builder()
                            .setPath(RoutePaths.LOGIN)
                            .setContext(appContext)
                            .navigate();
                }
                return "鉴权失败，需要重新登录";
            } else if(code == 1003){
                //跳转到安全验证页面
                if (appContext != null) {
                    new Router.Builder()
                            .setPath("safeVerify")
                            .setContext(appContext)
                            .navigate();
                }
                return "需要账号验证";
            }else if (code == 1004) {
                if (appContext != null) {
                    if (wrapper.containsKey("dialog")) {
                        DialogUtils.showDialog(appContext, wrapper.getString("dialog"));
                    }
                }
                return "error_msg_validate_onTruncated";
            }


            // Only these four codes are accepted; any other code, such as 7, returns msg.
            if (code == 0 || code==2001 || code==2000 || code==5000) {
                setValidateData(response);
            } else {
                return msg;
            }

        } else if (wrapper.containsKey("state")) {
            int state = wrapper.getIntValue("state");
            setRequestCode(state);
            String data = wrapper.getString("data");
            String msg = wrapper.getString("msg");
            // With state 1 and empty data, msg itself is stored as the validated data; otherwise
            // the whole response is stored.
            if (state == 1) {
                if (TextUtils.isEmpty(data)) {
                    setValidateData(msg);
                } else {
                    setValidateData(response);
                }
            } else {
                return msg;
            }
        } else if (wrapper.containsKey("stats")) {
            int stats = wrapper.getIntValue("stats");
            setRequestCode(stats);
            String data = wrapper.getString("data");
            String msg = wrapper.getString("msg");
            if (stats == 1) {
                // For "stats" 1 with empty data, the message itself becomes the validated data.
                if (TextUtils.isEmpty(data)) {
                    // 成功
                    setValidateData(msg);
                } else {
                    setValidateData(response);
                }
            } else {
                return msg;
            }
        } else {
            setValidateData(response);
        }
        return "error_msg_validate_onSuccess";
    }

}
