/*
 * Connects the pay-password screen to its model. It asks the model to send a code or to change the
 * password, and turns each callback into calls on the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.talsavik.util.ResultCallback;

import contract.PayPasswordContract;
import model.PayPasswordModel;
import okhttp3.Call;

public class PayPasswordPresenter implements PayPasswordContract.Presenter {
    private final PayPasswordContract.View view;
    private final PayPasswordModel model;

    public PayPasswordPresenter(PayPasswordContract.View view, PayPasswordModel model) {
        this.view = view;
        this.model = model;
        // Registers itself with the view inside the constructor, so the view has its presenter as
        // soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void sendCode(Context context) {
        model.sendCode(context, new ResultCallback<String>(context) {
            @Override
            public void onSucc(String total, String msg, String extra, int id) {
                // The first success value goes straight to the view as the countdown argument.
                view.startCountdown(total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onCodeFailed();
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void changePassword(Context context, String code, String oldPwd, String newPwd) {
        // Loading is shown before the request and hidden in both the success and the error
        // callback.
        view.showLoading();
        model.changePassword(context, code, oldPwd, newPwd, new ResultCallback<String>(context) {
            @Override
            public void onSucc(String message, String msg, String extra, int id) {
                view.hideLoading();
                view.showSuccessAndClose(message);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showToast(e.getMessage());
            }
        });
    }
}
