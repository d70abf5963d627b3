package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 自定义内容的对话框 (only the members the cart dialogs and BottomDialog call, until issue 11's class lands)
 */
public class CustomDialog {
    private final Context dialogContext;
    private View customView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = 0xFFFFFFFF;
    private Dialog dialog;

    public CustomDialog(Context context) {
        dialogContext = context;
    }

    public void setDialogWidth(int width) {
        this.width = width;
    }

    public void setDialogHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void create() {
        dialog = new Dialog(dialogContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
