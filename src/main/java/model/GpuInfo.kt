/*
 * Holds GPU strings; hasInfo is true only when renderer is non-null and non-empty.
 */
package model

/**
 * GPU 信息: 渲染器、厂商、OpenGL 版本与扩展
 */
data class GpuInfo(
    val renderer: String? = null,
    val vendor: String? = null,
    val version: String? = null,
    val extensions: String? = null,
) {
    fun hasInfo(): Boolean = !renderer.isNullOrEmpty()
}
