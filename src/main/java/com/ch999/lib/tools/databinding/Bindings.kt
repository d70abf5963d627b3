package com.ch999.lib.tools.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** 视图绑定的布局加载: 先不挂到 parent 上, 需要时再加入 */
fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }
