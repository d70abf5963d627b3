package com.ch999.product.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.commonUI.CommonToast
import com.ch999.product.R
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.talsavik.data.BaseObserverData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The stores' stock in the staff stock dialog. A row tap asks for the store's stock
 * (getStoreStock), the whole-area button for the area's stock (getWholeStock), and a tag tap adds
 * that tag to the filters (addTag); setTag keeps only the stores having every filter tag.
 */
class ProDetailStockForStaffAdapter(
    private val getWholeStock: (String) -> Unit,
    private val getStoreStock: (ProDetailStockStore, String) -> Unit,
    private val addTag: (String) -> Unit,
) : BaseQuickAdapter<ProDetailStockStore, BaseViewHolder>(R.layout.item_pro_detail_stock_store) {
    /**
     * Whole-stock answers are kept only for this ppid; a late answer for another product is
     * dropped.
     */
    private var ppid: String? = null
    private var all: List<ProDetailStockStore> = emptyList()
    private var tags: List<String> = emptyList()

    /** The area's whole stock, once it has come ("" before). */
    var wholeStockText = ""
        private set

    fun setList(ppid: String?, isMobile: Boolean, list: List<ProDetailStockStore>) {
        this.ppid = ppid
        all = list
        // A new list resets the whole-stock text, since it belonged to the previous product.
        wholeStockText = ""
        setList(filtered())
    }

    fun setTag(tags: List<String>) {
        // Copied, so later changes to the caller's list do not change the filter.
        this.tags = tags.toList()
        setList(filtered())
    }

    /**
     * An empty tag list keeps every store; otherwise a store must carry every filter tag.
     */
    private fun filtered() = all.filter { it.tags.containsAll(tags) }

    /** One store's stock came back: its row is updated in place. */
    fun setStoreStockResult(result: BaseObserverData<ProDetailStockStore>) {
        val store = result.data
        if (!result.isSucc || store == null) {
            CommonToast.showToast(context, result.msg)
            return
        }
        // Matched by areaId, and a store not already in the list is not added; a null areaId
        // replaces every row whose areaId is null.
        all = all.map { if (it.areaId == store.areaId) store else it }
        // Filtered again, as the updated store's tags may differ.
        setList(filtered())
    }

    fun setWholeResult(result: BaseObserverData<Pair<String, ProDetailWholeStock>>) {
        val data = result.data
        if (!result.isSucc || data == null) {
            CommonToast.showToast(context, result.msg)
            return
        }
        // An answer for an earlier ppid would show the wrong product's stock.
        if (data.first == ppid) {
            // Server text wins; without it, a total of 35 shows "全区库存 35".
            wholeStockText = data.second.text ?: "全区库存 ${data.second.total}"
            // Every row carries the same whole-stock button, so all rows are redrawn.
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProDetailStockStore) {
        holder.setText(R.id.tvStoreName, item.area)
        holder.setText(R.id.tvStoreCount, if (item.outOfStock) "缺货" else "库存 ${item.count}")
        // A store without areaId is asked for with "".
        holder.itemView.setOnClickListener { getStoreStock(item, item.areaId ?: "") }
        holder.getView<TextView>(R.id.tvWholeStock).apply {
            text = wholeStockText.ifEmpty { "全区库存" }
            setOnClickListener { getWholeStock(ppid ?: "") }
        }
        val tagsLayout = holder.getView<LinearLayout>(R.id.llStoreTags)
        // Rows are reused, so the tags of the row's previous store are removed first.
        tagsLayout.removeAllViews()
        for (tag in item.tags) {
            tagsLayout.addView(TextView(context).apply {
                text = tag
                gravity = Gravity.CENTER
                // Padding is in raw px, not dp.
                setPadding(12, 0, 12, 0)
                setOnClickListener { addTag(tag) }
            })
        }
    }
}

/** The filter tags of the staff stock dialog; tapping one removes it (removeTag). */
class ProDetailStockFilterTagAdapter(private val removeTag: (String) -> Unit) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pro_detail_stock_filter_tag) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The × marks the tag as removable by tap.
        holder.setText(R.id.tvFilterTag, "$item ×")
        holder.itemView.setOnClickListener { removeTag(item) }
    }
}
