// Stand-in for the IM SDK: told when the user marks an AI answer resolved or unresolved.
package com.beetle.bauhinia.controller;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBBot;

public interface IMAIMessageBinder {
    void onAIMessageAnswerResolveStateChanged(IMessage msg, EBBot bot);

    default boolean isResolved(EBBot bot) {
        return bot.resolveState == EBBot.RESOLVED;
    }

    default boolean isUnresolved(EBBot bot) {
        return bot.resolveState == EBBot.UNRESOLVED;
    }
}
