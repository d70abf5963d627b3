package zxing.ext

/**
 * Passes the receiver string to the encoder; nothing is returned to the caller.
 */
fun String.encodeQr(){

    cn.bingoogolapple.qrcode.core.a_2.e(this)

}
