package ch999.app.UI.View

import androidx.appcompat.app.AppCompatActivity
import router.PageRoute

/**
 * 网页模板页 (路由 Extras, 参数 pathUrl: 编码后的网页地址; 登录跳转时按类名传给登录页); 页面内容不在本仓库
 */
@PageRoute("Extras")
class ExtrasActivity : AppCompatActivity()
