/*
 * Reply of the login request. The login page copies it into the session, the store list and the
 * saved user info.
 */
package com.ch999.user.model

import com.ch999.talsavik.dependency.Store

/**
 * 登录接口的回答: 会话凭证、会话 Cookie (一行一条 Set-Cookie)、用户信息与会员等级, 员工账号还有其门店
 */
class LoginData {
    var token: String = ""
    var cookie: String = ""
    var userId: String = ""
    var userName: String = ""
    var userMobile: String = ""
    var cityId: Int = 0
    var cityName: String = ""
    var memberLevel: Int = 0
    /** 员工账号可选的门店 */
    var stores: List<Store> = emptyList()
}
