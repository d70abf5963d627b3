package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** Stand-in for the ShanYan SDK's custom-view click listener. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
