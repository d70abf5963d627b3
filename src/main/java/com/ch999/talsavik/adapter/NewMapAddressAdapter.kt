/*
 * Lists map points in a RecyclerView, building each row in code from a title, an optional snippet
 * line and a check mark. The mode string decides the behaviour. In "search" mode, keyword matches
 * in the title turn red and clicks report position -1. In "map" mode, the row at checkedPosition
 * shows the check and clicks report the row index. Each setter replaces its value and redraws the
 * whole list.
 */
package com.ch999.talsavik.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.map.core.data.PoiItem

/**
 * 地址列表的行: 名称 (搜索时关键字标红)、地址; "map" 列表里选中的一行带勾。点一行: 搜索列表 ("search")
 * 给位置 -1, 地图下的列表给行号
 */
class NewMapAddressAdapter(
    private val context: Context,
    private var data: MutableList<PoiItem>,
    private var mode: String,
    private val listener: OnPoiSelectListener?
) : RecyclerView.Adapter<NewMapAddressAdapter.Holder>() {

    interface OnPoiSelectListener {
        fun onPoiItemSelected(position: Int, item: PoiItem)
    }

    /**
     * -1 means no row is checked, because no adapter position equals it.
     */
    private var checkedPosition = -1
    private var keyword: String? = null

    fun setData(data: MutableList<PoiItem>, mode: String) {
        this.data = data
        this.mode = mode
        notifyDataSetChanged()
    }

    /** The list itself (callers reorder it in place). */
    fun getData() = data

    fun getCheckedPosition() = checkedPosition

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        notifyDataSetChanged()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val dp = context.resources.displayMetrics.density
        val title = TextView(context).apply { textSize = 15f; setTextColor(Color.rgb(51, 51, 51)) }
        val snippet = TextView(context).apply { textSize = 12f; setTextColor(Color.rgb(153, 153, 153)) }
        // The check mark is created for every row; onBindViewHolder only toggles its visibility.
        val check = TextView(context).apply { text = "✓"; textSize = 18f; setTextColor(Color.rgb(242, 28, 28)) }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(snippet)
        }
        val row = LinearLayout(context).apply {
            setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(check)
        }
        return Holder(row, title, snippet, check)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val title = SpannableString(item.title)
        val key = keyword
        if (mode == "search" && !key.isNullOrEmpty()) {
            // Marks every non-overlapping match from left to right. For example, title "abab" with
            // key "ab" gets spans 0–2 and 2–4, because each new search starts just past the
            // previous match.
            var at = item.title.indexOf(key)
            while (at >= 0) {
                title.setSpan(ForegroundColorSpan(Color.rgb(242, 28, 28)), at, at + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                at = item.title.indexOf(key, at + key.length)
            }
        }
        holder.title.text = title
        holder.snippet.text = item.snippet
        // The snippet line collapses when empty, so the title has the row to itself.
        holder.snippet.visibility = if (item.snippet.isNullOrEmpty()) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the check mark's space, so rows don't shift when the
        // selection moves.
        holder.check.visibility = if (mode == "map" && position == checkedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The position is read at click time, because the bound position can be stale after
            // the list changes. Clicks that resolve to NO_POSITION are dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onPoiItemSelected(if (mode == "search") -1 else at, data[at])
        }
    }

    class Holder(view: View, val title: TextView, val snippet: TextView, val check: TextView) : RecyclerView.ViewHolder(view)
}
