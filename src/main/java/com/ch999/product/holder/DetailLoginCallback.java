/*
 * Rx callback for the login check that starts when a comment row is tapped. If the user is logged
 * in, it reads the review stored as the tapped view's tag and opens CommentDetailActivity with its
 * id and an empty ppid. It then records a detail-view event through the holder's trackEvent.
 */
package com.ch999.product.holder;

import android.content.Intent;
import android.view.View;

import com.ch999.talsavik.data.CommentDataListBean;
import com.ch999.product.view.activity.CommentDetailActivity;

import rx.functions.Action1;

class DetailLoginCallback implements Action1<Boolean> {
    final CommentHolder holder;
    final View view;

    DetailLoginCallback(CommentHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void call(Boolean isLogin) {
        if (isLogin) {
            CommentDataListBean comment = (CommentDataListBean) this.view.getTag();
            Intent intent = new Intent(this.holder.context, CommentDetailActivity.class);
            intent.putExtra("id", comment.getId());
            intent.putExtra("ppid", "");
            this.holder.context.startActivity(intent);
            this.holder.trackEvent("productCommentDetail", "商品评价详情页浏览");
        }
    }
}
