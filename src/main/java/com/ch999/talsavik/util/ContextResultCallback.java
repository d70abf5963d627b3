/*
 * Adds nothing to ResultCallback. The constructor passes the context up, and ResultCallback
 * supplies a JsonGenericsSerializator.
 */
package com.ch999.talsavik.util;

import android.content.Context;

/**
 * ResultCallback 的另一个名字, 调用方以此名继承
 */
public abstract class ContextResultCallback<T> extends ResultCallback<T> {

    public ContextResultCallback(Context context) {
        super(context);
    }
}
