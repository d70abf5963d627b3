package com.ch999.product.utils

import android.app.Activity
import android.content.ContextWrapper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Html text in TextViews, and whether a view's screen is still alive. */
object RichTextUtils {
    /** Shows html (links clickable); onLinkClick, when given, gets the tapped urls instead. */
    @JvmStatic
    fun setRichText(html: String?, textView: TextView, onLinkClick: ((String) -> Unit)?) {
        // A null html shows as empty text.
        val text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only a Spannable result can be rewritten; otherwise its URLSpans stay and open links as
        // usual.
        if (onLinkClick != null && text is android.text.Spannable) {
            for (span in text.getSpans(0, text.length, android.text.style.URLSpan::class.java)) {
                // Start and end are read before removeSpan, because after removal they can no
                // longer be looked up.
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                // The new span covers exactly the old range and passes the span's url, unopened,
                // to onLinkClick.
                text.setSpan(object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(span.url)
                }, start, end, 0)
            }
        }
        textView.text = text
        // Without LinkMovementMethod no span, URLSpan or ClickableSpan, receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** False when the view's activity is finishing or destroyed. */
    @JvmStatic
    fun isViewValid(view: View?): Boolean {
        var context = view?.context ?: return false
        // Wrappers are unwrapped until an Activity is found.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        // A context that is no Activity, such as the application, counts as valid.
        return context !is Activity || !(context.isFinishing || context.isDestroyed)
    }
}
