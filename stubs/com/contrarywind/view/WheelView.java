package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the contrarywind WheelView (not served by any registry): the members the app calls.
 * It draws the items around the current one (itemsVisible rows); the scroll is stood in for by a tap:
 * on the upper half the wheel turns up one item, on the lower half down one, then it tells the
 * listener, as the real wheel does when it comes to rest. setCurrentItem does not tell it.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    private int currentItem;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Rows shown; the real wheel makes it odd and adds the two half rows at the edges. */
    public void setItemsVisibleCount(int visibleCount) {
        itemsVisible = (visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount) + 2;
    }

    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /**
     * No clamp here; the library keeps the multiplier between 1 and 4.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && count() > 0) {
            int next = currentItem + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (cyclic) {
                next = (next + count()) % count();
            }
            if (next >= 0 && next < count()) {
                currentItem = next;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = paint.getTextSize() * lineSpacingMultiplier;
        float middle = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
        for (int offset = -itemsVisible / 2; offset <= itemsVisible / 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= count()) {
                continue;
            }
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, middle + offset * row + paint.getTextSize() / 3, paint);
        }
    }
}
