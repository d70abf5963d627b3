package com.ch999.imjiuji.utils

import com.blankj.utilcode.util.ActivityUtils

/**
 * 进入聊天前所在的页面
 */
object LastPageHelper {
    /** 当前页之下的那个页面的类名 (列表最上面是当前页) */
    fun currentPath(): String? = ActivityUtils.getActivityList().getOrNull(1)?.javaClass?.name
}
