/*
 * Shows a list of items in a full-width dialog pinned to the bottom of the screen, with an
 * optional search box that narrows the list. applyToViews applies the base parameters, may resize
 * the window, builds the adapter through createAdapter, and only then binds the search box to that
 * same adapter. Filtering and click handling both read the unchanged data list, never the
 * adapter's current contents.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.common.extension.dismissSafely
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.view.dialog.base.DialogParams
import com.ch999.lib.view.dialog.common.R
import com.ch999.lib.view.dialog.uiconfigurable.DefaultDialogParams
import com.ch999.lib.view.dialog.uiconfigurable.DialogViewProvider
import com.ch999.lib.view.emptyview.PririlixEmptyView
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.BaseQuickAdapter

open class BottomSheetListDialog<T>(
    override val data: List<T>
) : DefaultDialogParams(), ListBottomSheetConfig<T> {
    override var windowHeightPercent: Float? = null
    override var recyclerViewParams: RecyclerViewParams<T>? = null
    override var showSearchView = false
    override var filter: ((T, String?) -> Boolean)? = null

    init {
        layoutResId = R.layout.pririlix_common_bottom_sheet_list_dialog
        windowWidth = MATCH_PARENT
        gravity = Gravity.BOTTOM
        windowAnimations = DialogParams.defaultWindowAnimations()
    }

    override fun applyToViews(dialog: Dialog?, viewProvider: DialogViewProvider?) {
        super.applyToViews(dialog, viewProvider)
        windowHeightPercent?.let { percent ->
            dialog ?: return@let
            // Window sizing runs only with both a percent and a dialog, and setLayout comes after
            // it, so it uses whatever windowWidth and windowHeight are set at that point.
            configParamsAsBottomSheet(dialog.context, percent, windowAnimations = windowAnimations)
            dialog.window?.setLayout(windowWidth, windowHeight)
        }
        // Without list parameters or a RecyclerView from the provider, no adapter is built and the
        // search box is not bound.
        val recyclerVp = recyclerViewParams ?: return
        val rvList = viewProvider?.recyclerView ?: return
        val adapter = createAdapter(dialog, rvList, recyclerVp)
        if (showSearchView) {
            bindSearchView(dialog, adapter)
        }
    }

    private fun bindSearchView(dialog: Dialog?, adapter: BaseQuickAdapter<T, *>) {
        val searchView = dialog?.findViewById<SearchView>(R.id.searchView) ?: return
        searchView.visibility = View.VISIBLE
        // The callback's arguments are ignored; each change reads the box's whole current text and
        // re-filters from the full data.
        searchView.setInputChange { _, _, _ ->
            filterList(searchView.inputTxt, adapter)
        }
    }

    private fun filterList(keyword: String?, adapter: BaseQuickAdapter<T, *>) {
        // An empty or cleared keyword restores the full list.
        if (keyword.isNullOrEmpty()) {
            adapter.setList(data)
        } else {
            val filtered = ArrayList<T>()
            data.forEach {
                // A custom filter alone decides; otherwise the match is a case-sensitive substring
                // test on toString, e.g. "an" keeps "Banana" but drops "Apple".
                if (filter?.invoke(it, keyword) ?: it.toString().contains(keyword)) {
                    filtered.add(it)
                }
            }
            adapter.setList(filtered)
        }
    }

    /**
     * Open so subclasses can build the list differently; the returned adapter is the one search
     * results are pushed into.
     */
    protected open fun createAdapter(
        dialog: Dialog?,
        rvList: RecyclerView,
        recyclerViewParams: RecyclerViewParams<T>
    ): BaseQuickAdapter<T, *> {
        rvList.layoutManager = recyclerViewParams.createLayoutManager(rvList.context)
        val adapter = recyclerViewParams.createAdapter()
        val emptyView = PririlixEmptyView(rvList.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                topMargin = 100.dpToPx()
            }
        }
        adapter.setEmptyView(emptyView)
        adapter.setList(data)
        // The listener is read at click time; without one a click still closes the sheet unless
        // it is asked to stay open.
        adapter.setOnItemClickListener { rv, _, position ->
            val item = rv.getItemOrNull(position)
            // the clicked item is located in the full list by identity, so filtering keeps the original index
            val itemIndex = data.indexOfFirst { it === item }
            // If the item is not found, indexOfFirst gives -1, so the listener is skipped but the
            // sheet still closes.
            data.getOrNull(itemIndex)?.also {
                recyclerViewParams.onItemClickListener?.onItemClick(it, itemIndex)
            }
            if (!recyclerViewParams.keepShowDialogOnItemClick) {
                dialog.dismissSafely()
            }
        }
        rvList.adapter = adapter
        return adapter
    }
}
