// Stand-in for KulaKeyboard: the panel types.
package com.freddy.kulakeyboard.library;

public enum PanelType {
    NONE, INPUT_MOTHOD, VOICE, EXPRESSION, MORE, COMMON_WORD, BLANK
}
