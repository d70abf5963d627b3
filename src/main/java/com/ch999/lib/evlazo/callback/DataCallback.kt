package com.ch999.lib.evlazo.callback

/**
 * HttpExecutor 交回结果用的回调, 与 ResultCallback 是同一个约定
 */
typealias DataCallback<T> = ResultCallback<T>
