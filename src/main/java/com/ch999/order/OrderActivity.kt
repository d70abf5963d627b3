/*
 * Hosts one Fragment whose class name arrives in the `cls` extra and hands it every extra as
 * arguments. onCreate calls setUp, which closes the page when `cls` is absent and otherwise builds
 * the class through the fragment factory.
 */
package com.ch999.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ch999.talsavik.view.TalsaVikActivity
import router.PageRoute

/**
 * 订单模块的页面容器: 显示 extra `cls` 所指的 Fragment, 其参数为本页的全部 extras (其中 `data`)
 */
@PageRoute(value = "order", intParams = ["staffId"])
class OrderActivity : TalsaVikActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById()
        setUp()
    }

    override fun findViewById() {
    }

    override fun setUp() {
        val cls = intent.getStringExtra("cls")
        if (cls == null) {
            finish()
            return
        }
        // After a recreation the restored fragment already fills the content, so no second copy is
        // added.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, cls)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun refreshView() {
    }
}
