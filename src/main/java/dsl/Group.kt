@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dsl

/**
 * 直接继承 [Node] 的节点类型.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
@kotlin.internal.ContractsDsl
public interface Group : Node
