/*
 * Edits an order remark in a dialog and hands the text back through onRemark on confirm.
 * setRemarkContent fills the field, shows the dialog and, for an empty remark, opens the keyboard
 * after a short delay. A debounced text listener keeps a "length/100" counter current. The
 * overridden dismiss hides the keyboard before closing, and both buttons close through it.
 */
package com.ch999.cart.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ch999.cart.R
import com.ch999.cart.databinding.DialogCartConfirmOrderRemarkBinding
import com.ch999.commonUI.CustomDialog
import com.ch999.talsavik.util.TextSpanUtil
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class RemarkDialog(
    context: Context,
    private val onRemark: ((content: String) -> Unit)?
) : CustomDialog(context) {

    private val binding = DialogCartConfirmOrderRemarkBinding.inflate(LayoutInflater.from(context))

    private var mContext: Context? = context

    init {
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        // skip(1) drops the value RxTextView emits on subscribe, and debounce updates the counter
        // only after 500 ms without typing. For 42 characters the counter reads "42/100" with
        // characters 0–2 colored.
        RxTextView.textChanges(binding.etRemark)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input: CharSequence ->
                binding.tvCount.text =
                    TextSpanUtil.colorSpan(
                        "${input.length}/100",
                        ContextCompat.getColor(context, R.color.font_dark),
                        0, input.length.toString().length
                    )
            }
        // 显示尺寸
        val dm = context.resources.displayMetrics
        setDialogWidth(dm.widthPixels)
        setDialogHeight((dm.heightPixels * 0.7f).roundToInt())
        setBackgroundColor(Color.TRANSPARENT)

        setCustomView(binding.root)

        create()

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The text is read and delivered while the dialog is still open, before dismiss.
        onRemark?.invoke(binding.etRemark.text.toString())
        dismiss()
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * 设置备注，若备注为空，默认弹出键盘
     */
    fun setRemarkContent(content: String?) {
        // A null remark counts as empty, so the keyboard also opens for it.
        val content = content ?: ""
        binding.etRemark.apply {
            setText(content)
            setSelection(content.length)
        }
        show()
        if (content.isEmpty()) {
            // Focus and the keyboard request run 300 ms after show().
            binding.etRemark.postDelayed({
                showKeyboard()
            }, 300)
        }
    }

    private fun showKeyboard() {
        binding.etRemark.requestFocus()
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etRemark, 0)
    }

    override fun dismiss() {
        // The keyboard is hidden only when the focused view is a TextView, which includes the
        // remark field.
        val currentFocusView = getDialog()?.currentFocus
        if (currentFocusView is TextView) {
            (mContext?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager)?.hideSoftInputFromWindow(
                currentFocusView.windowToken,
                0
            )
        }
        super.dismiss()
    }

}
