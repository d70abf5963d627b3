package ch999.app.UI

import agreement.AgreementDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.scorpio.mylib.Routers.AppRouter
import router.PageRoute
import routes.RoutePaths

/**
 * 主界面: 列出应用的各个页面, 点击后通过路由打开
 */
@PageRoute(RoutePaths.MAIN_ACTIVITY)
class MainActivity : AppCompatActivity() {
    /** 页面名称与其路由 */
    private val screens = listOf<Pair<String, String>>(
        "员工打赏记录" to "order?cls=com.ch999.order.view.StaffRewardFragment&staffId=2001",
        "在线客服" to "imChat",
        "设置支付密码" to "payPassword?flag=0",
        "修改支付密码" to "payPassword?flag=1",
        "找回支付密码" to "payPassword?flag=2",
        "消息免打扰 (记录员)" to "MsgNoDisturbSetting?itemType=1&itemName=记录员",
        "登录" to RoutePaths.LOGIN,
        "我的优惠券" to "order?cls=com.ch999.user.view.MyCouponListFragment",
        "礼品兑换码" to "order?cls=com.ch999.user.view.MyExchangeCouponFragment",
        "服务码" to "order?cls=com.ch999.user.view.MyServiceCouponFragment",
        "联合礼券" to "order?cls=com.ch999.user.view.MyUnionCouponFragment",
        "请选择收货地址" to "newMapSearch?latlng=102.7048,25.0475",
        "请选择收货地址 (定位)" to "newMapSearch",
        "工具箱" to "app/native/tools/overviews",
        "麦克风检测" to "app/native/tools/function/microphone",
        "文件快传" to "app/native/tools/fastSend",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ListView>(R.id.screen_list)!!.apply {
            adapter = ArrayAdapter(this@MainActivity, android.R.layout.simple_list_item_1, screens.map { it.first })
            setOnItemClickListener { _, _, position, _ ->
                AppRouter.Builder().url(screens[position].second).from(this@MainActivity).go()
            }
        }
        // 首次启动请用户同意隐私声明
        AgreementDialog(this).showIfNeeded()
    }
}
