/*
 * Panel of extra chat functions, shown as a four-column grid of icon and name tiles. setMenuItems
 * creates the grid adapter on first use. Later calls reuse it and replace both the list and the
 * click callback. The panel reports a fixed 212dp height and passes visibility changes to
 * PanelVisibilityHelper. On reset it hides itself by posting the change to the message queue.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.im.imui.R
import com.ch999.im.imui.databinding.ImMoreMenuLayoutBinding
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.freddy.kulakeyboard.library.IPanel
import a7.DensityUtil
import im.intent.Logger

/**
 * 更多功能面板
 */
internal class CMorePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IPanel {

    private val binding = ImMoreMenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMenuItems(appBeanList: ArrayList<AppBean>, onMoreMenuClick: (AppBean) -> Unit) {
        with(binding.recyclerView) {
            // The RecyclerView's own adapter is reused when it is already a MoreMenuAdapter, so
            // the layout manager and adapter are set only once.
            var adapter = adapter as? MoreMenuAdapter
            if (adapter == null) {
                adapter = MoreMenuAdapter()
                layoutManager = GridLayoutManager(context, 4)
                this.adapter = adapter
            }
            adapter?.run {
                setList(appBeanList)
                // Positions are looked up with getItemOrNull, so a tap on a position with no item
                // calls nothing.
                setOnItemClickListener { _, _, position ->
                    getItemOrNull(position)?.also {
                        onMoreMenuClick(it)
                    }
                }
            }
        }
    }

    override fun getPanelHeight(): Int = DensityUtil.dp2px(context, 212f)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        PanelVisibilityHelper.handleVisibilityChanged(this, changedView, visibility)
    }

    private fun hidePanel() {
        visibility = View.GONE
    }

    /**
     * Hiding is posted rather than done inside reset, so it happens after the caller's current
     * work finishes.
     */
    override fun reset() {
        post {
            hidePanel()
        }
    }

    class MoreMenuAdapter: BaseQuickAdapter<AppBean, BaseViewHolder>(R.layout.im_more_menu_item) {
        override fun convert(holder: BaseViewHolder, item: AppBean) {
            // Any throwable while binding the name or icon is logged, and the row keeps whatever
            // was set before the failure.
            try {
                holder.setText(R.id.tv_name, item.funcName)
                    .setImageResource(R.id.iv_icon, item.icon)
            }catch (e: Throwable) {
                Logger.log("IMAppsNewAdapter $e")
            }

        }
    }
}
