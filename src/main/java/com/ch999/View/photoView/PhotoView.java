package com.ch999.View.photoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片: 双指缩放、放大后拖动, 并可从缩略图位置放大展开 ({@link #animateFrom}) 或缩回 ({@link #animateTo})
 */
public class PhotoView extends AppCompatImageView {

    private static final long DURATION = 300L;
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean gestureEnabled;
    private float zoom = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    setTranslationX(getTranslationX() - dx);
                    setTranslationY(getTranslationY() - dy);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 从缩略图的位置与大小放大到本视图
     */
    public void animateFrom(ImageInfo info) {
        if (info == null) return;
        post(() -> {
            placeAt(info);
            animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION).start();
        });
    }

    /**
     * 缩回到缩略图的位置与大小, 结束后执行 onEnd
     */
    public void animateTo(ImageInfo info, Runnable onEnd) {
        zoom = 1f;
        if (info == null) {
            animate().alpha(0f).setDuration(DURATION).withEndAction(onEnd).start();
            return;
        }
        float[] target = targetOf(info);
        setPivotX(0f);
        setPivotY(0f);
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .setDuration(DURATION).withEndAction(onEnd).start();
    }

    private void placeAt(ImageInfo info) {
        float[] target = targetOf(info);
        setPivotX(0f);
        setPivotY(0f);
        setScaleX(target[0]);
        setScaleY(target[1]);
        setTranslationX(target[2]);
        setTranslationY(target[3]);
    }

    /** scaleX, scaleY, translationX, translationY that cover the thumbnail */
    private float[] targetOf(ImageInfo info) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new float[]{
                info.width / (float) Math.max(1, getWidth()), info.height / (float) Math.max(1, getHeight()),
                info.left - location[0] + getTranslationX(), info.top - location[1] + getTranslationY()};
    }
}
