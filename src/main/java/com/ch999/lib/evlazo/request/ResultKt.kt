/*
 * Chainable Result helpers that run a callback on failure or on success, then return the receiver
 * unchanged.
 */
package com.ch999.lib.evlazo.request

inline fun <T> Result<T>.onFailure(errorCallback: (Throwable) -> Unit): Result<T> {
    val throwable = exceptionOrNull()
    if (throwable != null) {
        errorCallback.invoke(throwable)
    }
    return this
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (isSuccess) {
        // The cast keeps a null success value when T is nullable.
        @Suppress("UNCHECKED_CAST")
        action(getOrNull() as T)
    }
    return this
}
