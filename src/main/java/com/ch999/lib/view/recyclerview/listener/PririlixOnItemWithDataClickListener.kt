/*
 * Click callback that receives the tapped item and its position.
 */
package com.ch999.lib.view.recyclerview.listener

/** 列表项点击: 项与其位置 */
fun interface PririlixOnItemWithDataClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
