package com.ch999.talsavik.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/** Lays its children out left to right and starts a new line when a child does not fit. */
public class FlowLayout extends FlexboxLayout {
    /**
     * Delegates with null attrs so both constructors end up turning wrapping on.
     */
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without WRAP, flexbox keeps every child on a single line and shrinks them instead of
        // starting a new line.
        setFlexWrap(FlexWrap.WRAP);
    }
}
