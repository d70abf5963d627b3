/*
 * A concrete configurable dialog that falls back to the common alert layout when the params name
 * none, and binds its views through a CommonViewProvider built on the dialog itself.
 */
package com.ch999.lib.view.dialog.common

import android.content.Context
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialog
import com.ch999.lib.view.dialog.uiconfigurable.DefaultDialogParams
import com.ch999.lib.view.dialog.uiconfigurable.DialogParams
import com.ch999.lib.view.dialog.uiconfigurable.DialogViewProvider

open class CommonDialog(
    context: Context,
    params: DialogParams = DefaultDialogParams()
) : ConfigurableDialog(context, params) {

    init {
        // Params without a layout of their own get the common alert layout.
        if (params.layoutResId == 0) params.layoutResId = R.layout.pririlix_common_dialog
    }

    /**
     * Invoked through ConfigurableDialog's lazy viewProvider, so it runs only once, on first
     * access.
     */
    override fun createViewProvider(): DialogViewProvider = CommonViewProvider(this)
}
