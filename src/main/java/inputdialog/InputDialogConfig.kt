/*
 * Holds optional settings for a dialog's text input and applies them to its EditText after the
 * base dialog parameters are applied. Only non-null settings change the view, so unset ones leave
 * its existing values. When maxLines is 1, the keyboard's Done action clicks the OK button.
 */
package inputdialog

import android.app.Dialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ch999.lib.view.dialog.uiconfigurable.DefaultDialogParams
import com.ch999.lib.view.dialog.uiconfigurable.DialogViewProvider

class InputDialogConfig : DefaultDialogParams(), InputDialogSettings {
    override var inputHint: CharSequence? = null
    override var inputText: CharSequence? = null
    override var maxLines: Int? = null
    override var inputType: Int? = null
    override fun applyToViews(dialog: Dialog?, dialogViewProvider: DialogViewProvider?) {
        super.applyToViews(dialog, dialogViewProvider)
        // The base parameters are applied even when the dialog or provider is null; only the input
        // setup is skipped in that case.
        if (dialog == null || dialogViewProvider == null) return
        dialogViewProvider.etInput?.apply {
            visibility = android.view.View.VISIBLE
            inputHint?.let { hint = it }
            inputText?.let { text ->
                setText(text)
                // Posting runs the cursor move on a later pass of the view's message queue, after
                // setText has returned.
                post { moveCursorToEnd(this) }
            }
            // The qualified this selects the config's property, because inputType alone would
            // resolve to the EditText's own property.
            this@InputDialogConfig.inputType?.let { inputType = it }
            this@InputDialogConfig.maxLines?.let {
                this.maxLines = it
                // The Done action is set up only for single-line input; any other maxLines value
                // keeps the default IME options and listener.
                if (it == 1) {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    setOnEditorActionListener { _, actionId, _ ->
                        handleImeAction(dialogViewProvider, actionId)
                    }
                }
            }
        }
    }

    private fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.toString().length)
    }

    private fun handleImeAction(
        dialogViewProvider: DialogViewProvider,
        actionId: Int
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialogViewProvider.btnOk?.let {
                it.performClick()
                return true
            }
        }
        return false
    }
}
