package parcelize

import android.os.Parcelable

/**
 * 反射获取 [T] 的静态 CREATOR 字段
 *
 * 字段值不是 [Parcelable.Creator] 时抛出 [IllegalArgumentException]
 */
inline fun <reified T : Parcelable> reflectCreator(): Parcelable.Creator<T> {
    // get(null) reads the static field; a class with no CREATOR throws NoSuchFieldException
    // instead.
    return (T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<*>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.qualifiedName}")) as Parcelable.Creator<T>
}
