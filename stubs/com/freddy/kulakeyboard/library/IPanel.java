// Stand-in for KulaKeyboard: a panel below the input (emoji, more).
package com.freddy.kulakeyboard.library;

public interface IPanel {
    int getPanelHeight();

    void reset();
}
