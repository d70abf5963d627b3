/*
 * A drill-down area picker. The list first shows the top-level areas. Each tap adds the tapped
 * area to the chosen path and shows that area's children, until the user taps an area that has no
 * children. The listener then receives the chosen names and the chosen ids, each joined with
 * colons. The path so far is shown in red above the list, and the cancel text calls onCancel.
 */
package com.ch999.talsavik.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.ch999.commonModel.ProvinceData

/**
 * 地区选择: 一级一级往下选 (省、市、区县), 选到没有下一级的地区时给出 "省:市:区" 与 "id:id:id"。
 * stores 与三个开关是门店选择用的 (这里不显示门店)
 */
class SelectCityView(
    context: Context,
    private val provinces: ArrayList<ProvinceData>,
    stores: Any?,
    selectedId: Int,
    showStores: Boolean,
    showDistance: Boolean,
    multiLevelStores: Boolean
) : LinearLayout(context) {

    interface OnSelectListener {
        fun onSelect(indexDesc: String, indexId: String)
        fun onCancel()
    }

    private val titleView = TextView(context)
    private val pathView = TextView(context)
    private val list = ListView(context)
    private val chosen = ArrayList<ProvinceData>()
    private var listener: OnSelectListener? = null
    private var storeLogoDisplay = showStores

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        titleView.textSize = 16f
        titleView.setTextColor(Color.rgb(51, 51, 51))
        val cancel = TextView(context).apply {
            text = "取消"
            textSize = 14f
            setOnClickListener { listener?.onCancel() }
        }
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad / 2)
            addView(titleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(cancel)
        })
        pathView.setPadding(pad, 0, pad, pad / 2)
        pathView.setTextColor(Color.rgb(242, 28, 28))
        addView(pathView)
        addView(list, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (320 * dp).toInt()))
        // level() is read when the tap happens, so the position indexes the same list that the
        // last show() built the adapter from.
        list.setOnItemClickListener { _, _, position, _ -> choose(level()[position]) }
        show()
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setStoreLogoDisplay(display: Boolean) {
        storeLogoDisplay = display
    }

    fun setSucessListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    /**
     * The areas on offer: the top-level list while nothing is chosen, otherwise the children of
     * the last chosen area, or an empty list when that area has no children.
     */
    private fun level(): List<ProvinceData> = if (chosen.isEmpty()) provinces else chosen.last().children.orEmpty()

    private fun choose(area: ProvinceData) {
        chosen.add(area)
        // A leaf ends the pick. For example, chosen A(1), B(5), C(9) gives "A:B:C" and "1:5:9". A
        // null name becomes an empty segment.
        if (area.children.isNullOrEmpty()) {
            listener?.onSelect(chosen.joinToString(":") { it.name.orEmpty() }, chosen.joinToString(":") { it.id.toString() })
        } else {
            show()
        }
    }

    private fun show() {
        pathView.text = chosen.joinToString(" ") { it.name.orEmpty() }
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, level().map { it.name })
    }
}
