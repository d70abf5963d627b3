@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dsl

/**
 * 由 [Branch.on] 根据布尔表达式得到的节点.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
@kotlin.internal.ContractsDsl
public interface Clause : Node
