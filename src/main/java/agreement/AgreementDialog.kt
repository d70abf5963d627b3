package agreement

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch999.app.UI.PririlixApplication
import com.ch999.baseres.BaseActivity

/**
 * 隐私政策与用户协议: 用户同意前每次显示; 同意后记下 (与应用启动时读取的是同一个标记) 并立即生效,
 * 不同意则关闭页面
 */
class AgreementDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun showIfNeeded() {
        if (isAgreed(activity) || dialog?.isShowing == true || activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage("请您阅读并同意《用户协议》与《隐私政策》。我们会按照政策收集和使用您的设备信息, 用于提供工具、购物等服务。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> agree(activity) }
            .setNegativeButton("不同意") { _, _ -> activity.finish() }
            .show()
    }

    companion object {
        private fun prefs(context: Context) =
            context.getSharedPreferences(PririlixApplication.PREFS, Context.MODE_PRIVATE)

        @JvmStatic
        fun isAgreed(context: Context): Boolean = prefs(context).getBoolean(PririlixApplication.KEY_AGREE_POLICY, false)

        /** 记下用户已同意, 并立即生效 */
        @JvmStatic
        fun agree(context: Context) {
            prefs(context).edit().putBoolean(PririlixApplication.KEY_AGREE_POLICY, true).apply()
            BaseActivity.setAgreePolicy(true)
        }
    }
}
