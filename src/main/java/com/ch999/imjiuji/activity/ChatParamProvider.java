package com.ch999.imjiuji.activity;

import androidx.annotation.Nullable;

import com.beetle.bauhinia.activity.IMChatBaseActivity;
import com.beetle.bauhinia.db.IMessage;
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel;
import com.ch999.im.imui.model.IMWelcomeInfoBean;

import java.util.ArrayList;

/**
 * What the chat screen offers its helpers: its input panel, its messages, adding messages and
 * showing the welcome config.
 */
public interface ChatParamProvider {
    IMChatBaseActivity getActivity();

    /**
     * Null when the screen has no input panel.
     */
    @Nullable
    CInputPanel getInputPanel();

    ArrayList<IMessage> getMessageList();

    /** Reloads the messages from the local store. */
    void refresh();

    boolean isFromSearchMessage();

    void addMessage(IMessage msg, boolean needToBottom);

    /**
     * Without the flag, an added message scrolls the list to the bottom.
     */
    default void addMessage(IMessage msg) {
        addMessage(msg, true);
    }

    void showWelcomeInfo(@Nullable IMWelcomeInfoBean welcomeInfoBean);
}
