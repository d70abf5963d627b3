package com.ch999.product.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog at the bottom of the screen, full width and dialogHeight tall. Subclasses call
 * initView() once their contentView exists (the constructor does not read it).
 */
abstract class BaseBottomSheetDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Both values are read only in initView, so they must be ready before it is called.
     */
    abstract val contentView: View
    abstract val dialogHeight: Int

    fun initView() {
        // The height is given to the content and to the window alike.
        setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight))
        window?.setGravity(Gravity.BOTTOM)
        // The window layout is set after setContentView, making the window full width instead of
        // the dialog theme's default.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
    }
}
