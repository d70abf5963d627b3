package parcelize

/**
 * 用于类的标识注解，保留到编译后的二进制中
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ParcelizeClass
