/*
 * Logs in with a mobile number and a password. onCreate inflates the layout and must call
 * findViewById before setUp, because setUp uses the views that the lateinit fields hold. A tap on
 * the login button checks both fields, then posts them while the dialog is shown. A successful
 * reply is stored as the session, the store list and the user info; then any redirect is opened
 * and the page finishes. Whenever the page closes for good, the application is told whether a
 * session now exists.
 */
package com.ch999.user

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import ch999.app.UI.PririlixApplication
import com.ch999.View.MDToolbar
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.BaseUserInfoData
import com.ch999.talsavik.dependency.DependencyProvider
import com.ch999.talsavik.util.SessionUtils
import com.ch999.talsavik.util.UrlRouter
import com.ch999.talsavik.view.TalsaVikActivity
import com.ch999.user.model.LoginData
import com.scorpio.mylib.Routers.AppRouter
import config.HostConfig
import http.JiujiHttp
import router.PageRoute
import java.net.URLDecoder
import routes.RoutePaths

/**
 * 登录页: 手机号与密码登录; 成功后保存会话与用户信息 (员工的门店交给门店选择), 打开登录前要去的页面并关闭, 关闭时告知等待登录的一方是否已登录
 */
@PageRoute(RoutePaths.LOGIN)
class LoginActivity : TalsaVikActivity(), MDToolbar.OnMenuClickListener {
    private lateinit var toolbar: MDToolbar
    private lateinit var mobileEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var loginButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById()
        setUp()
    }

    override fun findViewById() {
        toolbar = findViewById<MDToolbar>(R.id.toolbar)!!
        mobileEdit = findViewById<EditText>(R.id.et_login_mobile)!!
        passwordEdit = findViewById<EditText>(R.id.et_login_password)!!
        loginButton = findViewById<TextView>(R.id.btn_login)!!
    }

    override fun setUp() {
        toolbar.setMainTitle(getString(R.string.user_login_title))
        toolbar.setRightVisibility(android.view.View.GONE)
        toolbar.setOnMenuClickListener(this)
        loginButton.setOnClickListener { login() }
    }

    override fun refreshView() {
    }

    private fun login() {
        // Only the mobile number is trimmed; the password is sent exactly as typed, so spaces in
        // it count.
        val mobile = mobileEdit.text.toString().trim()
        val password = passwordEdit.text.toString()
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.user_login_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // Dismissed by both the success callback and the error callback.
        dialog.show()
        JiujiHttp.post(LoginData::class.java, HostConfig.getApiHost() + "user/login/v1")
            .addParam("mobile", mobile)
            .addParam("password", password)
            .enqueue({ onLogin(it) }, {
                dialog.dismiss()
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            })
    }

    private fun onLogin(data: LoginData) {
        dialog.dismiss()
        // Saved before finish(), so the session is in place by the time onDestroy reports the
        // login state.
        SessionUtils.saveSession(this, data.token, data.cookie)
        DependencyProvider.stores = data.stores
        BaseInfo.getInstance(this).saveInfo(BaseUserInfoData().apply {
            userId = data.userId
            userName = data.userName
            userMobile = data.userMobile
            cityId = data.cityId
            cityName = data.cityName
            memberLevel = data.memberLevel
        })
        // 登录前要去的页面 (redirect): 先交给 UrlRouter, 它不处理的按路由打开
        intent.getStringExtra("redirect")?.let { URLDecoder.decode(it, "UTF-8") }?.let {
            // routeUrl returns whether it handled the URL, and the app router opens it only if it
            // did not. The extra arrives URL-encoded, so a%2Fb becomes a/b.
            if (!UrlRouter.routeUrl(this, it)) AppRouter.Builder().url(it).from(this).go()
        }
        finish()
    }

    /**
     * The isFinishing check stops a destroy caused by a configuration change from reporting a
     * login result.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 关闭时 (登录成功或返回) 刷新登录状态, 等待 checkLogin 的一方由此得知结果
        if (isFinishing) PririlixApplication.refreshLoginState(this, SessionUtils.isLogin(this))
    }
}
