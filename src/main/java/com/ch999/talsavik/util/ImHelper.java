package com.ch999.talsavik.util;

import android.content.Context;
import android.os.Bundle;

import com.scorpio.mylib.Routers.AppRouter;

/**
 * 打开在线客服 (IM 聊天页)
 */
public class ImHelper {
    public static final String IM_ROUTE = "imChat";

    /** Opens the chat for the IM url, with the caller's extras and the staff to talk to (0: any). */
    public static void openIm(Context context, String url, Bundle extras, long receiver) {
        // A Bundle passed in is written into, so the caller's bundle gains url and, when set,
        // receiver.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("url", url);
        // Zero or less means any staff, and no receiver is put.
        if (receiver > 0) {
            bundle.putString("receiver", String.valueOf(receiver));
        }
        new AppRouter.Builder().url(IM_ROUTE).extras(bundle).from(context).go();
    }
}
