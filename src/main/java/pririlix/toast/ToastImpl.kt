/*
 * Default toast display that builds a fresh Toast on each call, showing a white 14sp TextView of
 * at most two lines on a custom background, centered on screen.
 */
package pririlix.toast

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.view.textview.TextViewUtils
import com.ch999.lib.view.toast.R

/**
 * 默认Toast 展示实现
 */
open class ToastImpl : ToastHost {

    /**
     * Toast 默认使用的 Activity
     */
    override val activity: Activity?
        get() = PririlixContextProvider.currentActivity()

    override fun showToast(context: Activity?, text: CharSequence?) {
        // Null text shows nothing, but an empty string still shows an empty toast.
        if (text == null) return
        // Falls back from the argument to the current activity to the application context, so a
        // null argument still yields a context.
        var ctx = context ?: activity ?: PririlixContextProvider.applicationContext()
        val toast = Toast(ctx)
        val view = TextView(ctx)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.setTextColor(Color.WHITE)
        TextViewUtils.applyDefaultStyle(view)
        view.setMaxLines(2)
        view.setGravity(Gravity.CENTER)
        view.setBackgroundResource(R.drawable.bg_pririlix_toast)
        view.text = text
        toast.view = view
        toast.setGravity(Gravity.CENTER,0,0)
        toast.show()
    }

}
