package ch999.app.UI

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * 主界面: 列出应用的各个页面, 点击后通过路由打开
 */
class MainActivity : AppCompatActivity() {
    /** 页面名称与其路由 */
    private val screens = listOf<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ListView>(R.id.screen_list)!!.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, screens.map { it.first })
    }
}
