package ch999.app.UI.View

import androidx.appcompat.app.AppCompatActivity

/**
 * 页面类 (登录跳转时按类名传给登录页); 页面内容不在本仓库
 */
class ExtrasActivity : AppCompatActivity()
