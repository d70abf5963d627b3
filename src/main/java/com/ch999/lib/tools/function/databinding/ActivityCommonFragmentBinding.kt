/*
 * Binds the activity_common_fragment layout: inflate builds the view through inflateLayout and
 * hands it to bind, which casts the root to LinearLayout and looks up fragmentContainer. The
 * layout's root must therefore be a LinearLayout holding a FrameLayout with that id.
 */
package com.ch999.lib.tools.function.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.databinding.inflateLayout
import com.ch999.lib.tools.function.R

/** activity_common_fragment 的视图绑定 */
class ActivityCommonFragmentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val fragmentContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) = bind(inflateLayout(inflater, R.layout.activity_common_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = ActivityCommonFragmentBinding(root as LinearLayout, root.findViewById<FrameLayout>(R.id.fragmentContainer)!!)
    }
}
