// Stand-in for KulaKeyboard: told which panel the input switched to.
package com.freddy.kulakeyboard.library;

public interface g_2 {
    void a(); // blank (recording)
    void b(); // voice
    void c(); // more
    void d(); // common words
    void e(); // emoji
    void f(); // keyboard
}
