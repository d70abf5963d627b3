// Stand-in for the IM SDK (GoBelieve fork, served by no registry): the base of the chat screens.
package com.beetle.bauhinia.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.beetle.bauhinia.controller.IMAIMessageBinder;

public class IMChatBaseActivity extends AppCompatActivity {
    /** Told when the user marks an AI answer resolved or unresolved. */
    protected IMAIMessageBinder aiMessageBinder;

    public void setAIMessageBinder(IMAIMessageBinder binder) {
        aiMessageBinder = binder;
    }
}
