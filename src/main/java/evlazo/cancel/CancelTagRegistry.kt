package evlazo.cancel

import java.util.concurrent.ConcurrentHashMap

/**
 * 请求 tag 是否仍活跃: tag 从它的第一个请求起活跃, 直到 cancel(tag); CancelTagInterceptor 取消 tag 不活跃的请求
 */
object CancelTagRegistry {
    private val tags = ConcurrentHashMap<String, Boolean>()

    fun activeTags(): Map<String, Boolean> = tags

    /** A cancelled tag stays cancelled. */
    fun activate(tag: String) {
        tags.putIfAbsent(tag, true)
    }

    fun cancel(tag: String) {
        // Cancelling a tag that was never active records it, so its later requests stay cancelled.
        tags[tag] = false
    }
}
