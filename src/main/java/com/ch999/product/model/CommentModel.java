/*
 * Sends two GET requests about a comment, each with the comment id as the "id" parameter on a path
 * under HostConfig.getApiHost(), and hands the response to the caller's callback. CommentPresenter
 * uses praiseComment and CommentDetailActivity uses getComment.
 */
package com.ch999.product.model;

import android.content.Context;

import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.GenericsCallback;

import config.HostConfig;

/** The comment requests (the older client). */
public class CommentModel {
    private final Context context;

    public CommentModel(Context context) {
        this.context = context;
    }

    /**
     * Both requests use the same builder chain and tag the request with the context given to the
     * constructor.
     */
    public void praiseComment(String id, GenericsCallback<?> callback) {
        new HttpRequest().get().url(HostConfig.getApiHost() + "products/comment/praise/v1").addParam("id", id)
                .tag(context).build().execute(callback);
    }

    public void getComment(String id, GenericsCallback<?> callback) {
        new HttpRequest().get().url(HostConfig.getApiHost() + "products/comment/detail/v1").addParam("id", id)
                .tag(context).build().execute(callback);
    }
}
