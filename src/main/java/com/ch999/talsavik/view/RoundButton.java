package com.ch999.talsavik.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text label on a rounded, filled background (tags, badges, small buttons). */
public class RoundButton extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        shape.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        if (getBackground() == null) {
            shape.setColor(0);
            setBackground(shape);
        }
    }

    /** Fills the rounded background with a colour. */
    public void setFillColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    /** Rounds the background's corners, in pixels. */
    public void setRadius(float radius) {
        shape.setCornerRadius(radius);
    }
}
