package com.scorpio.mylib.Tools;

/**
 * 字符串小工具 (isEmpty 等, 同 Tools)
 */
public class StringUtils extends Tools {
}
