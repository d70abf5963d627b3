/*
 * Copies a downloaded response body into a stream from the factory and reports start, progress,
 * completion and errors to a DownloadCallback on the main thread, using one lazily made
 * main-looper Handler. onStart posts the start notice. onNext does the blocking copy on the
 * calling thread. onComplete or onError posts the end. A failed copy disposes the observer and
 * reports an error instead.
 */
package com.ch999.lib.evlazo.subscriber

import android.os.Handler
import android.os.Looper
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.type.OutputStreamFactory
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody

class ProgressSubscriber(
    private val callback: DownloadCallback,
    private val outputStreamFactory: OutputStreamFactory?
) : DisposableObserver<ResponseBody>() {

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Time of the last progress post in milliseconds; starting at 0 makes the first chunk report
     * at once.
     */
    private var lastTime: Long = 0

    override fun onStart() {
        mainHandler.post { notifyStart() }
    }

    override fun onNext(responseBody: ResponseBody) {
        // A failed write ends the download as an error, with no onComplete after it.
        try {
            writeBody(responseBody)
        } catch (e: Exception) {
            dispose()
            onError(e)
        }
    }

    override fun onComplete() {
        mainHandler.post { notifyCompleted() }
    }

    override fun onError(e: Throwable) {
        mainHandler.post { notifyError(e) }
    }

    private fun notifyStart() {
        outputStreamFactory?.let {
            callback.onStart()
        } ?: callback.onError(NullPointerException("outputStreamFactory is null"))
    }

    private fun notifyCompleted() {
        callback.onCompleted()
    }

    private fun notifyError(e: Throwable) {
        callback.onError(e)
    }

    private fun notifyProgress(progress: Float) {
        callback.onProgress(progress)
    }

    private fun writeBody(body: ResponseBody) {
        val contentLength = body.contentLength()
        var bytesWritten = 0L
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // With no factory this throws before anything is read, and the catch in onNext turns it
        // into an error callback.
        val outputStream = outputStreamFactory?.invoke() ?: throw NullPointerException("outputStream is null")

        // use closes both the output and the input stream, even when a write throws.
        outputStream.use { stream ->
            body.byteStream().use { inputStream ->
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read <= 0) {
                        break
                    }

                    stream.write(buffer, 0, read)
                    bytesWritten += read

                    // For example, 250 of 1000 bytes gives 0.25; when contentLength is -1 the
                    // result is negative and never posted.
                    val progress = bytesWritten * 1.0f / contentLength
                    val currentTime = System.currentTimeMillis()

                    // Report progress at most every 100 ms, and always once complete; an unknown
                    // length (-1) gives no fraction to report
                    if (contentLength > 0 && (currentTime - lastTime > 100 || progress == 1.0f)) {
                        mainHandler.post {
                            notifyProgress(progress)
                        }
                        lastTime = currentTime
                    }
                }
            }
        }
    }
}
