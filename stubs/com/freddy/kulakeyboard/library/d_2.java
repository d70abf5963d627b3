// Stand-in for KulaKeyboard: the heights (px) of the keyboard and of each panel, set by the chat screen.
package com.freddy.kulakeyboard.library;

public class d_2 {
    public static final d_2 p = new d_2();

    public int blank, expression, keyboard, more, listShift, commonWord;

    public int a() { return blank; }
    public int b() { return expression; }
    public int c() { return keyboard; }
    public int f() { return more; }
    public int g() { return listShift; }
    public int h() { return commonWord; }
}
