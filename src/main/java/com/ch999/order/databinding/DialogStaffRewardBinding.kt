/*
 * Binds the dialog_staff_reward layout by hand so that callers read its views as fields. inflate
 * builds the layout without a parent and hands it to bind, which casts the root to LinearLayout
 * and looks up each child once. Every lookup is asserted non-null, so a layout missing one of
 * these ids throws as soon as the binding is made.
 */
package com.ch999.order.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.order.R

/** The views of dialog_staff_reward. */
class DialogStaffRewardBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val ivClose: ImageView = root.findViewById(R.id.iv_close)!!
    val tvTitle: TextView = root.findViewById(R.id.tv_title)!!
    val tvPoints: TextView = root.findViewById(R.id.tv_points)!!
    val tvRewardCount: TextView = root.findViewById(R.id.tv_reward_count)!!
    val llRewardMembers: LinearLayout = root.findViewById(R.id.ll_reward_members)!!
    val rvReward: RecyclerView = root.findViewById(R.id.rv_reward)!!
    val tvConfirm: TextView = root.findViewById(R.id.tv_confirm)!!

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogStaffRewardBinding =
            bind(inflater.inflate(R.layout.dialog_staff_reward, null, false))

        @JvmStatic
        fun bind(view: View) = DialogStaffRewardBinding(view as LinearLayout)
    }
}
