package parcelize

/**
 * 附加在类型上的注解，保留到编译后的二进制中
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class ParcelizeTypeUse
