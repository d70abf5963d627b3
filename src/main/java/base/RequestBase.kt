package base

/**
 * 请求的基本信息: 地址
 */
interface RequestBase {
    val url: String
}
