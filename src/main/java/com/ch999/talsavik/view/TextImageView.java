package com.ch999.talsavik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextImageView extends AppCompatTextView {
    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
