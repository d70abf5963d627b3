/*
 * Contract for building a Dialog tied to a given Activity.
 */
package com.ch999.lib.view.dialog.loading

import android.app.Activity
import android.app.Dialog

interface DialogCreator {
    fun create(activity: Activity): Dialog
}
