package com.ch999.im.imui.kulakeyboard.data

/** 表情的一页 */
open class PageEntity<T>(val emoticons: List<T>)

/** 一组表情页 (工具栏上的一项), uuid 区分各组 */
open class PageSetEntity<T : PageEntity<*>>(val uuid: String?, val title: String?, val pages: List<T>)

/** "更多" 面板的一项 */
class AppBean(val icon: Int, val funcName: String?)
