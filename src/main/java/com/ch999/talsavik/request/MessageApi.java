package com.ch999.talsavik.request;

import android.content.Context;

import com.ch999.talsavik.data.UnReadMsgIds;
import com.ch999.talsavik.model.RecalledMsgIds;
import com.ch999.talsavik.model.UnReadReceiveMsgIds;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

import config.HostConfig;

/**
 * The message server's calls: the staff chat's recalled, unread and newly received message ids.
 */
public class MessageApi {

    private void get(Context context, String path, ContextJsonCallback<?> callback) {
        new HttpRequest().get().url(HostConfig.getApiHost() + path).tag(context).build().execute(callback);
    }

    public void getStaffRecalledMsg(Context context, ContextJsonCallback<RecalledMsgIds> callback) {
        get(context, "imservice/api/staffMessage/recalled/v1", callback);
    }

    public void getStaffUnreadMsg(Context context, ContextJsonCallback<List<UnReadMsgIds>> callback) {
        get(context, "imservice/api/staffMessage/unread/v1", callback);
    }

    public void getStaffNewMsg(Context context, ContextJsonCallback<List<UnReadReceiveMsgIds>> callback) {
        get(context, "imservice/api/staffMessage/received/v1", callback);
    }
}
