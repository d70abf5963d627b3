package parcelize

/**
 * 仅在源码中保留、用于属性的标识注解
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class ParcelizeMarker
