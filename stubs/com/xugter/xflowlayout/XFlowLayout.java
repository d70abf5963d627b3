package com.xugter.xflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Stand-in for XFlowLayout: a flow layout whose children come from an adapter.
 */
public class XFlowLayout extends FlexboxLayout {
    public XFlowLayout(Context context) {
        this(context, null);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /** Replaces the children with the adapter's views. */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(i));
    }

    public abstract static class Adapter {
        /** The number of items. */
        public abstract int getCount();

        /** The view of the item at a position. */
        public abstract android.view.View getView(int position);
    }
}
