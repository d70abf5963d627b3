package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.ch999.baseres.R;

/**
 * 标题栏: 左侧返回, 中间标题, 右侧菜单
 */
public class MDToolbar extends LinearLayout {

    public interface OnMenuClickListener {
        void onBackClick();

        void onRightMenuClick();
    }

    private final TextView back;
    private final TextView title;
    private final TextView right;
    private OnMenuClickListener listener;

    public MDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_md_toolbar, this, true);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        back.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick();
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onRightMenuClick();
        });
    }

    public void setBackTitle(String text) {
        back.setText(text);
    }

    public void setBackIcon(@DrawableRes int icon) {
        back.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public void setMainTitle(String text) {
        title.setText(text);
    }

    public void setMainTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void setRightTitle(String text) {
        right.setText(text);
    }

    public void setRightVisibility(int visibility) {
        right.setVisibility(visibility);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }
}
