/*
 * Binds the activity_recorder_detect layout used by the microphone check: inflate builds the view
 * through inflateLayout, and bind casts the root to LinearLayout and fetches the status text,
 * level bar, level text and action button by id.
 */
package com.ch999.lib.tools.function.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.databinding.inflateLayout
import com.ch999.lib.tools.function.R

/** activity_recorder_detect 的视图绑定 */
class ActivityRecorderDetectBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvStatus: TextView,
    @JvmField val pbLevel: ProgressBar,
    @JvmField val tvLevel: TextView,
    @JvmField val btnAction: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) = bind(inflateLayout(inflater, R.layout.activity_recorder_detect, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = ActivityRecorderDetectBinding(
            root as LinearLayout, root.findViewById<TextView>(R.id.tvStatus)!!, root.findViewById<ProgressBar>(R.id.pbLevel)!!,
            root.findViewById<TextView>(R.id.tvLevel)!!, root.findViewById<Button>(R.id.btnAction)!!
        )
    }
}
