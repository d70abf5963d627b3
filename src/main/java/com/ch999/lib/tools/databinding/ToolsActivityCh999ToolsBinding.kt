/*
 * View binding for the tools screen layout: inflate loads the layout through inflateLayout and
 * passes the root to bind, which looks up the back button, tab layout and pager.
 */
package com.ch999.lib.tools.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ch999.lib.tools.R
import com.google.android.material.tabs.TabLayout

/** tools_activity_ch999_tools 的视图绑定 */
class ToolsActivityCh999ToolsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) = bind(inflateLayout(inflater, R.layout.tools_activity_ch999_tools, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = ToolsActivityCh999ToolsBinding(
            root as LinearLayout, root.findViewById<ImageView>(R.id.ivBack)!!, root.findViewById<TabLayout>(R.id.tabLayout)!!, root.findViewById<ViewPager2>(R.id.viewPager)!!
        )
    }
}
