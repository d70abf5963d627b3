/*
 * Turns an HTTP response body into either the whole response envelope or only its data field,
 * using a Gson converter factory that is created on first use and then reused. convert first picks
 * the type to parse: the requested type itself when it is genericResponseClass or parameterized
 * over it, and otherwise genericResponseClass wrapped around the requested type. It then parses
 * with Gson and runs the optional validator. Last, it returns either the envelope or its data,
 * with fallbacks when data is null.
 */
package app.http.converter

import com.ch999.lib.evlazo.response.GenericResponse
import com.ch999.lib.evlazo.response.ResponseValidator
import exception.ConvertException
import exception.ResponseException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import reflect.ParameterizedTypeImpl
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 通用响应转换器
 *
 * 能够将HTTP响应体转为指定Type，如MyResponse中，指定Type为String，则自动将MyResponse中的data字段反序列化为String类型
 * 如果指定的Type为MyResponse.class，则返回整个MyResponse对象
 */
class GenericResponseConverter<Response : GenericResponse<*>>(
    private val genericResponseClass: Class<Response>,
    /** Gson转换工厂 */
    private var gsonConverterFactory: GsonConverterFactory? = null,
    /** 响应体合法性校验器 */
    private val responseValidator: ResponseValidator<in Response>? = null
) : ResponseConverter {

    /** 获取或创建Gson转换工厂，内部使用 */
    private fun getOrCreateGsonConverterFactory(): GsonConverterFactory {
        // When no factory was injected, the first call creates one and stores it in the field, so
        // later calls reuse the same instance.
        return gsonConverterFactory ?: GsonConverterFactory.create().also { gsonConverterFactory = it }
    }

    /** 获取genericResponseClass */
    fun getGenericResponseClass(): Class<Response> {
        return genericResponseClass
    }

    @Throws(IOException::class, ConvertException::class)
    override fun <T : Any?> convert(
        responseBody: ResponseBody,
        type: Type
    ): T {
        // This is null for a plain Class such as String::class.java, and non-null for a generic
        // type like a List of String.
        val parameterizedType: ParameterizedType? = type as? ParameterizedType
        val destType: Type
        // When the requested type is genericResponseClass or has it as its raw class, the caller
        // wants the whole envelope; otherwise the type is wrapped as genericResponseClass<type>, so
        // Gson parses data as type.
        val typeIsExactlyGenericResponse: Boolean =
            if (type == genericResponseClass || parameterizedType?.rawType == genericResponseClass) {
                // 指定Type就是genericResponseClass
                destType = type
                // For example, a request for genericResponseClass parameterized by Foo matches on
                // its raw type, so Gson parses it exactly as given.
                true
            } else {
                // 指定Type不是genericResponseClass，需要将data字段解析为type指定的对象，所以此处new一个ParameterizedType
                destType = ParameterizedTypeImpl(genericResponseClass, type)
                // For example, a requested String becomes genericResponseClass of String.
                false
            }
        // The two null arguments are the annotations and the Retrofit instance. A null converter
        // or null parsed value throws ConvertException.
        val response: Response =
            getOrCreateGsonConverterFactory().responseBodyConverter(
                destType,
                null,
                null
            )?.convert(responseBody) as? Response
                ?: throw ConvertException("response is null")
        try {
            // With no validator this does nothing, and every parsed envelope is accepted.
            responseValidator?.validate(response)
        } catch (e: Throwable) {
            // A ResponseException that has no response yet gets the parsed envelope attached. Any
            // throwable, attached or not, is then rethrown unchanged.
            if (e is ResponseException && e.response == null) {
                e.response = response
            }
            throw e
        }
        return if (typeIsExactlyGenericResponse) {
            response as T
        } else {
            // When data is null, a requested String gives "" and Any gives an empty map. Any other
            // type, such as Foo, throws "data is null, excepted type: Foo".
            val data = response.getData()
            (data ?: when (type) {
                String::class.java -> "" as T
                Any::class.java -> mapOf<Any, Any>() as T
                else -> {
                    throw ConvertException("data is null, excepted type: $type")
                }
            }) as T
        }
    }
}
