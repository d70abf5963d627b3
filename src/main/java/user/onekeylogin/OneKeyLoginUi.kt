/*
 * Builds the authorization page configuration for the ShanYan one-key login SDK. buildAuthUiConfig
 * reads dark mode and a day/night color once, passes them through a long builder chain, and then
 * attaches three TextViews made by the private factories. Those views are positioned with
 * RelativeLayout params whose dp values are converted to pixels. The free-login link and the
 * header carry OneKeyLoginPresenter.VIEW_TAG, but the other-login button does not.
 */
package user.onekeylogin

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.StringUtils
import com.ch999.commonUI.DisplayUtils
import com.ch999.talsavik.util.ThemeUtils
import com.ch999.user.R
import com.ch999.user.presenter.OneKeyLoginPresenter
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface

object OneKeyLoginUi {

    const val AGREEMENT_FIRST_ONEKEY_LOGIN = "AgreementFirstOneKeyLogin"
    const val AGREEMENT_ONEKEY_LOGIN = "AgreementOneKeyLogin"

    /**
     * Colors, drawables and strings are resolved from context at call time, so the config reflects
     * the theme active when it is built. The same customViewListener is given to all three custom
     * views, so one handler receives events from each.
     */
    @JvmStatic
    fun buildAuthUiConfig(context: Context,customViewListener: ShanYanCustomInterface): ShanYanUIConfig {
        val uiConfig = ShanYanUIConfig.Builder()
        val darkMode = ThemeUtils.isDarkMode(context)
        // Resolved once and reused for several builder settings and as a ColorDrawable, so those
        // parts share one day/night color.
        val statusBarColor = ContextCompat.getColor(context, R.color.c_ffffff_day_night)
        // Dark mode swaps the close icon to a white variant and lightens the number text
        // (0xFFEBEBEC instead of 0xFF333333) and the privacy text (0xFF9A9A9B instead of
        // 0xFF666666). The second privacy color stays 0xFFF21C1C in both modes. The second
        // agreement URL is a fixed host joined to the manualPrivacy string resource, so that
        // resource supplies only the path.
        uiConfig
            .I2(statusBarColor)
            .Q2("")
            .n2(darkMode)
            .X1(ColorDrawable(statusBarColor))
            .b4(statusBarColor)
            .S2(-16250872)
            .setNavReturnImage(
                ContextCompat.getDrawable(
                    context,
                    if (darkMode) R.mipmap.icon_close_white else R.mipmap.im_icon_voice_close_black
                )
            )
            .O2(false) // 是否显示导航返回
            .N2(20)
            .J2(20)
            .L2(20)
            .setLogoHidden(false) // 隐藏logo
            .N3(true) // 手机号码
            .setLogoImage(context.resources.getDrawable(R.drawable.ic_cmcc_login))
            .G2(80)
            .A2(80)
            .F2(80)
            .setNumberBold(true) // 设置号码为粗体样式
            .setNumberColor(
                if (darkMode) 0xFFEBEBEC.toInt() else 0xFF333333.toInt()
            )
            .X2(120)
            .W2(32)
            .b3(26)
            .setLoginButtonText("本机号码一键登录") // 登录按钮文字
            .setLoginButtonTextColor(Color.WHITE)
            .setLoginButtonBackground(context.resources.getDrawable(R.drawable.bg_quick_login_btn_mobile))//可以使用渐变图片
            .setLoginButtonOffsetY(267)
            .setLoginButtonTextSize(16)
            .setLoginButtonWidth(343)
            .setLoginButtonHeight(40)  //height
            .setSwitchAccountShown(false) // 授权页登录框登录按钮在底部时，是否显示切换账号按钮

            .setFirstAgreement(
                OneKeyLoginTexts.getAgreementName(context),
                OneKeyLoginTexts.getAgreementUrl()
            ) // 左侧是隐私政策名称,中间范围是隐私政策链接
            .setSecondAgreement("隐私政策", "https://m.store.example" + StringUtils.getString(R.string.manualPrivacy))
            .setPrivacyTextColors(
                if (darkMode) 0xFF9A9A9B.toInt() else 
                    0xFF666666.toInt()
                , 0xFFF21C1C.toInt()
            )
            .setPrivacyTextSize(12) // 隐私政策字号
            .setPrivacyOffsetY(32) // y
            .setPrivacyShown(true) // 显示隐私栏
            .h2(14, 14)
            .h4(0, 8)
            .f2(0, 0, 2, 0)
            .setPrivacyNamesCentered(false) // 设置多条隐私协议名称是否居中显示

            .setUncheckedImage(context.resources.getDrawable(R.mipmap.check_false)) // 勾选框状态图片
            .setCheckedImage(context.resources.getDrawable(R.mipmap.check_true)) // 勾选框状态图

            .setPrivacyText("查看并同意", "以及", "和", "", "")
            .A3(209)
            .Z3(-7105639)
            .X3(146 + 10)
            .setPrivacyLeftMargin(32) // 左边缘与屏幕左边缘的间距
            .setPrivacyRightMargin(12) // 右边缘与屏幕右边缘的间距

            // 配置授权页其他方式登录按钮
            .addCustomView(createOtherLoginButton(context), true, false, customViewListener)
            // 配置授权页免密登录
            .addCustomView(createFreeLoginView(context), true, false, customViewListener)
            //配置授权页手机号码
            .addCustomView(createPhoneNumberView(context), false, false, customViewListener)

        return uiConfig.build()
    }


    /**
     * 一键登录（其他方式登录）
     */
    private fun createOtherLoginButton(context: Context): TextView {
        val btn = TextView(context)
        btn.gravity = Gravity.CENTER
        btn.text = "其他方式登录"
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        btn.setBackgroundResource(R.drawable.bg_333333_20_stroke)
        btn.setTextColor(ThemeUtils.getTextColor(context))
        // Sized 343dp × 40dp to match the login button width and height set in the chain, with dp
        // converted to pixels because LayoutParams take pixels.
        val layoutParams = RelativeLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 343f),
            DisplayUtils.dpToPx(context, 40f)
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // The numbers line up as login button offset 267 plus its height 40 plus a 20 gap, which
        // gives 327.
        layoutParams.setMargins(0, DisplayUtils.dpToPx(context, 327f), 0, 0)
        btn.layoutParams = layoutParams
        return btn
    }

    private fun createFreeLoginView(context: Context): TextView {
        val btn = TextView(context)
        btn.gravity = Gravity.CENTER
        btn.text = "免密登录"
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        btn.setTextColor(ThemeUtils.getTextColor(context))
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Top margin 389dp falls below the other-login button, which ends at 327 + 40 = 367dp,
        // leaving a 22dp gap.
        layoutParams.setMargins(0, DisplayUtils.dpToPx(context, 389f), 0, 0)
        // With MATCH_PARENT width this rule does not move the view, and the CENTER gravity centers
        // the text across the full width.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        btn.layoutParams = layoutParams
        // Tagged with the presenter's VIEW_TAG, as the header is, so lookups by that tag find
        // these two views but not the other-login button.
        btn.tag = OneKeyLoginPresenter.VIEW_TAG
        return btn
    }

    /**
     * Header text comes from OneKeyLoginTexts in 22sp bold, left-aligned. It is added with the
     * first addCustomView flag false, unlike the other two views.
     */
    private fun createPhoneNumberView(context: Context): TextView {
        val btn = TextView(context)
        btn.gravity = Gravity.LEFT
        btn.text = OneKeyLoginTexts.getHeaderText()
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        btn.setTextColor(ThemeUtils.getTextColor(context))
        btn.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The 32dp left margin matches setPrivacyLeftMargin(32), so the header lines up with the
        // privacy row's left edge.
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 32f), DisplayUtils.dpToPx(context, 72f), 0, 0)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        btn.layoutParams = layoutParams
        btn.tag = OneKeyLoginPresenter.VIEW_TAG
        return btn
    }

}
