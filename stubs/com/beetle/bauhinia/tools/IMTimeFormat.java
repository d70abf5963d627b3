// Stand-in for the IM SDK: message time.
package com.beetle.bauhinia.tools;

public class IMTimeFormat {
    public static long now() {
        return System.currentTimeMillis();
    }
}
