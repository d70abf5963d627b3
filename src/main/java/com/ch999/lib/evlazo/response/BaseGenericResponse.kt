package com.ch999.lib.evlazo.response

/**
 * 应用的响应信封 {code, msg, userMsg, data}, 由 Gson 填写
 */
open class BaseGenericResponse<T> : GenericResponse<T> {
    var code: Int? = null
    var msg: String? = null
    var userMsg: String? = null
    /**
     * Gson sets this private field by reflection; read it through getData.
     */
    private var data: T? = null

    override fun getData(): T? = data
}
