package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout's ClassicsHeader (a refresh header view).
 */
public class ClassicsHeader extends FrameLayout {
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
