/*
 * Checks the auth screen configuration that OneKeyLoginUi builds, in the light and the night
 * themes. Settings are read back with config.get under the key names the config stores them by.
 * checkCommon asserts the texts, agreement links and the three custom views shared by both themes.
 * It returns the first view's text colour so each theme test can compare it.
 */
package user.onekeylogin

import android.graphics.Color
import android.widget.TextView
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.ch999.user.presenter.OneKeyLoginPresenter
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OneKeyLoginUiTest {
    /**
     * A no-op listener kept in a field, so each custom view can be checked to hold this very
     * instance.
     */
    private val listener = ShanYanCustomInterface { _, _ -> }

    private fun build(): ShanYanUIConfig = OneKeyLoginUi.buildAuthUiConfig(RuntimeEnvironment.getApplication(), listener)

    /** Privacy row and the three custom views, the same in both themes; returns their text colour. */
    private fun checkCommon(config: ShanYanUIConfig): Int {
        assertEquals("本机号码一键登录", config.get("setLoginButtonText"))
        assertEquals(true, config.get("setPrivacyShown"))
        assertEquals(listOf("《中国移动认证服务条款》", OneKeyLoginTexts.getAgreementUrl()), config.get("setFirstAgreement"))
        assertEquals(listOf("隐私政策", "https://m.store.example/doc/privacy"), config.get("setSecondAgreement"))
        assertEquals(listOf("查看并同意", "以及", "和", "", ""), config.get("setPrivacyText"))
        val views = config.customViews
        // The custom views come in the order added: the first finishes the screen on click and has
        // no tag, the second finishes and carries VIEW_TAG, and the third carries VIEW_TAG but
        // does not finish.
        assertEquals(listOf("其他方式登录", "免密登录", "欢迎登录"), views.map { (it.view as TextView).text.toString() })
        assertEquals(listOf(true, true, false), views.map { it.finishOnClick })
        assertEquals(listOf(null, OneKeyLoginPresenter.VIEW_TAG, OneKeyLoginPresenter.VIEW_TAG), views.map { it.view.tag })
        views.forEach { assertSame(listener, it.listener) }
        // The first view's text colour is returned so each theme test can compare the colour
        // chosen for its mode.
        return (views[0].view as TextView).currentTextColor
    }

    @Test
    fun lightThemeGivesLightColours() {
        val config = build()
        assertEquals(false, config.get("n2"))
        assertEquals(Color.WHITE, config.get("I2"))
        assertEquals(Color.WHITE, config.get("b4"))
        assertEquals(0xFF333333.toInt(), config.get("setNumberColor"))
        assertEquals(listOf(0xFF666666.toInt(), 0xFFF21C1C.toInt()), config.get("setPrivacyTextColors"))
        // rgb(51, 51, 51) is 0xFF333333, the same grey as the number colour.
        assertEquals(Color.rgb(51, 51, 51), checkCommon(config))
    }

    /**
     * The night qualifier makes resources resolve to their dark variants, so the same build call
     * yields the dark colours.
     */
    @Test
    @Config(qualifiers = "night")
    fun darkThemeGivesDarkColours() {
        val config = build()
        assertEquals(true, config.get("n2"))
        assertEquals(0xFF1C1C1E.toInt(), config.get("I2"))
        assertEquals(0xFF1C1C1E.toInt(), config.get("b4"))
        assertEquals(0xFFEBEBEC.toInt(), config.get("setNumberColor"))
        assertEquals(listOf(0xFF9A9A9B.toInt(), 0xFFF21C1C.toInt()), config.get("setPrivacyTextColors"))
        // 230 is 0xE6, so the view text is a little darker than the number colour 0xEBEBEC.
        assertEquals(Color.rgb(230, 230, 230), checkCommon(config))
    }
}
