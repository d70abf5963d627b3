package exception

/**
 * 业务错误: 服务端返回了非 0 的 code, message 是给用户看的提示
 */
class ApiException(message: String) : ResponseException(message)
