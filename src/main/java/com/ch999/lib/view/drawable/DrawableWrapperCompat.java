/*
 * Forwards drawing, bounds, level, state, alpha, colour filter, intrinsic size and opacity to one
 * wrapped drawable. It registers itself as that drawable's Callback and re-raises its invalidate
 * and scheduling requests as its own, so inner animations reach the view hosting the wrapper. With
 * nothing wrapped it draws nothing, reports size -1 and transparent opacity, and signals no state
 * change.
 */
package com.ch999.lib.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 包装另一个 Drawable, 把绘制、尺寸和状态都转给它 (API 23 以下没有 DrawableWrapper 时用)
 */
public class DrawableWrapperCompat extends Drawable implements Drawable.Callback {
    private Drawable wrappedDrawable;

    public DrawableWrapperCompat(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    public Drawable getWrappedDrawable() {
        return wrappedDrawable;
    }

    public void setWrappedDrawable(Drawable drawable) {
        // Clears the old drawable's callback so it stops invalidating this wrapper.
        if (wrappedDrawable != null) wrappedDrawable.setCallback(null);
        wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // The new drawable takes the current bounds at once, because onBoundsChange fires only
            // on a later change.
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrappedDrawable != null && canvas != null) wrappedDrawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (wrappedDrawable != null) wrappedDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The result tells the framework whether to redraw. It is true only when the inner
        // drawable reports a visible change.
        return wrappedDrawable != null && wrappedDrawable.setLevel(level);
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable != null && wrappedDrawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return wrappedDrawable != null && wrappedDrawable.setState(state);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for no intrinsic size, so the view sizes the wrapper from its
        // own layout.
        return wrappedDrawable == null ? -1 : wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable == null ? -1 : wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrappedDrawable != null) wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrappedDrawable != null) wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return wrappedDrawable == null ? PixelFormat.TRANSPARENT : wrappedDrawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
