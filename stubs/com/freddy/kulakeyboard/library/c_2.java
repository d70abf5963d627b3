// Stand-in for KulaKeyboard: a panel below the input (emoji, more).
package com.freddy.kulakeyboard.library;

public interface c_2 {
    int getPanelHeight();

    void reset();
}
