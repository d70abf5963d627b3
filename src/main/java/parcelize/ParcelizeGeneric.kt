package parcelize

/**
 * 附加在类型上的注解，指定该类型所使用的 [P]
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ParcelizeGeneric<P : ParcelAdapter<*>>
