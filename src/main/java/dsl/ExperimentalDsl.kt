package dsl

/**
 * 标记需要显式选择加入 (opt-in) 才能使用的 DSL 声明.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin("1.3")
public annotation class ExperimentalDsl
