// Stand-in for the IM SDK: a bot menu card (a title and its questions).
package com.beetle.bauhinia.db.message;

import java.util.List;

public class EBBotMenu {
    public final String title;
    public final Object menus, actions;
    public List<?> recommendQuestions;

    public EBBotMenu(String title, Object menus, Object actions) {
        this.title = title;
        this.menus = menus;
        this.actions = actions;
    }
}
