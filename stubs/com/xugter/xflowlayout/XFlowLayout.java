package com.xugter.xflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Stand-in for XFlowLayout: a flow layout whose children come from an adapter. The adapter keeps
 * the names its callers use: b_2, with a() the item count and b(position) the item's view.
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
    public void setAdapter(b_2 adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) addView(adapter.b(i));
    }

    public abstract static class b_2 {
        /** The number of items. */
        public abstract int a();

        /** The view of the item at a position. */
        public abstract android.view.View b(int position);
    }
}
