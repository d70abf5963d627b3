package router

/**
 * 声明页面路由; query 参数中 intParams / booleanParams 列出的按 int / boolean 传入
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageRoute(val value: String, val intParams: Array<String> = [], val booleanParams: Array<String> = [])
