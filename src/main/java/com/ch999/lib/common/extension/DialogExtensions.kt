package com.ch999.lib.common.extension

import android.content.DialogInterface

/** 关闭对话框, 所在页面已销毁等情况下的异常忽略 */
fun DialogInterface.safeDismiss() {
    runCatching { dismiss() }
}
