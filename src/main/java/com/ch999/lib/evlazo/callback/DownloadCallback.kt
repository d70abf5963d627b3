package com.ch999.lib.evlazo.callback

/**
 * 下载进度回调, 都在主线程: 开始, 进度 (0..1), 完成或失败
 */
interface DownloadCallback {
    /**
     * RequestImpl forwards each of these to the DownloadCallback set on the request.
     */
    fun onStart()
    fun onProgress(progress: Float)
    fun onCompleted()
    fun onError(e: Throwable)
}
