/*
 * Implementers hand out the RequestConfig that describes one request.
 */
package com.ch999.lib.evlazo.config

/**
 * 持有一次请求的设置
 */
interface ConfigHolder {
    val config: RequestConfig
}
