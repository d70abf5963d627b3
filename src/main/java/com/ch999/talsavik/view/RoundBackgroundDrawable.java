package com.ch999.talsavik.view;

import android.graphics.drawable.GradientDrawable;

/** A filled rectangle with the same radius on every corner. */
public class RoundBackgroundDrawable extends GradientDrawable {
    /**
     * An int overload for callers in whole pixels; the super call widens radius to the float
     * version.
     */
    public void setCornerRadius(int radius) {
        super.setCornerRadius(radius);
    }
}
