package com.jude.swipbackhelper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe-back helper library (not served by any registry).
 * A drag from the left edge moves the page with the finger; released past the sensitivity share of
 * the width the activity finishes, otherwise the page slides back. The page below follows, offset.
 */
public class SwipeBackHelper {

    private static final List<Page> PAGES = new ArrayList<>();

    public static void onCreate(Activity activity) {
        PAGES.add(new Page(activity));
    }

    public static Page getCurrentPage(Activity activity) {
        for (Page page : PAGES) {
            if (page.activity == activity) return page;
        }
        // An activity that never went through onCreate gives null here in this stub, unlike the
        // library, which throws a RuntimeException asking for onCreate to be called first.
        return null;
    }

    public static void onPostCreate(Activity activity) {
        Page page = getCurrentPage(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        page.layout = new SwipeLayout(activity, page);
        page.layout.addView(content);
        decor.addView(page.layout);
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(getCurrentPage(activity));
    }

    public static class Page {
        final Activity activity;
        SwipeLayout layout;
        boolean enable = true;
        float sensitivity = 0.5f;
        boolean relate;
        int edge = 50;
        int relateOffset;

        Page(Activity activity) {
            this.activity = activity;
        }

        /** swipe back enabled */
        public Page setSwipeBackEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        /** share of the width past which a release finishes the page */
        public Page setSwipeSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
            return this;
        }

        /** the page below moves with this one */
        public Page setSwipeRelateEnable(boolean relate) {
            this.relate = relate;
            return this;
        }

        /** width of the left edge that starts a swipe, in px */
        public Page setSwipeEdge(int edge) {
            this.edge = edge;
            return this;
        }

        /** how far left the page below starts, in px */
        public Page setSwipeRelateOffset(int offset) {
            this.relateOffset = offset;
            return this;
        }

        void moved(float x) {
            layout.getChildAt(0).setTranslationX(x);
            int index = PAGES.indexOf(this);
            if (relate && index > 0 && PAGES.get(index - 1).layout != null) {
                float progress = x / Math.max(1, layout.getWidth());
                PAGES.get(index - 1).layout.getChildAt(0).setTranslationX(-relateOffset * (1 - progress));
            }
        }
    }

    static class SwipeLayout extends FrameLayout {
        private final Page page;
        private final int slop;
        private float downX;
        private boolean fromEdge;
        private boolean dragging;

        SwipeLayout(Context context, Page page) {
            super(context);
            this.page = page;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                fromEdge = page.enable && downX <= page.edge;
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && fromEdge && ev.getX() - downX > slop) {
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!fromEdge) return false;
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragging = dragging || dx > slop;
                    if (dragging) page.moved(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean finish = dragging && dx >= getWidth() * page.sensitivity;
                    ValueAnimator back = ValueAnimator.ofFloat(dx, finish ? getWidth() : 0).setDuration(200);
                    back.addUpdateListener(a -> page.moved((float) a.getAnimatedValue()));
                    back.start();
                    if (finish) {
                        page.activity.finish();
                        page.activity.overridePendingTransition(0, 0);
                    }
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }
    }
}
