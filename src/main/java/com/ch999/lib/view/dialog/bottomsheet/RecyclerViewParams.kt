/*
 * Describes how the bottom sheet list dialog builds its RecyclerView: which layout manager and
 * adapter to install, whether an item click keeps the dialog open, and who receives clicks.
 */
package com.ch999.lib.view.dialog.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.listener.PririlixOnItemWithDataClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

interface RecyclerViewParams<T> {

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    fun createAdapter(): BaseQuickAdapter<T, *>
    var keepShowDialogOnItemClick: Boolean
    var onItemClickListener: PririlixOnItemWithDataClickListener<T>?
}
