package app.http.converter

import exception.ConvertException
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * 响应转换器，用来自动将HTTP响应体转为所需的类型
 */
interface ResponseConverter {
    /**
     * 将HTTP响应体转为指定类型
     */
    @Throws(IOException::class, ConvertException::class)
    fun <T : Any?> convert(responseBody: ResponseBody, type: Type): T?
}
