package pririlix.toast

object ToastManager {

    /**
     * Replaceable at runtime to change how every toast shown through this object is displayed.
     */
    var toastManager: ToastDisplay = ToastImpl()

    /**
     * 外部可引用统一入口
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        toastManager.showText(text)
    }

}
