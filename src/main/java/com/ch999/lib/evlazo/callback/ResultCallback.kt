package com.ch999.lib.evlazo.callback

/**
 * 请求结果回调: 成功收到数据, 失败收到异常
 */
interface ResultCallback<T> : SuccessCallback<T>, ErrorCallback
