/*
 * Resizes a panel to full width and its own reported height whenever its visibility changes. On
 * GONE it asks the current PanelDataHelper, if any, to reload.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.view.View
import android.view.ViewGroup
import com.ch999.im.imui.kulakeyboard.utils.PanelDataHelper
import com.freddy.kulakeyboard.library.IPanel

/**
 * 面板显示或隐藏时: 宽铺满、高取面板高度; 隐藏后让当前面板数据重新装入
 */
internal object PanelVisibilityHelper {
    fun handleVisibilityChanged(panel: View, changedView: View, visibility: Int) {
        panel.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The cast throws if panel does not implement IPanel.
            it.height = (panel as IPanel).getPanelHeight()
            panel.layoutParams = it
        }
        if (visibility == View.GONE) PanelDataHelper.current?.setData(true)
    }
}
