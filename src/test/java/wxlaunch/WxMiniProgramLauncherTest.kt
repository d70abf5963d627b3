package wxlaunch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import zxing.ext.encodeQr

@RunWith(RobolectricTestRunner::class)
class WxMiniProgramLauncherTest {
    @Test
    fun asksToInstallWeChatWhenItIsMissing() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(WxMiniProgramLauncher.openWxMiniProgram(context, "x://jsBridge:0/openWxMiniProgram?userName=gh_1&path=p"))
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(WxMiniProgramLauncher.openWxMiniProgram(context, "https://m.shop.example/member"))
    }

    @Test
    fun encodesAQrCode() {
        "https://m.shop.example/product/61000".encodeQr()
    }
}
