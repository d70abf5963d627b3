// Stand-in for KulaKeyboard (served by no registry), under the names its callers use: the input panel.
package com.freddy.kulakeyboard.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public interface b_2 {
    /** The soft keyboard closed. */
    void N();

    /** The soft keyboard opened. */
    void O();

    int getPanelHeight();

    void reset();

    void setOnInputStateChangedListener(g_2 listener);

    /** (panel, last panel, from y, to y, list from, list to) */
    void setOnLayoutAnimatorHandleListener(Function6<h_2, h_2, Float, Float, Float, Float, Unit> listener);
}
