package ch999.app.UI.View

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.talsavik.TalsaVikApplication
import router.PageRoute

/**
 * 直播页 (路由 livePlayer, 参数 staffId): 打开时登记为正在播放的直播页, 关闭时撤销; 播放内容不在本仓库
 */
@PageRoute("livePlayer")
class LivePlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalsaVikApplication.livePlayerActivity = this
        TalsaVikApplication.liveStaffId = intent.getIntExtra("staffId", 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (TalsaVikApplication.livePlayerActivity === this) TalsaVikApplication.livePlayerActivity = null
    }
}
