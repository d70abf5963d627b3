package com.ch999.talsavik.request;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

import config.HostConfig;

/**
 * 消息与公共数据的接口
 */
public class MessageApi {

    /** The region tree under parentId (0: all provinces, with their cities and counties). */
    public void getProvinceList(Context context, int parentId, ContextJsonCallback<List<ProvinceData>> callback) {
        new HttpRequest()
                .get()
                .url(HostConfig.getApiHost() + "web/api/area/tree/v1")
                .addParam("parentId", String.valueOf(parentId))
                .tag(context)
                .build()
                .execute(callback);
    }
}
