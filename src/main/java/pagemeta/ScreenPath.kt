package pagemeta

/**
 * 页面的路由地址
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenPath(val value: String)
