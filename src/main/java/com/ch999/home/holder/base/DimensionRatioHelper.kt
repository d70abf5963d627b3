/*
 * Turns a comma-separated width and height string into a ConstraintLayout dimensionRatio on a
 * view, and does nothing if the view, the string or its layout params don't fit.
 */
package com.ch999.home.holder.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

object DimensionRatioHelper {
    /**
     * 按 "宽,高" 格式的 imageSize 设置 ConstraintLayout 的 dimensionRatio
     * @param imageSize 以逗号分隔的宽和高
     */
    fun setDimensionRatio(view: View?,imageSize: String?){
        if (view == null) return
        if (imageSize == null) return
        val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val split = imageSize.split(",")
        if (split.size < 2) return
        val ratio = "${split[0]}:${split[1]}"
        // Extra parts are ignored, so "750,300,1" gives "750:300". Layout params are reassigned
        // only when the ratio differs, which skips needless relayouts on rebinding.
        if (layoutParams.dimensionRatio != ratio){
            layoutParams.dimensionRatio = ratio
            view.layoutParams = layoutParams
        }
    }
}
