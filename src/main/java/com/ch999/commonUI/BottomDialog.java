package com.ch999.commonUI;

import android.content.Context;
import android.view.Gravity;

/**
 * 从屏幕底部弹出的对话框
 */
public class BottomDialog extends CustomDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public void create() {
        super.create();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
