package com.ch999.user.model

/**
 * 登录接口的回答: 会话凭证、会话 Cookie (一行一条 Set-Cookie) 与用户信息
 */
class LoginData {
    var token: String = ""
    var cookie: String = ""
    var userId: String = ""
    var userName: String = ""
    var userMobile: String = ""
    var cityId: Int = 0
    var cityName: String = ""
}
