/*
 * Marker annotation for deprecated APIs; applying it itself raises a compile-time deprecation
 * warning.
 */
package fc

/**
 * 已废弃 API 的标记注解
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Deprecated(
    message = "This is a marker of deprecated API.",
    level = DeprecationLevel.WARNING
)
@SinceKotlin("1.4")
annotation class DeprecatedApi
