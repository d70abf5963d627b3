package com.scorpio.baselib.http.callback;

/**
 * JsonGenericsSerializator 的另一个名字, 调用方以此名传入
 */
public class ResultParser extends JsonGenericsSerializator {
}
