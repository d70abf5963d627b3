/*
 * Collects a custom reward amount. init inflates the view and creates the dialog once at 80% of
 * the screen width. Each showRewardInput call then rewrites the title, input type, hint, prefilled
 * text and confirm handler for the given type and range before showing the dialog. Confirm checks
 * the trimmed text in order: a positive number, then a whole number for points, then a value
 * within min and max. The first failing check shows a toast and leaves the dialog open.
 */
package com.ch999.order.view.dialog

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.ch999.commonUI.CustomDialog
import com.ch999.commonUI.UITools
import com.ch999.order.R
import com.ch999.order.model.bean.RewardType
import java.math.BigDecimal

/**
 * 自定义打赏数额: 输入积分 (整数) 或金额 (两位小数), 在 min 与 max 之间时确定
 */
class RewardInputDialog(private val context: Context) : CustomDialog(context) {

    private val root = LayoutInflater.from(context).inflate(R.layout.dialog_reward_input, null, false)
    private val tvTitle: TextView = root.findViewById(R.id.tv_input_title)!!
    private val etAmount: EditText = root.findViewById(R.id.et_reward_amount)!!
    private val tvConfirm: TextView = root.findViewById(R.id.tv_input_confirm)!!

    init {
        setDialogWidth((context.resources.displayMetrics.widthPixels * 0.8f).toInt())
        setCustomView(root)
        createDialog()
    }

    /**
     * Opens the input; [value] above 0 fills it in. An amount above 0 and within [minMoney] and
     * [maxMoney] closes it and goes to [onConfirm] as text.
     */
    fun showRewardInput(
        maxMoney: Double,
        minMoney: Double,
        type: RewardType,
        value: Double,
        onConfirm: (String) -> Unit
    ) {
        val integral = type == RewardType.INTEGRAL
        val unit = if (integral) "积分" else "元"
        tvTitle.text = if (integral) "自定义积分" else "自定义金额"
        etAmount.inputType = if (integral) InputType.TYPE_CLASS_NUMBER
        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etAmount.hint = "可输入${plain(minMoney)}~${plain(maxMoney)}$unit"
        etAmount.setText(if (value > 0) plain(value) else "")
        tvConfirm.setOnClickListener {
            // Empty or non-numeric text parses to null and gets the same toast as zero or a
            // negative amount.
            val amount = etAmount.text.toString().trim().toBigDecimalOrNull()
            when {
                amount == null || amount.signum() <= 0 -> UITools.showToast(context, "请输入打赏$unit")
                // stripTrailingZeros lets 5.00 pass as whole (scale 0), while 5.5 keeps scale 1
                // and is refused.
                integral && amount.stripTrailingZeros().scale() > 0 -> UITools.showToast(context, "积分须为整数")
                // Both bounds are inclusive; with min 1 and max 200, an input of 200 passes and
                // 200.01 is refused.
                amount < BigDecimal.valueOf(minMoney) || amount > BigDecimal.valueOf(maxMoney) ->
                    UITools.showToast(context, "请输入${plain(minMoney)}~${plain(maxMoney)}$unit")
                else -> {
                    dismiss()
                    // The amount goes out without trailing zeros and in plain notation: 20.50
                    // becomes "20.5", and 100 stays "100" although stripping alone would give
                    // 1E+2.
                    onConfirm(amount.stripTrailingZeros().toPlainString())
                }
            }
        }
        showDialog()
    }

    private fun plain(number: Double) = BigDecimal.valueOf(number).stripTrailingZeros().toPlainString()
}
