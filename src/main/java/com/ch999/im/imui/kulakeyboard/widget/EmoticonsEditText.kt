package com.ch999.im.imui.kulakeyboard.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 聊天输入框 (表情以文字输入)
 */
class EmoticonsEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
