// Stand-in for KulaKeyboard (served by no registry): the input panel.
package com.freddy.kulakeyboard.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public interface IInputPanel {
    /** The soft keyboard closed. */
    void onSoftKeyboardClosed();

    /** The soft keyboard opened. */
    void onSoftKeyboardOpened();

    int getPanelHeight();

    void reset();

    void setOnInputStateChangedListener(OnInputPanelStateChangedListener listener);

    /** (panel, last panel, from y, to y, list from, list to) */
    void setOnLayoutAnimatorHandleListener(Function6<PanelType, PanelType, Float, Float, Float, Float, Unit> listener);
}
