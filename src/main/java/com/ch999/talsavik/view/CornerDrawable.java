package com.ch999.talsavik.view;

import android.graphics.drawable.GradientDrawable;

/** A filled rectangle with its own radius on each corner. */
public class CornerDrawable extends GradientDrawable {
    /** Radii in pixels: top left, top right, bottom right, bottom left. */
    public void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // setCornerRadii takes 8 values, an x and y pair per corner in this order; equal pairs
        // make circular corners. e.g. (8, 8, 0, 0) rounds only the top edge.
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

}
