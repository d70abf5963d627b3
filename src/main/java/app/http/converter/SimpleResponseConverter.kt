package app.http.converter

import exception.ConvertException
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 简单的响应转换器
 * 直接用Gson将Http响应体转为指定Type，不做任何处理
 */
class SimpleResponseConverter(
    /** Gson转换工厂 */
    private var gsonConverterFactory: GsonConverterFactory? = null
) : ResponseConverter {

    /** 获取或创建Gson转换工厂，内部使用 */
    private fun getOrCreateGsonConverterFactory(): GsonConverterFactory {
        // Lazily creates and caches the factory, so later calls reuse it.
        return gsonConverterFactory ?: GsonConverterFactory.create().also { gsonConverterFactory = it }
    }

    @Throws(IOException::class, ConvertException::class)
    override fun <T : Any?> convert(
        responseBody: ResponseBody,
        type: Type
    ): T {
        // A null converter or a null result throws ConvertException; the cast to T is unchecked,
        // so it never fails here.
        return getOrCreateGsonConverterFactory()
            .responseBodyConverter(type, null, null)
            ?.convert(responseBody) as? T ?: throw ConvertException("response is null")
    }
}
