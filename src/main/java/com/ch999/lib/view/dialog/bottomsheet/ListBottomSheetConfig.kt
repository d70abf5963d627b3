package com.ch999.lib.view.dialog.bottomsheet

/**
 * 底部列表对话框的数据与配置
 */
interface ListBottomSheetConfig<T> {
    /**
     * Read-only here. Search filtering does not change this list.
     */
    val data: List<T>

    /** 窗口高度占屏幕的比例, null 为布局的高度 */
    var windowHeightPercent: Float?
    var recyclerViewParams: RecyclerViewParams<T>?
    var showSearchView: Boolean

    /** 搜索过滤, null 时按 toString 包含关键字 */
    var filter: ((T, String?) -> Boolean)?
}

/** 可选中的列表项, 选中项显示对勾 */
interface SelectableItem {
    /**
     * Only items that implement this are checked for a tick.
     */
    val isSelected: Boolean
}
