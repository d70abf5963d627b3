/*
 * Builds the device overview page in code. It is a padded vertical list of label-value rows,
 * filled once from DeviceStatus and wrapped in a ScrollView. GPU strings need a GL context, so a
 * 1×1 GLSurfaceView joins the list with a GpuInfoRenderer attached. The renderer's callback hops
 * to the UI thread and writes renderer, vendor and version into gpuRow.
 */
package com.ch999.lib.tools.view.fragment

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ch999.lib.common.extension.Dimensions
import com.ch999.lib.tools.R
import com.ch999.lib.tools.utils.DeviceStatus
import com.ch999.lib.tools.utils.GpuInfoRenderer
import model.GpuInfo

/**
 * 概览: 设备型号、系统、CPU、内存、电量与 GPU (GpuInfoRenderer 在 GL 线程读出后填入)
 */
class OverviewsFragment : Fragment() {
    var gpuRow: TextView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            Dimensions.dpToPx(16).let { setPadding(it, 0, it, 0) }
        }
        // This local helper creates a styled row, appends it to list and returns it, which is how
        // gpuRow keeps a handle on the GPU row.
        fun row(label: String, value: String) = TextView(context).apply {
            text = "$label: $value"
            textSize = 15f
            setTextColor(ContextCompat.getColor(context, R.color.tools_text))
            Dimensions.dpToPx(12).let { setPadding(0, it, 0, it) }
            list.addView(this)
        }
        row("设备型号", DeviceStatus.model())
        row("系统版本", DeviceStatus.system())
        row("CPU", DeviceStatus.cpu())
        row("内存", DeviceStatus.ram(context))
        row("电量", DeviceStatus.battery(context))
        gpuRow = row("GPU", "读取中…")
        val glView = GLSurfaceView(context)
        // The 1×1 px size keeps the GL view in the hierarchy with a real size while taking no
        // visible space.
        list.addView(glView, LinearLayout.LayoutParams(1, 1))
        // activity is null once the fragment has detached, and the ?. then drops the result.
        val renderer = GpuInfoRenderer { info -> activity?.runOnUiThread { showGpu(info) } }
        renderer.attachTo(glView)
        return ScrollView(context).apply { addView(list) }
    }

    private fun showGpu(info: GpuInfo) {
        gpuRow?.text = "GPU: ${info.renderer.orEmpty()} (${info.vendor.orEmpty()})\n${info.version.orEmpty()}"
    }

    override fun onDestroyView() {
        // Cleared with the view, so a late GPU callback finds null in showGpu and writes into no
        // destroyed row.
        gpuRow = null
        super.onDestroyView()
    }
}
