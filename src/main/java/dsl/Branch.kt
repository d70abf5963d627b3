/*
 * Suppresses visibility errors so the interface can use kotlin.internal.ContractsDsl, an
 * annotation that is internal to the standard library.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dsl

/**
 * 可通过 [on] 由布尔表达式得到 [Clause] 的节点.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
@kotlin.internal.ContractsDsl
public interface Branch : Node {
    @ExperimentalDsl
    @kotlin.internal.ContractsDsl
    public fun on(booleanExpression: Boolean): Clause
}
