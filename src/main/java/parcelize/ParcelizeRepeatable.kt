package parcelize

/**
 * 可重复使用的注解，用于类与属性，
 * 为类型 [T] 指定所使用的 [P]
 */
@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS, 
    AnnotationTarget.PROPERTY
)
/**
 * The in-projection lets P be an adapter for T or any supertype.
 */
annotation class ParcelizeRepeatable<T, P : ParcelAdapter<in T>>
