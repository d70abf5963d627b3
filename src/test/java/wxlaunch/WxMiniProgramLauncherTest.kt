/*
 * Checks the WeChat mini-program launcher and the QR encoding extension. For a URL it handles,
 * openWxMiniProgram returns true and, with WeChat absent from the test device, asks by toast to
 * install it. For a plain web URL it returns false. encodeQr is checked by decoding its bitmap
 * back with zxing's reader, for a plain URL and for text mixing scripts.
 */
package wxlaunch

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
        for (text in listOf("https://m.shop.example/product/61000", "订单 10086 已发货, 顺丰 SF1234567890 (昆明)")) {
            val qr = text.encodeQr()!!
            // getPixels copies the ARGB pixels row by row into the array that RGBLuminanceSource
            // reads.
            val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))
            // PURE_BARCODE tells the reader the image holds only the code on a plain background;
            // the decoded text must equal the input exactly, non-ASCII characters included.
            assertEquals(text, QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text)
        }
    }
}
