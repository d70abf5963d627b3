// Stand-in for KulaKeyboard: the panel types.
package com.freddy.kulakeyboard.library;

public enum h_2 {
    NONE, INPUT_MOTHOD, VOICE, EXPRESSION, MORE, COMMON_WORD, BLANK
}
