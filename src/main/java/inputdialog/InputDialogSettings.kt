/*
 * Exposes the hint, text, line limit and input type that an input dialog applies to its field.
 */
package inputdialog

/** 输入对话框的输入框设置; null 为不改动布局中的值 */
interface InputDialogSettings {
    var inputHint: CharSequence?
    var inputText: CharSequence?
    var maxLines: Int?
    var inputType: Int?
}
