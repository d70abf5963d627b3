package com.ch999.lib.evlazo.type

import java.io.OutputStream

/**
 * 打开下载写入的输出流
 */
typealias OutputStreamFactory = () -> OutputStream
