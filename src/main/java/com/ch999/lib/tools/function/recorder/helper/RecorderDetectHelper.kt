/*
 * Checks the microphone: init wires the button and an ON_DESTROY stop, then requests permission
 * through onRetryPermission. onPermissionGranted opens a 16 kHz mono 16-bit AudioRecord and starts
 * a daemon thread that reads chunks, turns each into a dB level with levelOf and posts it to
 * showLevel on the UI thread. The volatile isRecording flag is read by both threads and ends that
 * loop when stop clears it. heard latches once a level reaches HEARD_DB and picks the final status
 * text.
 */
package com.ch999.lib.tools.function.recorder.helper

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ch999.lib.tools.base.BaseUtilActivity
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import kotlin.concurrent.thread
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * 麦克风检测: 从麦克风录音, 显示音量; 听到声音时提示麦克风正常. 权限经 onRetryPermission 请求
 */
class RecorderDetectHelper(
    private val activity: BaseUtilActivity,
    private val binding: ActivityRecorderDetectBinding,
    private val onRetryPermission: () -> Unit,
) {
    @Volatile
    var isRecording = false
        private set

    /** 是否听到过声音 */
    @Volatile
    var heard = false
        private set

    private var record: AudioRecord? = null

    fun init() {
        binding.btnAction.setOnClickListener { if (isRecording) stop() else onRetryPermission() }
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
        onRetryPermission()
    }

    @SuppressLint("MissingPermission")
    fun onPermissionGranted() {
        if (isRecording) return
        // The buffer is at least RATE / 5 = 3200 bytes, which is 1600 16-bit samples or 0.1 s of
        // audio.
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, CHANNEL, FORMAT), RATE / 5)
        val record = runCatching { AudioRecord(MediaRecorder.AudioSource.MIC, RATE, CHANNEL, FORMAT, size) }.getOrNull()
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            binding.tvStatus.text = "麦克风无法使用, 请检查是否被其他应用占用"
            return
        }
        this.record = record
        isRecording = true
        heard = false
        record.startRecording()
        binding.tvStatus.text = "正在检测, 请对着麦克风说话"
        binding.btnAction.text = "停止检测"
        thread(name = "recorder-detect", isDaemon = true) {
            val buffer = ShortArray(RATE / 10)
            while (isRecording) {
                val n = record.read(buffer, 0, buffer.size)
                // Zero or an error code gives no samples, so the thread waits 50 ms and retries
                // instead of spinning.
                if (n <= 0) {
                    Thread.sleep(50)
                    continue
                }
                val level = levelOf(buffer, n)
                activity.runOnUiThread { showLevel(level) }
            }
        }
    }

    private fun showLevel(level: Int) {
        // Levels posted just before stop can arrive after it; this check keeps them off the
        // stopped screen.
        if (!isRecording) return
        binding.pbLevel.progress = level
        binding.tvLevel.text = "音量: $level dB"
        if (level >= HEARD_DB && !heard) {
            heard = true
            binding.tvStatus.text = "麦克风正常, 已听到声音"
        }
    }

    fun stop() {
        if (!isRecording) return
        isRecording = false
        record?.let { runCatching { it.stop() }; it.release() }
        record = null
        binding.tvStatus.text = if (heard) "麦克风正常, 检测已停止" else "检测已停止, 未听到声音"
        binding.btnAction.text = "开始检测"
    }

    /** 返回时先停止检测; 页面照常关闭 */
    fun handleBackPressed(): Boolean {
        stop()
        return false
    }

    companion object {
        const val RATE = 16000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val FORMAT = AudioFormat.ENCODING_PCM_16BIT

        /** 高于此音量 (dB) 算听到声音 */
        const val HEARD_DB = 40

        /**
         * RMS of the first n samples in dB. Samples that are all ±1000 give rms 1000 and
         * 20·log10(1000) = 60, and full scale 32767 gives about 90, the top of the clamp. An rms
         * below 1, including silence, returns 0.
         */
        fun levelOf(buffer: ShortArray, n: Int): Int {
            var sum = 0.0
            for (i in 0 until n) sum += buffer[i].toDouble() * buffer[i]
            val rms = sqrt(sum / n)
            return if (rms < 1) 0 else (20 * log10(rms)).toInt().coerceIn(0, 90)
        }
    }
}
