/*
 * Sends a channel's do-not-disturb switch to the server as a GET request and reports the outcome
 * to a NoDisturbSettingView. updateNoDisturb puts the item type and the flag into the query and
 * tags the request with the context. On success the server's note goes to showMessage, and on
 * failure the exception message goes to showError.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;

import com.ch999.talsavik.util.ResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import config.HostConfig;
import okhttp3.Call;

/**
 * 把消息频道的免打扰设置发给服务端
 */
public class NoDisturbSettingPresenter {
    private final Context context;
    private final NoDisturbSettingView view;

    public NoDisturbSettingPresenter(Context context, NoDisturbSettingView view) {
        this.context = context;
        this.view = view;
    }

    public void updateNoDisturb(boolean noDisturb, int itemType) {
        // Both values travel as text, the flag as "true" or "false".
        new HttpRequest().get().url(HostConfig.getApiHost() + "msgcenter/noDisturb/update/v1")
                .addParam("itemType", String.valueOf(itemType))
                .addParam("noDisturb", String.valueOf(noDisturb))
                .tag(context).build()
                .execute(new ResultCallback<String>(context) {
                    @Override
                    public void onSucc(String note, String msg, String extra, int id) {
                        view.showMessage(note);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError(e.getMessage());
                    }
                });
    }
}
