package dsl

/**
 * [build] 构建块的接收者.
 */
@ExperimentalDsl
@SinceKotlin("1.3")
public interface Builder
