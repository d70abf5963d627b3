/*
 * Describes a generic type built at runtime from a raw class and its type arguments, with no owner
 * type.
 */
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 运行时拼出的泛型类型, 如 MyResponse<type>, 供 Gson 解析
 */
class ParameterizedTypeImpl(private val rawType: Class<*>, private vararg val typeArguments: Type) : ParameterizedType {
    override fun getRawType(): Type = rawType

    /**
     * The spread builds a new array on each call.
     */
    override fun getActualTypeArguments(): Array<Type> = arrayOf(*typeArguments)

    override fun getOwnerType(): Type? = null
}
