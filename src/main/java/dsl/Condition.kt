@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dsl

/**
 * [Branch] 的一种节点类型.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
@kotlin.internal.ContractsDsl
public interface Condition : Branch
