package ch999.app.UI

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
        "登录" to RoutePaths.LOGIN,
        "员工打赏记录" to "order?cls=com.ch999.order.view.StaffRewardFragment&staffId=2001",
        "在线客服" to "imChat",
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
    }
}
