/*
 * Colours the status bar and chooses light or dark icons. Alternatively, it makes the bar
 * transparent, draws content beneath it, and sizes a placeholder view to the bar's height. The
 * second method calls the first and then adds the layout flags.
 */
package com.ch999.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 状态栏着色
 */
public class FullScreenUtils {

    /**
     * 状态栏设为 color; darkStatusFont 为 true 时状态栏文字与图标用深色
     */
    public static void setFullScreenColor(Activity activity, @ColorInt int color, boolean darkStatusFont) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; any other flags already on the decor
        // view are kept.
        decor.setSystemUiVisibility(darkStatusFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 内容延伸到状态栏下 (状态栏透明), fakeStatusBar 的高度设为状态栏高度以占住它的位置
     */
    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean darkStatusFont) {
        setFullScreenColor(activity, Color.TRANSPARENT, darkStatusFont);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (fakeStatusBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
            // The height comes from the platform dimen, and the placeholder gets height 0 if that
            // dimen is not found. The view must already have layout params.
            params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            fakeStatusBar.setLayoutParams(params);
        }
    }
}
