/*
 * Base fragment whose loading, toast and dialog helpers forward to the host activity when it is a
 * BaseUtilActivity and do nothing otherwise; checkResult lets a Result pass through while its
 * failure is toasted.
 */
package com.ch999.lib.tools.base.fragment

import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.BaseUtilActivity
import kotlinx.coroutines.CoroutineScope

open class BaseUtilFragment : Fragment() {

    protected fun getUtilActivity(): BaseUtilActivity? {
        // requireActivity throws if the fragment is not attached, so these helpers need an
        // attached fragment; a host of another type yields null.
        val activity = requireActivity()
        return if (activity is BaseUtilActivity) {
            activity
        } else {
            null
        }
    }

    /**
     * Returns null without starting the load when the host is not a BaseUtilActivity.
     */
    fun loadWithLoading(
        keepLoading: Boolean = false,
        load: suspend CoroutineScope.() -> Unit
    ) = getUtilActivity()?.loadWithLoading(keepLoading, load)

    /**
     * Shows the failure, if any, and returns the result unchanged.
     */
    fun <T> Result<T>.checkResult(): Result<T> {
        val ex = exceptionOrNull()
        if (ex != null) {
            showError(ex)
        }
        return this
    }

    fun showToast(msg: String?) {
        getUtilActivity()?.showToastMessage(msg)
    }

    fun showError(e: Throwable) {
        showToast(e.localizedMessage)
    }

    /**
     * A null result means no dialog was shown.
     */
    fun showDialog(msg: String?): Unit? {
        return getUtilActivity()?.showErrorMessage(msg)
    }
}
