// Stand-in for KulaKeyboard: the heights (px) of the keyboard and of each panel, set by the chat screen.
package com.freddy.kulakeyboard.library;

public class PanelHeights {
    public static final PanelHeights INSTANCE = new PanelHeights();

    public int blank, expression, keyboard, more, listShift, commonWord;

    public int blankHeight() { return blank; }
    public int expressionHeight() { return expression; }
    public int keyboardHeight() { return keyboard; }
    public int moreHeight() { return more; }
    public int listShiftHeight() { return listShift; }
    public int commonWordHeight() { return commonWord; }
}
