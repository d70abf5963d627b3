package pagemeta

/**
 * 页面所属模块
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ModuleName(val value: String)
