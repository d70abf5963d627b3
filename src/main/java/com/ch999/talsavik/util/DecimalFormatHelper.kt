package com.ch999.talsavik.util

import com.blankj.utilcode.util.RegexUtils
import java.text.DecimalFormat

object DecimalFormatHelper {

    /**
     * Converts a String to a Double, returning 0.0 if the String
     * cannot be parsed as a double.
     */
    fun toDoubleOrZero(str: String): Double {
        return str.toDoubleOrNull() ?: 0.0
    }

    fun formatNumber(s: String?): String {
        // Text that is not a number comes back unchanged, and null becomes "".
        return if (s == null || !s.isNumeric()) {
            s ?: ""
        } else if (RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", s)) {
            if (s == null) {
                ""
            } else {
                try {
                    val number = toDoubleOrZero(s)
                    // The pattern has no fixed digits, so trailing zeros drop, and at most eleven
                    // decimals are kept.
                    val format = DecimalFormat("###################.###########")
                    format.format(number)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        } else {
            s ?: ""
        }
    }
}
