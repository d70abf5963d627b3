package parcelize

/**
 * 为类型 [T] 读写 Parcel 的适配器, 由 [ParcelizeGeneric] 与 [ParcelizeRepeatable] 指定
 */
interface ParcelAdapter<T>
