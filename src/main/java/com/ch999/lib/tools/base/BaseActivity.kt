/*
 * Keeps every resource lookup at the default font scale, and only lets the screen open once the
 * user has agreed. Otherwise it hands off to the disagree intent and closes. The status bar is
 * styled whenever a content View is set.
 */
package com.ch999.lib.tools.base

import agreement.AgreementDialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.tools.R
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.utils.StatusBarHelper
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {

    override fun getResources(): Resources? {
        return super.getResources().apply {
            // 当系统字体不是默认大小时强制恢复默认配置
            if (configuration.fontScale != 1f) {
                // setToDefaults gives a fontScale of 1, so a system scale of 1.3 is dropped and sp
                // text renders like dp.
                val config = Configuration()
                config.setToDefaults()
                updateConfiguration(config, this.displayMetrics)
            }
        }
    }

    /**
     * Lazy, so the dialog is only built when onCreate takes the agreed branch.
     */
    private val agreementDialog by lazy { AgreementDialog(this) }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasAgreed = AppWidgetUtils.isUserAgreed()
        if (hasAgreed) {
            agreementDialog.showIfNeeded()
        } else {
            // A null intent starts nothing, but the activity still finishes below.
            AppWidgetUtils.getDisagreeIntent()?.let { startActivity(it) }
            finish()
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Runs after super.setContentView so that fake_status_bar already exists in the layout.
        // Only this View overload triggers the styling.
        ImmersionBar.with(this)
            .titleBar(R.id.fake_status_bar)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(!StatusBarHelper.isDarkBackground(this@BaseActivity))
            .init()
    }

}
