/*
 * Records from the microphone while pressed. Pressing builds and starts a MediaRecorder that
 * writes AMR to one cache file, and lifting or cancelling stops and releases it. The listener
 * hears both ends.
 */
package com.ch999.im.imui.view

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

/**
 * 按住说话: 按下开始录音, 松开结束; 录音写到 [voiceFile]
 */
class IMRecordVoiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    interface RecordListener {
        fun onRecordStart()
        fun onRecordEnd()
    }

    private var listener: RecordListener? = null
    private var recorder: MediaRecorder? = null
    /**
     * Every recording reuses this path, so each one overwrites the last.
     */
    val voiceFile = File(context.cacheDir, "im_voice.amr")

    init {
        gravity = Gravity.CENTER
        text = "按住 说话"
    }

    fun setRecordListener(listener: RecordListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                text = "松开 结束"
                // MediaRecorder needs source, format, encoder and output set in this order before
                // prepare and start. Any failure leaves recorder null, yet onRecordStart is still
                // called.
                recorder = runCatching {
                    MediaRecorder().apply {
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                        setOutputFile(voiceFile.path)
                        prepare()
                        start()
                    }
                }.getOrNull()
                listener?.onRecordStart()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                text = "按住 说话"
                // stop can throw when too little was recorded, so it is wrapped; release runs
                // either way.
                recorder?.let { runCatching { it.stop() }; it.release() }
                recorder = null
                listener?.onRecordEnd()
            }
        }
        // Consuming every event keeps the later UP or CANCEL coming to this view.
        return true
    }
}
