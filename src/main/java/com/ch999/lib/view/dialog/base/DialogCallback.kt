package com.ch999.lib.view.dialog.base

/**
 * 对话框的生命周期回调: [onCreate] 配置窗口与内容, [onViewCreated] 在内容视图就绪后调用
 */
interface DialogCallback {
    fun onCreate()

    fun onViewCreated()
}

/** 把回调转给 [delegate]; 子类覆盖其中一个以在前后加入自己的处理 */
open class DialogCallbackDelegate(private val delegate: DialogCallback) : DialogCallback {
    /**
     * Pure forwarding. An override that skips super loses the delegate's step.
     */
    override fun onCreate() = delegate.onCreate()

    override fun onViewCreated() = delegate.onViewCreated()
}
