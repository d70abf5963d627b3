package zxing.ext

import android.graphics.Bitmap

/**
 * Passes the receiver string to the encoder and returns its QR code (null when it cannot be encoded).
 */
fun String.encodeQr(): Bitmap? {

    return cn.bingoogolapple.qrcode.core.QRCodeEncoder.syncEncodeQRCode(this)

}
