// Stand-in for the IM SDK (GoBelieve fork, served by no registry): the base of the chat screens.
package com.beetle.bauhinia.activity;

import androidx.appcompat.app.AppCompatActivity;

public class IMChatBaseActivity extends AppCompatActivity {
}
