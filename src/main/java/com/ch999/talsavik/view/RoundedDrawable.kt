package com.ch999.talsavik.view

import android.graphics.drawable.GradientDrawable

/**
 * 纯色圆角背景: cornerRadius 与 setColor 设置
 */
class RoundedDrawable : GradientDrawable()
