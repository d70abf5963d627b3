/*
 * Builds GET requests on the API host for the pay-password code and update endpoints, passes the
 * context as the tag and hands results to the given ResultCallback.
 */
package model;

import android.content.Context;

import com.ch999.talsavik.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import config.HostConfig;

/**
 * 支付密码的接口; 请求以页面为 tag, 页面销毁时取消
 */
public class PayPasswordModel {

    /** 成功时 data 为倒计时秒数 */
    public void sendCode(Context context, ResultCallback<String> callback) {
        new HttpRequest().get().url(HostConfig.getApiHost() + "finance/payPassword/sendCode/v1")
                .tag(context).build().execute(callback);
    }

    /** 成功时 data 为提示语 */
    public void changePassword(Context context, String code, String oldPwd, String newPwd, ResultCallback<String> callback) {
        // The code and the old and new passwords go out as the request's three parameters.
        new HttpRequest().get().url(HostConfig.getApiHost() + "finance/payPassword/update/v1")
                .addParam("code", code).addParam("oldPwd", oldPwd).addParam("newPwd", newPwd)
                .tag(context).build().execute(callback);
    }
}
