package com.ch999.talsavik.dependency

import android.app.AlertDialog
import android.content.Context

/** A store the staff may pick: id is its area id, code its short name. */
data class Store(val id: Int, val code: String?)

/** The store picker: show() opens it with the current store checked. */
interface SelectStoreDialog {
    fun show(areaId: String?)
}

fun interface SelectStoreDialogFactory {
    fun create(context: Context, onSelect: (Store) -> Unit): SelectStoreDialog
}

/**
 * Where the product pages get the store picker from. By default a list of [stores] (set by the
 * app once the staff's stores are known); another picker can be put in [factory].
 */
object DependencyProvider {
    @JvmStatic
    var stores: List<Store> = emptyList()

    /**
     * This is nullable: setting it to null makes provide() return null, so callers then get no
     * picker.
     */
    @JvmStatic
    var factory: SelectStoreDialogFactory? = SelectStoreDialogFactory { context, onSelect ->
        object : SelectStoreDialog {
            override fun show(areaId: String?) {
                // The list is read once, so the labels and the picked entry come from the same
                // list even if stores is replaced meanwhile.
                val list = stores
                AlertDialog.Builder(context)
                    .setSingleChoiceItems(list.map { it.code }.toTypedArray(),
                        list.indexOfFirst { it.id.toString() == areaId }) { dialog, which ->
                        dialog.dismiss()
                        onSelect(list[which])
                    }
                    .show()
            }
        }
    }

    @JvmStatic
    fun provide(): SelectStoreDialogFactory? = factory
}
