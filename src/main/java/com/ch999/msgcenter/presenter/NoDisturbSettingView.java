/*
 * The screen side of a do-not-disturb update, which receives either an error or a message.
 */
package com.ch999.msgcenter.presenter;

public interface NoDisturbSettingView {
    void showError(String note);

    void showMessage(String note);
}
