/*
 * View binding for one function row: inflate loads the layout through inflateLayout, then bind
 * finds the icon, title and divider under the LinearLayout root.
 */
package com.ch999.lib.tools.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.R

/** tools_item_function 的视图绑定 */
class ToolsItemFunctionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val viewDivider: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) = bind(inflateLayout(inflater, R.layout.tools_item_function, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = ToolsItemFunctionBinding(
            root as LinearLayout, root.findViewById<ImageView>(R.id.ivIcon)!!, root.findViewById<TextView>(R.id.tvTitle)!!, root.findViewById<View>(R.id.viewDivider)!!
        )
    }
}
