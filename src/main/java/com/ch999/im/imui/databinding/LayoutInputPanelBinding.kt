/*
 * Inflates the chat input panel layout and looks up its input field, buttons and bar rows once,
 * when the binding is built, so callers reuse the same view references.
 */
package com.ch999.im.imui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText
import com.ch999.im.imui.view.IMRecordVoiceButton

/** layout_input_panel 的视图 */
class LayoutInputPanelBinding private constructor(private val root: LinearLayout) : ViewBinding {
    /**
     * Properties initialise in declaration order as the constructor runs. Any !! lookup that finds
     * no view throws NullPointerException, so the layout must contain all fourteen ids.
     */
    val etChat: EmoticonsEditText = root.findViewById<EmoticonsEditText>(R.id.et_chat)!!
    val btnExpression: ImageView = root.findViewById<ImageView>(R.id.btn_expression)!!
    val btnMultimedia: ImageView = root.findViewById<ImageView>(R.id.btn_multimedia)!!
    val btnVoice: IMRecordVoiceButton = root.findViewById<IMRecordVoiceButton>(R.id.btn_voice)!!
    val btnVoiceOrText: ImageView = root.findViewById<ImageView>(R.id.btn_voice_or_text)!!
    val btnSend: TextView = root.findViewById<TextView>(R.id.btn_send)!!
    val llInput: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_input)!!
    val llFunctionBar: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_function_bar)!!
    val llNeedMenu: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_need_menu)!!
    val rvNeedMenu: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_need_menu)!!
    val llExtraBar: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_extra_bar)!!
    val llBottomForward: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_bottom_forward)!!
    val llBottomInput: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_bottom_input)!!
    val llExitChat: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_exit_chat)!!

    /**
     * Returns the same LinearLayout the properties were found under.
     */
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutInputPanelBinding {
            // Passing parent with attachToRoot false gives the root layout params generated from
            // parent without attaching it yet.
            val view = inflater.inflate(R.layout.layout_input_panel, parent, false)
            // Attaches by hand when asked; with a null parent, attach true adds nothing.
            if (attach) parent?.addView(view)
            // The cast requires the layout's root to be a LinearLayout.
            return LayoutInputPanelBinding(view as LinearLayout)
        }
    }
}
