package com.example.ricky.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the in-house LoadingLayout: prepare() shows the loading layer (the content hidden),
 * setDisplayViewLayer(4) shows the content.
 */
public class LoadingLayout extends FrameLayout {
    public static final int CONTENT = 4;
    private int layer = CONTENT;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        setDisplayViewLayer(0);
    }

    public void setDisplayViewLayer(int layer) {
        this.layer = layer;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(layer == CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public int getDisplayViewLayer() {
        return layer;
    }
}
