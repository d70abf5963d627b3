/*
 * Shows a two-wheel picker in which the left wheel lists appointment days and the right wheel
 * lists the time slots of the chosen day. Callers fill it through setAppointmentTimes, which
 * stores the list that updateRightWheel and onConfirmClick both read. Until that call, confirm
 * only closes the dialog. Turning the left wheel rebuilds the right wheel from that day's slots.
 * Confirm reads both wheels' positions and passes the matching day and slot to onItemSelect.
 */
package com.ch999.cart.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.cart.R
import com.ch999.cart.adapter.AppointItemAdapter
import com.ch999.cart.adapter.AppointTimeAdapter
import com.ch999.cart.databinding.CartSelectTimeLayoutBinding
import com.ch999.cart.model.StockStateTimeData
import com.ch999.commonUI.CustomDialog
import com.ch999.talsavik.util.ThemeColorUtil
import com.contrarywind.view.WheelView
import kotlin.math.roundToInt

class AppointTimeDialog(
    private val context: Context,
    title: String,
    private val onItemSelect: ((StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit)?
) : CustomDialog(context) {

    private val binding = CartSelectTimeLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * Stays null until setAppointmentTimes runs, so both wheel lookups must tolerate a missing
     * list.
     */
    private var appointmentTimes: ArrayList<StockStateTimeData.AppointToShopTimeBean>? = null

    init {
        setupWheel(binding.wheelviewLeft)
        setupWheel(binding.wheelviewRight)
        binding.tvTitle.text = title
        binding.wheelviewLeft.setOnItemSelectedListener {
            updateRightWheel(it)
        }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }

        // 显示尺寸
        val dm = context.resources.displayMetrics
        setDialogWidth(dm.widthPixels)
        // The height is a fixed share of the screen; for example, 2000 px tall gives 946 px.
        setDialogHeight((dm.heightPixels * 0.473f).roundToInt())
        setBackgroundColor(Color.TRANSPARENT)
        setCustomView(binding.root)

        // This runs after setCustomView, so the dialog is built with the inflated layout.
        create()

    }

    private fun updateRightWheel(position: Int) {
        val slots = appointmentTimes
            ?.getOrNull(position)?.item ?: return
        binding.wheelviewRight.adapter = AppointItemAdapter(slots)
        // A new day always starts at its first slot, whatever was picked before.
        binding.wheelviewRight.currentItem = 0
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The dialog closes before the lookups, so it closes even when no callback fires.
        dismiss()
        val times = appointmentTimes ?: return
        val day = times.getOrNull(binding.wheelviewLeft.currentItem)
            ?: return
        val slot = day.item?.getOrNull(binding.wheelviewRight.currentItem)
            ?: return
        onItemSelect?.invoke(day, slot)
    }

    private fun setupWheel(wheelView: WheelView) {
        wheelView.apply {
            setTextSize(14f)
            setTextColorCenter(ThemeColorUtil.getTextColor(this@AppointTimeDialog.context))
            setTextColorOut(ContextCompat.getColor(this@AppointTimeDialog.context, R.color.es_gr4))
            setDividerColor(ThemeColorUtil.getDividerColor(this@AppointTimeDialog.context))
            // 设置行间距倍数
            setLineSpacingMultiplier(2f)
            setCyclic(false)
        }
    }

    fun setAppointmentTimes(appointmentTimes: ArrayList<StockStateTimeData.AppointToShopTimeBean>) {
        this.appointmentTimes = appointmentTimes
        // The current position is read before the adapter swap so that reloading data keeps the
        // user's day.
        val leftPosition = binding.wheelviewLeft.currentItem
        binding.wheelviewLeft.adapter = AppointTimeAdapter(appointmentTimes)
        // The position is clamped to the new list: position 5 with 3 days becomes 2, and an empty
        // list gives 0 through coerceAtLeast.
        val leftValidPosition = if (leftPosition >= appointmentTimes.size) {
            0.coerceAtLeast(appointmentTimes.size - 1)
        } else {
            leftPosition
        }
        binding.wheelviewLeft.currentItem = leftValidPosition
        // Reflection failure is only logged; the wheel still works with its default row count.
        try {
            val size = appointmentTimes.size
            // 条目超过 11 个时，通过反射把 WheelView 的私有字段 itemsVisible (可见行数) 设为不小于条目数的奇数
            if (size > 11) {
                val field =
                    WheelView::class.java.getDeclaredField("itemsVisible")
                field.isAccessible = true
                // itemsVisible must be odd: 12 entries give 13, and 13 entries stay 13.
                val count = if (size % 2 == 0) {
                    size + 1
                } else {
                    size
                }
                field.set(binding.wheelviewLeft, count)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The right wheel follows the same clamping against the slots of the selected day; if that
        // day's slot list is null, the position is left as it was.
        val rightPosition = binding.wheelviewRight.currentItem
        appointmentTimes.getOrNull(leftValidPosition)?.apply {
            binding.wheelviewRight.adapter = AppointItemAdapter(item)
            item?.let {
                binding.wheelviewRight.currentItem =
                    if (rightPosition >= it.size) 0.coerceAtLeast(it.size - 1) else rightPosition
            }
        }
    }

}
