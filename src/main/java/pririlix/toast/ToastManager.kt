/*
 * Static entry point that forwards text to a replaceable toastDisplay, which is ToastImpl by
 * default.
 */
package pririlix.toast

object ToastManager {

    var toastDisplay: ToastDisplay = ToastImpl()

    /**
     * 外部可引用统一入口
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        toastDisplay.showText(text)
    }

}
