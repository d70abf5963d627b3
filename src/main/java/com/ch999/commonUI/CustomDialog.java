package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around a custom view: set its size, offset, gravity, background and view, then
 * create and show it. Subclasses use either vocabulary: create()/show()/dismiss() or
 * createDialog()/showDialog().
 */
public class CustomDialog {
    private final Context context;
    private Dialog dialog;
    private View customView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int offset;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.WHITE;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public void setDialogWidth(int width) {
        this.width = width;
    }

    public void setDialogHeight(int height) {
        this.height = height;
    }

    /** Vertical offset in px from the gravity edge. */
    public void setDialogOffset(int offset) {
        this.offset = offset;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Window background; 0 makes it transparent so the view draws its own corners. */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    /** Builds the dialog from the settings made so far; a second call rebuilds it. */
    public void create() {
        // Each call builds a new Dialog, so setters called after create() apply only once create()
        // runs again.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (customView != null) {
            // A view can have only one parent. One still attached, for example from an earlier
            // create(), would make setContentView throw.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            dialog.setContentView(customView);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.y = offset;
        window.setAttributes(lp);
    }

    public void createDialog() {
        create();
    }

    public void show() {
        // Shown without an explicit create(), it is built from the current settings. Once built,
        // later settings wait for the next create().
        if (dialog == null) {
            create();
        }
        // This keeps a second show() from re-showing a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The built dialog, null before create(). */
    public Dialog getDialog() {
        return dialog;
    }
}
