package converter

import app.http.converter.ResponseConverter

/**
 * 请求构造器用的响应转换器, 即 ResponseConverter
 */
typealias ResponseBodyConverter = ResponseConverter
