/*
 * Inflates the emoticon function layout and finds its page view and its set toolbar once, during
 * construction.
 */
package com.ch999.im.imui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView

/** im_view_func_emoticon 的视图 */
class ImViewFuncEmoticonBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup uses !!, so construction throws NullPointerException if the layout lacks the id.
     */
    val emoticonsFuncView: EmoticonsFuncView = root.findViewById<EmoticonsFuncView>(R.id.emoticons_func_view)!!
    val emoticonsToolBarView: EmoticonsToolBarView = root.findViewById<EmoticonsToolBarView>(R.id.emoticons_tool_bar_view)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ImViewFuncEmoticonBinding {
            // parent supplies the layout params while attachToRoot is false; the view is added to
            // parent by hand only when attach is true.
            val view = inflater.inflate(R.layout.im_view_func_emoticon, parent, false)
            if (attach) parent?.addView(view)
            return ImViewFuncEmoticonBinding(view)
        }
    }
}
