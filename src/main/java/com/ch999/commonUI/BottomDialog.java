package com.ch999.commonUI;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 从屏幕底部弹出的对话框
 */
public class BottomDialog extends CustomDialog {

    public BottomDialog(Context context) {
        super(context);
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.BOTTOM);
    }
}
