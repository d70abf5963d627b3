package model

import android.view.View

/**
 * 工具箱的一个功能入口: 点击时执行 onClickListener, 没有则按 url 路由跳转
 */
data class FunctionItem(
    val title: CharSequence?,
    val iconRes: Int,
    val url: String = "",
    val isLast: Boolean = false,
    val hasTopMargin: Boolean = false,
    val onClickListener: View.OnClickListener? = null,
)
