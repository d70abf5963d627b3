package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout's TwoLevelHeader (a refresh header view).
 */
public class TwoLevelHeader extends FrameLayout {
    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
