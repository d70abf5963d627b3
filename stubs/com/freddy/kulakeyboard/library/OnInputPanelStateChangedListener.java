// Stand-in for KulaKeyboard: told which panel the input switched to.
package com.freddy.kulakeyboard.library;

public interface OnInputPanelStateChangedListener {
    void onShowBlankPanel(); // blank (recording)
    void onShowVoicePanel(); // voice
    void onShowMorePanel(); // more
    void onShowCommonWordPanel(); // common words
    void onShowExpressionPanel(); // emoji
    void onShowInputMethodPanel(); // keyboard
}
