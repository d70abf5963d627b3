package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.product.model.CommentModel;
import com.ch999.talsavik.util.ContextJsonCallback;

import contract.ProductContract;

/** Comment actions of a comment row: hands itself to the view, sends them through the model. */
public class CommentPresenter implements ProductContract.Comment.IPresenter {
    private final CommentModel model;

    public CommentPresenter(Context context, ProductContract.Comment.IView view, CommentModel model) {
        this.model = model;
        // Registering in the constructor means creating the presenter is all it takes to wire the
        // view.
        view.setPresenter(this);
    }

    @Override
    public void praiseComment(String id, ContextJsonCallback<String> callback) {
        // The callback is passed on unchanged, so results reach the caller directly.
        model.praiseComment(id, callback);
    }
}
