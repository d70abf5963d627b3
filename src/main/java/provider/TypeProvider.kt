/*
 * A single-method interface that supplies the reflective Type to convert a response into.
 */
package provider

import java.lang.reflect.Type

/**
 * 提供响应要转换成的类型 (带泛型参数的完整类型)
 */
fun interface TypeProvider {
    fun getType(): Type
}
