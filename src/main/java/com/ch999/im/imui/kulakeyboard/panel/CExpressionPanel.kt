/*
 * Emoticon keyboard panel that keeps a page pager view and a toolbar view in sync: selecting a
 * page set in the pager highlights its toolbar button, and toolbar clicks move the pager.
 * setAdapter gives both views their content. Every visibility change resizes the panel to the
 * keyboard-based height, and hiding it with GONE asks PanelDataHelper.current to refresh. reset
 * hides the panel through a posted runnable rather than at once.
 */
package com.ch999.im.imui.kulakeyboard.panel

import a3.DisplayUtil
import a7.DensityUtil
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import im.intent.Logger
import com.ch999.im.imui.databinding.ImViewFuncEmoticonBinding
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity
import com.ch999.im.imui.kulakeyboard.utils.PanelDataHelper
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView
import com.freddy.kulakeyboard.library.IPanel

internal class CExpressionPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPanel,
    EmoticonsFuncView.IndicatorListener, EmoticonsToolBarView.ToolBarItemClickListener {

    private val hideRunnable = Runnable { hidePanel() }

    private val binding = ImViewFuncEmoticonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        bindListeners()
    }

    private fun bindListeners() {
        binding.emoticonsFuncView.setOnIndicatorListener(this)
        binding.emoticonsToolBarView.setOnToolBarItemClickListener(this)
    }

    override fun onPageSetSelected(entity: PageSetEntity<out PageEntity<*>>?) {
        // The entity must be non-null here, since !! throws otherwise; the toolbar button is
        // matched by the page set's uuid.
        binding.emoticonsToolBarView.setToolBtnSelect(entity!!.uuid)
    }

    override fun onPageChanged(oldPosition: Int, newPosition: Int, entity: PageSetEntity<out PageEntity<*>>?) {

    }

    override fun setCurrentPageSet(entity: PageSetEntity<out PageEntity<*>>?) {
        binding.emoticonsFuncView.setCurrentPageSet(entity)
    }

    private fun hidePanel() {
        visibility = GONE
    }

    override fun onPageSetRemoved(position: Int, entity: PageSetEntity<*>?) {
    }

    override fun getPanelHeight(): Int {
        return DisplayUtil.getKeyboardHeight(context) + DensityUtil.dp2px(context, 22f)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Logger.log("CExpressionPanel onVisibilityChanged $visibility")
        // Layout params can be null before the view has a parent, so resizing is skipped until
        // then.
        val lp = layoutParams
        if (lp != null) {
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = getPanelHeight()
            layoutParams = lp
        }
        // Only GONE triggers the refresh; INVISIBLE or VISIBLE leave the current data holder
        // alone.
        if (visibility == GONE && PanelDataHelper.current != null) {
            Logger.log("setData")
            PanelDataHelper.current?.setData(true)
        }
    }

    override fun reset() {
        Logger.log("CExpressionPanel reset")
        // A zero-delay post still runs hidePanel on a later main-loop pass, after reset has
        // returned.
        postDelayed(hideRunnable, 0)
    }

    /**
     * Each call appends one toolbar item per page set without clearing earlier ones; a null
     * adapter adds none but is still passed to the pager.
     */
    fun setAdapter(adapter: PageSetAdapter?) {
        adapter?.getPageSetEntities()?.apply {
            forEach { entity ->
                binding.emoticonsToolBarView.addToolItem(entity)
            }
        }
        binding.emoticonsFuncView.setAdapter(adapter)
    }
}
