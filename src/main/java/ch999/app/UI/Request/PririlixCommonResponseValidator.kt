/*
 * Turns a response with a nonzero code into an ApiException whose message prefers userMsg, then
 * msg, then the code itself.
 */
package ch999.app.UI.Request

import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.evlazo.response.ResponseValidator
import exception.ApiException

/**
 * 业务错误验证：code 为空或 code == 0 时通过，其余 code 抛异常。
 */
class PririlixCommonResponseValidator : ResponseValidator<BaseGenericResponse<*>> {
    @Throws(ApiException::class)
    override fun validate(response: BaseGenericResponse<*>) {
        val code = response.code ?: return

        if (code == 0) {
            return
        }

        val userMsg = response.userMsg
        val msg = response.msg
        // Empty strings count as absent: with userMsg "", msg null and code 5, the message is
        // "code = 5".
        val message = when {
            userMsg?.isNotEmpty() == true -> userMsg
            msg?.isNotEmpty() == true -> msg
            else -> "code = $code"
        }
        throw ApiException(message)
    }
}
