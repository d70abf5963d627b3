@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dsl

/**
 * 接收以 [Builder] 为接收者的构建块的入口函数; 该块本身不会被调用.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
@kotlin.internal.ContractsDsl
@kotlin.internal.InlineOnly
public inline fun build(builder: Builder.() -> Unit) { }
