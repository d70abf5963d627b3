package exception

import java.io.IOException

/**
 * 响应体无法转换成所需类型
 */
class ConvertException(message: String) : IOException(message)
