/*
 * Inflates the more-menu layout, whose root is itself the RecyclerView, and exposes that view both
 * as the binding root and as the list.
 */
package com.ch999.im.imui.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.im.imui.R

/** im_more_menu_layout 的视图 */
class ImMoreMenuLayoutBinding private constructor(val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot() = recyclerView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ImMoreMenuLayoutBinding {
            // Inflating against parent without attaching keeps its layout params. addView attaches
            // the view only when attach is true and parent is non-null.
            val view = inflater.inflate(R.layout.im_more_menu_layout, parent, false)
            if (attach) parent?.addView(view)
            return ImMoreMenuLayoutBinding(view as RecyclerView)
        }
    }
}
