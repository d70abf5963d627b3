/*
 * Builds a row or column of count square TextViews labelled 0 to count-1 inside a LinearLayout,
 * which callers take from getContainer and add to their own layout. Tapping item i highlights
 * items 0 through i and reports i to the listener. If setClickable(false) was called, a tap only
 * shows the tip text. select sets the highlight from code. setTotalWidth rebuilds every view, so
 * any container fetched earlier must be fetched again. Each constructor fills the margin, gravity
 * and colour fields before createViews runs, because createViews reads them.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.TipUtils;
import com.ch999.order.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreBarView {
    Context context;
    LinearLayout container;
    int gravity;
    int orientation;
    int count;
    List<TextView> items;
    int selectedPosition;
    int marginRight;
    int marginBottom;
    int marginTop;
    int marginLeft;
    /**
     * The four colour and background fields hold resource IDs, not colour values; text colours are
     * resolved through getColor each time an item is painted.
     */
    int normalBackground;
    int normalTextColor;
    int selectedTextColor;
    int selectedBackground;

    private OnItemClickListener itemClickListener;

    /**
     * When false, taps neither change the highlight nor call the listener.
     */
    private boolean clickable = true;
    private String tipText;
    private int totalWidth;

    /**
     * Makes a horizontal, centred bar with a 6 dp right margin on the container; totalWidth stays
     * 0, so items keep the default 23 dp size.
     */
    public ScoreBarView(Context context, int count) {
        this.context = context;
        this.count = count;
        this.gravity = Gravity.CENTER;
        this.orientation = LinearLayout.HORIZONTAL;
        this.marginRight = DensityUtils.dp2px(context, 6.0f);
        this.marginBottom = 0;
        initDefaults();
    }

    /**
     * Runs last in two constructors. The colour fields are set here because createViews paints the
     * items with them straight away.
     */
    private void initDefaults() {
        items = new ArrayList<>();
        selectedPosition = 0;
        marginTop = 0;
        marginLeft = 0;
        normalTextColor = R.color.font_sub;
        selectedTextColor = R.color.es_w;
        normalBackground = R.drawable.ratingbar_background_white;
        selectedBackground = R.drawable.ratingbar_background_red;
        createViews();
    }

    private void createViews() {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
        container.setLayoutParams(containerParams);
        container.setVerticalGravity(Gravity.CENTER);
        container.setOrientation(orientation);
        container.setHorizontalGravity(gravity);
        int size = DensityUtils.dp2px(context, 23);
        int margin = DensityUtils.dp2px(context, 8);
        // When a total width is set, the items share it evenly
        if (totalWidth > 0) {
            // Item width shares totalWidth after count - 1 gaps, using integer division. For
            // example, totalWidth 300 with count 5 and a margin of 24 px gives (300 - 4 * 24) / 5
            // = 40 px per item. count must be above zero whenever totalWidth is positive.
            size = (totalWidth - (count - 1) * margin) / count;
        }
        // setGravity replaces the gravity set by the two partial calls above, so the gravity field
        // decides the final placement.
        container.setGravity(gravity);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            textView.setTag(i);
            textView.setGravity(Gravity.CENTER);
            textView.setText(i + "");
            textView.setTextSize(12);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(size, size);
            // Only the gaps between items get a margin, so count items span count * size plus
            // (count - 1) * margin.
            itemParams.setMargins(i == 0 ? 0 : margin, 0, 0, 0);
            textView.setLayoutParams(itemParams);
            textView.setBackgroundResource(normalBackground);
            textView.setTextColor(context.getResources().getColor(normalTextColor));
            items.add(textView);
            container.addView(textView);
        }
        bindClickListeners(items);
    }

    private void onItemClick(int position, View view) {
        if (!clickable) {
            if (!TextUtils.isEmpty(tipText)) {
                TipUtils.showTip(context,tipText);
            }

            return;
        }
        // Selecting item position highlights position + 1 items so that the tapped one is included.
        // The listener still receives the zero-based position.
        select(position + 1);
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(position);
        }
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private void bindClickListeners(List<TextView> items) {
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setOnClickListener(v -> onItemClick(index, v));
        }
    }


    /**
     * Paints items 0 to count-1 with the selected look; count must not exceed items.size().
     */
    private void highlightItems(List<TextView> items, int count) {
        for (int i = 0; i < count; i++) {
            items.get(i).setBackgroundResource(selectedBackground);
            items.get(i).setTextColor(context.getResources().getColor(selectedTextColor));
        }
    }

    /**
     * Restores the normal look on items from count onward, then highlights the ones before it.
     * Every item ends in exactly one state, whatever was highlighted before.
     */
    private void resetItems(List<TextView> items, int count) {
        for (int i = count; i < items.size(); i++) {
            items.get(i).setBackgroundResource(normalBackground);
            items.get(i).setTextColor(context.getResources().getColor(normalTextColor));
        }
        highlightItems(items, count);
    }

    /**
     * highlightCount is the number of highlighted items, not a position: 0 clears all and 3
     * highlights items 0 to 2. The value is stored as it is, so getSelectedPosition returns this
     * count.
     */
    public void select(int highlightCount) {
        setSelectedPosition(highlightCount);
        resetItems(items, selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * totalWidth is stored before initDefaults so createViews can size the items from it. Both
     * orientation branches clear marginRight, and the vertical one adds a 6 dp bottom margin; any
     * other orientation value leaves every margin at 0.
     */
    public ScoreBarView(Context context, int count, int gravity, int orientation, int totalWidth) {
        this.context = context;
        this.count = count;
        this.gravity = gravity;
        this.orientation = orientation;
        this.totalWidth = totalWidth;
        if (orientation == LinearLayout.VERTICAL) {
            this.marginRight = 0;
            this.marginBottom = DensityUtils.dp2px(context, 6.0f);
        } else if (orientation == LinearLayout.HORIZONTAL) {
            this.marginRight = 0;
            this.marginBottom = 0;
        }
        initDefaults();
    }

    /**
     * Takes caller-given colour and background resource IDs instead of the defaults. It fills
     * items and selectedPosition itself rather than calling initDefaults, which would overwrite
     * those IDs. totalWidth stays 0, so items use the default size until setTotalWidth is called.
     */
    public ScoreBarView(Context context, int count, int gravity, int orientation, int normalTextColor, int normalBackground, int selectedTextColor, int selectedBackground) {
        this.context = context;
        this.count = count;
        items = new ArrayList<>();
        selectedPosition = 0;
        this.gravity = gravity;
        this.orientation = orientation;
        if (orientation == LinearLayout.VERTICAL) {
            this.marginRight = 0;
            this.marginBottom = DensityUtils.dp2px(context, 6.0f);
            marginTop = 0;
            marginLeft = 0;

        } else if (orientation == LinearLayout.HORIZONTAL) {
            this.marginRight = DensityUtils.dp2px(context, 6.0f);
            this.marginBottom = 0;
            marginTop = 0;
            marginLeft = 0;
        }
        this.normalTextColor = normalTextColor;
        this.normalBackground = normalBackground;
        this.selectedTextColor = selectedTextColor;
        this.selectedBackground = selectedBackground;
        createViews();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemSelected(int select);
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        // Items are cleared before the rebuild because createViews appends to the list. The new
        // items all start unhighlighted, although selectedPosition keeps its old value.
        items.clear();
        createViews();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
