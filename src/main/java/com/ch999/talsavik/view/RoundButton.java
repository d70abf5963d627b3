package com.ch999.talsavik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundButton extends AppCompatTextView {
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
