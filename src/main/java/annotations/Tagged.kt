package annotations

/**
 * 标记页面上由启动参数 (extras) 给定的字段
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Tagged
