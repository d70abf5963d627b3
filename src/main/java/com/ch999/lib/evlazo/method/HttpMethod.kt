/*
 * Holds the HTTP verb strings POST and GET as compile-time constants.
 */
package com.ch999.lib.evlazo.method

/**
 * Http请求方式常量
 */
interface HttpMethod {
    companion object {
        const val METHOD_POST = "POST"
        const val METHOD_GET = "GET"
    }
}
