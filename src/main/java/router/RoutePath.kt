package router

/**
 * 声明页面路由
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RoutePath(val value: String)
