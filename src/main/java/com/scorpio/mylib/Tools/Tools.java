/*
 * Static helpers; isEmpty is true for null or zero length, and whitespace counts as text.
 */
package com.scorpio.mylib.Tools;

/**
 * 通用小工具
 */
public class Tools {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
