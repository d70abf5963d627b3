/*
 * Shows the tools function list as a RecyclerView built in code. Three FunctionItem entries go to
 * FunctionItemAdapter: the first two carry the route strings MICROPHONE and FAST_SEND. The last
 * carries a click listener that toasts how many device-monitor widgets AppWidgetUtils counts.
 */
package com.ch999.lib.tools.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.tools.base.ToolsFacade
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.view.adapter.FunctionItemAdapter
import model.FunctionItem

/**
 * 功能: 工具功能列表, 点击按各项的路由打开 (如麦克风检测)
 */
class FunctionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = FunctionItemAdapter()
        adapter.setList(
            listOf(
                FunctionItem("麦克风检测", android.R.drawable.ic_btn_speak_now, MICROPHONE, hasTopMargin = true),
                FunctionItem("文件快传", android.R.drawable.ic_menu_share, FAST_SEND),
                FunctionItem("桌面小组件", android.R.drawable.ic_menu_info_details, isLast = true, onClickListener = View.OnClickListener {
                    ToolsFacade.showToast(it.context, "已放置 ${AppWidgetUtils.getWidgetCount(it.context)} 个设备监控小组件")
                }),
            )
        )
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        /**
         * These are the route keys passed to FunctionItem for the microphone check and fast-send
         * entries.
         */
        const val MICROPHONE = "app/native/tools/function/microphone"
        const val FAST_SEND = "app/native/tools/fastSend"
    }
}
