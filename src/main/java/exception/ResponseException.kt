package exception

/**
 * 响应不合法; response 是解析出的响应信封 (若有)
 */
open class ResponseException(message: String) : Exception(message) {
    /**
     * This is set after construction and stays null when no envelope was parsed.
     */
    var response: Any? = null
}
