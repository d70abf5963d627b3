/*
 * Runs a microphone check screen by pairing a RecorderDetectHelper, built on the view binding,
 * with a single RECORD_AUDIO permission requester. A permission grant is forwarded to the helper,
 * and the helper can start a new request through its onRetryPermission callback. The helper is
 * first touched in initViews. Back presses go to the helper before the default handling.
 */
package com.ch999.lib.tools.function.recorder.view

import android.view.LayoutInflater

import com.ch999.lib.statistics.core.StatisticsPage
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.base.helper.permission.SinglePermissionRequester
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import com.ch999.lib.tools.function.recorder.helper.RecorderDetectHelper

import router.RoutePath

@RoutePath("app/native/tools/function/microphone")
class RecorderDetectActivity: BaseViewBindingActivity<ActivityRecorderDetectBinding>(), StatisticsPage {

    override val screenUrl: String = "app/native/tools/function/microphone"

    /**
     * Lazy, so the binding is read when the helper is first used rather than while the activity is
     * being constructed.
     */
    private val recorderDetectHelper by lazy {
        RecorderDetectHelper(this, binding,
            onRetryPermission = {
                requestPermission()
            }
        )
    }

    /**
     * Built during construction; its grant callback reaches the helper through the lazy property,
     * so the helper is created then if nothing has used it yet.
     */
    private val permissionRequester = SinglePermissionRequester(
        activity = this,
        permission = android.Manifest.permission.RECORD_AUDIO,
        onPermissionDenied = {
            showToastMessage("请前往设置-系统权限管理中打开录音权限")
        },
        onPermissionGranted = {
            recorderDetectHelper.onPermissionGranted()
        }
    )

    private fun requestPermission(){
        permissionRequester.requestPermission()
    }

    override fun initViews() {
        super.initViews()
        recorderDetectHelper.init()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecorderDetectBinding {
        return ActivityRecorderDetectBinding.inflate(inflater)
    }

    override fun onBackPressed() {
        // The helper returns true when it has consumed the back press; only otherwise does the
        // activity take the default back behaviour.
        if(!recorderDetectHelper.handleBackPressed()){
            super.onBackPressed()
        }
    }
}
