package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Stand-in for rclayout's RCImageView: an image with a stroke of a settable colour around it. */
public class RCImageView extends AppCompatImageView {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeColor;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        stroke.setColor(color);
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub draws a square stroke one dp wide, while rclayout's RCImageView rounds corners
        // and takes its stroke width from attributes.
        if (strokeColor != 0) canvas.drawRect(0, 0, getWidth(), getHeight(), stroke);
    }
}
