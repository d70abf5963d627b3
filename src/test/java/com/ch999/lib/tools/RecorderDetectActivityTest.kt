/*
 * Runs RecorderDetectActivity against Robolectric's shadow AudioRecord. With the agreement
 * accepted and RECORD_AUDIO granted, it records from a supplied sine source, its status reports
 * that sound was heard, and back stops detection. Without the permission it requests RECORD_AUDIO
 * alone, and a denial shows a settings toast. tearDown clears the audio source so it does not
 * carry into other tests.
 */
package com.ch999.lib.tools

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import agreement.AgreementDialog
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import server.waitFor
import kotlin.math.sin

/** Microphone test: RECORD_AUDIO granted starts recording and shows that it hears; denied shows the settings toast. */
@RunWith(RobolectricTestRunner::class)
class RecorderDetectActivityTest {
    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun grantedRecordsAndHears() {
        AgreementDialog.agree(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var t = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Fills each read with a sine of amplitude 8000 and a period of about 31 samples
                // (2π × 5). t carries on across reads, so the signal is continuous and not silent.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (8000 * sin(t++ / 5.0)).toInt().toShort()
                // Reports the whole requested size as read.
                return sizeInShorts
            }
        })
        val controller = Robolectric.buildActivity(RecorderDetectActivity::class.java).setup()
        val status = controller.get().findViewById<TextView>(R.id.tvStatus)!!
        // Polls until the status reports that sound was heard.
        waitFor { status.text == "麦克风正常, 已听到声音" }
        controller.get().onBackPressed()
        // The back press changes the status at once.
        assertEquals("麦克风正常, 检测已停止", status.text.toString())
        controller.destroy()
    }

    @Test
    fun deniedShowsSettingsToast() {
        val activity = Robolectric.buildActivity(RecorderDetectActivity::class.java).setup().get()
        // No grant was given in this test, so setup has issued a permission request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("请前往设置-系统权限管理中打开录音权限", ShadowToast.getTextOfLatestToast())
        // After the denial, the status says the permission is needed.
        assertEquals("检测前需要录音权限", activity.findViewById<TextView>(R.id.tvStatus)!!.text.toString())
    }
}
