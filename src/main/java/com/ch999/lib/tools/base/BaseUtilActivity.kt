/*
 * Gives subclasses a lazily built loading dialog, a coroutine helper that wraps work in that
 * dialog, and one route for messages. loadWithLoading launches in lifecycleScope, so its work is
 * tied to this activity's lifecycle. Every toast, error or throwable helper ends in
 * showToastMessage, which forwards to ToolsFacade.showToast.
 */
package com.ch999.lib.tools.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.view.dialog.loading.PririlixLoadingDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseUtilActivity : AppCompatActivity() {
    protected val activity: BaseUtilActivity get() = this@BaseUtilActivity
    protected val context: Context get() = this@BaseUtilActivity

    // Loading
    private val loadingDialogHelper by lazy {
        // Built on the first showLoading or hideLoading call.
        PririlixLoadingDialogHelper(this)
    }

    fun showLoading() = loadingDialogHelper.show()

    fun hideLoading() = loadingDialogHelper.dismiss()

    fun loadWithLoading(
        keepLoading: Boolean = false,
        load: suspend CoroutineScope.() -> Unit,
    ) = this.lifecycleScope.launch {
        showLoading()
        load()
        // With keepLoading true the dialog stays up, and the caller must call hideLoading later.
        if (!keepLoading) {
            hideLoading()
        }
    }

    // Result error catch
    fun <T> Result<T>.checkResult(): Result<T> {
        // Only failures are reported, and the same Result is returned so calls can be chained.
        onFailure { throwable ->
            showThrowableError(throwable)
        }
        return this
    }

    // toast, error message and throwable message
    fun showToast(text: String?) = showToastMessage(text)
    fun showErrorToast(text: String?) = showToastMessage(text)

    fun showErrorMessage(text: String?) = showErrorToast(text)

    fun showThrowableError(error: Throwable) {
        // localizedMessage can be null, in which case null text goes to the toast.
        showErrorMessage(error.localizedMessage)
    }

    fun showToastMessage(text: String?) {
        ToolsFacade.showToast(this, text)
    }
}
